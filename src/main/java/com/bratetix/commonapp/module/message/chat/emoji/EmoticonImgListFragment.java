/*
 * Shows one of two emoticon pickers in a single RecyclerView, chosen once in initData by type: "2"
 * gives a 7-column QQ emoji grid backed by a cached plist list, and any other value gives a
 * spanCount-column grid of image emoticons from the list passed to setEmoticons. setType and
 * setEmoticons only take effect if called before initData, and findViews must have filled
 * recyclerView before initData uses it. Tapping an image cell posts an EmoticonClickEvent carrying
 * the item's dir+file path on the default EventBus, so any subscriber can react without a direct
 * reference to this screen.
 */
package com.bratetix.commonapp.module.message.chat.emoji;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.module.message.chat.adapter.ChatEmoticonAdapter;
import com.bratetix.commonapp.pojo.emoticon.EmoticonClickEvent;
import com.bratetix.commonapp.pojo.emoticon.EmoticonImgItem;
import com.bratetix.commonapp.util.ImageLoader;
import com.bratetix.commonapp.widget.layout.AttrConstraintLayout;
import com.bratetix.commonbase.banner.BaseRecyclerAdapter;
import com.bratetix.commonbase.base.BaseCallbackActivity;
import com.bratetix.commonbase.widget.view.MyRecyclerView;

import java.util.ArrayList;

import lib.recyclerview.GridLayoutManager;

import org.greenrobot.eventbus.EventBus;

public class EmoticonImgListFragment extends BaseCallbackActivity {

    private MyRecyclerView recyclerView;
    private EmoticonAdapter adapter;
    /**
     * Held by reference and handed to EmoticonAdapter when the image grid is built, so it must be
     * set before initData; replacing it later does not reach the adapter.
     */
    private ArrayList<EmoticonImgItem> emoticons;
    private ArrayList<PlistQqEmojiInfo> plistInfos;
    private ChatEmoticonAdapter chatAdapter;

    private GridLayoutManager gridLayoutManager;
    /**
     * Defaults to "3", which is not "2", so the image grid is built unless setType("2") runs
     * first.
     */
    private String type = "3";

    /**
     * Column count is read from spanCount when this runs, so changing spanCount afterwards does
     * not relayout the grid.
     */
    private void setupEmoticonGrid(MyRecyclerView rv_emotion) {
        adapter = new EmoticonAdapter(getContext(), emoticons);
        rv_emotion.setLayoutManager(new GridLayoutManager(getContext(), spanCount, 1, false));
        rv_emotion.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // type "2" shows the QQ emoji grid, anything else the image list
        if (type.equals("2")) {
            setupPlistGrid(recyclerView);
        } else {
            setupEmoticonGrid(recyclerView);
        }
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        recyclerView = (MyRecyclerView) findViewById(R.id.rv_list);
    }

    /**
     * Only read in initData, so a call after initData does not switch the grid already built.
     */
    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setLayoutResId(R.layout.fragment_emoticon_img_list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setEmoticons(ArrayList<EmoticonImgItem> emoticons) {
        this.emoticons = emoticons;
    }

    /**
     * Column count for the image grid, also passed to the spacing measurement so each cell's
     * spacers depend on its column.
     */
    private int spanCount = 4;

    /**
     * Looks up the spacer views and cover once per inflated row; attrLayout may be null, which the
     * bind step checks before reading attributes.
     */
    private class EmoticonViewHolder extends RecyclerView.ViewHolder {
        public AttrConstraintLayout attrLayout;
        public View bottomSpace;
        public View rightSpace;
        public View leftSpace;
        public View topSpace;
        public ImageView coverView;

        public EmoticonViewHolder(@NonNull View itemView) {
            super(itemView);
            attrLayout = itemView.findViewById(R.id.attrCL);
            bottomSpace = itemView.findViewById(R.id.v_bottom_space);
            rightSpace = itemView.findViewById(R.id.v_right_space);
            leftSpace = itemView.findViewById(R.id.v_left_space);
            topSpace = itemView.findViewById(R.id.v_top_space);
            coverView = itemView.findViewById(R.id.iv_cover);
        }
    }

    private class EmoticonAdapter extends BaseRecyclerAdapter<EmoticonViewHolder, EmoticonImgItem> {

        public EmoticonAdapter(Context context, ArrayList<EmoticonImgItem> items) {
            super(context, items);
        }

        /**
         * Spacers are measured only when the row has an AttrConstraintLayout with item spacing
         * enabled and a positive space width; a width of 0 or -1 skips the call and leaves the
         * spacers as inflated.
         */
        @Override
        protected void afterBindViewHolder(EmoticonViewHolder holder, int position) {
            boolean hasAttr = holder.attrLayout != null ? holder.attrLayout.getAttrs().hasItemSpace() : false;
            if (hasAttr) {
                int width = -1;
                int height = -1;
                if (holder.attrLayout != null) {
                    width = holder.attrLayout.getAttrs().getSpaceWidth();
                    height = holder.attrLayout.getAttrs().getSpaceHeight();
                }
                if (width > 0) {
                    mesureItemSpace(height, width, holder.leftSpace, holder.topSpace, holder.rightSpace, holder.bottomSpace, position, spanCount, 0);
                }
            }
            EmoticonImgItem item = getItem(position);
            // The relative path dir+file, such as "a/" and "b.png" giving "a/b.png", is turned
            // into a full URL only for loading; the click event keeps the relative path.
            String url = ApiUrl.getImageUrl(item.dir + item.file);
            ImageLoader.loadImageWithPlaceholder(getContext(), holder.coverView, url);
            // A new listener is set on every bind, so a recycled row always reports the item it
            // currently shows, not the one it held before.
            EmoticonClickListener clickListener = new EmoticonClickListener(item.dir + item.file);
            holder.itemView.setOnClickListener(clickListener);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_emoticon_show_list, parent, false);
        }

        @Override
        protected EmoticonViewHolder createViewHolder(ViewGroup parent, View view, int viewType) {
            return new EmoticonViewHolder(view);
        }


        /**
         * Captures the path at bind time; each click posts a fresh event object with that path.
         */
        private class EmoticonClickListener implements View.OnClickListener {

            private String path;

            public EmoticonClickListener(String path) {
                this.path = path;
            }

            @Override
            public void onClick(View v) {
                EmoticonClickEvent event = new EmoticonClickEvent();
                event.path = path;
                EventBus.getDefault().post(event);
            }
        }
    }


    /**
     * Uses a fixed 7 columns independent of spanCount, and clicks go through EmoticonClickCallback
     * given this screen rather than through the EventBus listener used by the image grid.
     */
    private void setupPlistGrid(MyRecyclerView recyclerView) {
        plistInfos = new PlistQqEmojiInfo().getEmojiListCache(getActivity());
        chatAdapter = new ChatEmoticonAdapter(getActivity(), plistInfos);
        chatAdapter.setEmojiClickListener(new EmoticonClickCallback(this));
        gridLayoutManager = new GridLayoutManager(getContext(), 7);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(chatAdapter);
    }


}
