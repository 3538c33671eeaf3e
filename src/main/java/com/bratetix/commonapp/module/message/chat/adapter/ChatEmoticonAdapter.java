/*
 * Emoji grid adapter on BaseRecyclerAdapter. createItemView inflates one cell and createViewHolder
 * wraps it. afterBindViewHolder then loads the drawable named by the item's emojiK with ".png"
 * appended, and sets a click that hands that item to the listener. The listener field is read at
 * click time, so a listener set after binding still receives taps.
 */
package com.bratetix.commonapp.module.message.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.module.message.chat.emoji.PlistQqEmojiInfo;
import com.bratetix.commonbase.banner.BaseRecyclerAdapter;

import java.util.ArrayList;

import lib.emoji.util.drawable.MyEmojiUtil;

/**
 * The QQ emoji grid of the emoticon panel: each cell shows the emoji picture emojiK + ".png" and
 * tells the click listener which emoji was tapped.
 */
public class ChatEmoticonAdapter extends BaseRecyclerAdapter<ChatEmoticonAdapter.EmojiViewHolder, PlistQqEmojiInfo> {

    /**
     * May stay null, and taps then do nothing.
     */
    private EmojiClickListener emojiClickListener;

    public ChatEmoticonAdapter(Context context, ArrayList<PlistQqEmojiInfo> datas) {
        super(context, datas);
    }

    public void setEmojiClickListener(EmojiClickListener listener) {
        this.emojiClickListener = listener;
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell to the list itself. The parent
        // only supplies the layout params.
        return LayoutInflater.from(getContext()).inflate(R.layout.item_chat_emoji, parent, false);
    }

    @Override
    protected EmojiViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new EmojiViewHolder(itemView);
    }

    @Override
    protected void afterBindViewHolder(EmojiViewHolder holder, int position) {
        // info is final so the click listener below captures this row's item. Each bind sets a new
        // listener, so a recycled cell reports the emoji it now shows.
        final PlistQqEmojiInfo info = getItem(position);
        holder.iconView.setImageDrawable(MyEmojiUtil.getDrawable(getContext(), info.emojiK + ".png"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emojiClickListener != null) {
                    emojiClickListener.onEmojiClick(info);
                }
            }
        });
    }

    public static class EmojiViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;

        public EmojiViewHolder(@NonNull View itemView) {
            super(itemView);
            // Null if the cell layout has no iv_icon.
            iconView = itemView.findViewById(R.id.iv_icon);
        }
    }

    /**
     * Told which emoji of the grid was tapped.
     */
    public static class EmojiClickListener {
        /**
         * Does nothing by default. Subclasses override it to act on the tap.
         */
        public void onEmojiClick(PlistQqEmojiInfo info) {
        }
    }
}
