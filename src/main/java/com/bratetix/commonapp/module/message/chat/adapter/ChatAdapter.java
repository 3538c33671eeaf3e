/*
 * Turns a list of stored chat rows into RecyclerView items. getItemViewType maps each row's
 * message type and direction to a view type, createItemView inflates the layout for it, and
 * afterBindViewHolder fills the holder through one bind method per message type. Each bind builds
 * fresh click and long-click listeners that capture the row, so taps can open screens, post
 * EventBus events or call the resend listener. Voice playback state is shared across rows in
 * voiceHolder and voiceAnimation: a bubble tap records it, and startVoiceAnimation and
 * stopVoiceAnimation act on whatever was recorded last. The activity, avatars, mode and idCode
 * come from setters and are read at bind or click time, so they should be set before the list is
 * shown.
 */
package com.bratetix.commonapp.module.message.chat.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.App;
import com.bratetix.commonapp.base.FlutterLauncher;
import com.bratetix.commonapp.cache.txt.TxtCache;
import com.bratetix.commonapp.cache.user.UserCache;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.module.message.MessageManager;
import com.bratetix.commonapp.module.message.chat.GiftItemEvent;
import com.bratetix.commonapp.module.message.chat.PicReviewCountItem;
import com.bratetix.commonapp.module.message.chat.TakeHongBaoData;
import com.bratetix.commonapp.module.message.chat.emoji.EmojiSpanBuilder;
import com.bratetix.commonapp.module.message.chat.event.VoiceCallData;
import com.bratetix.commonapp.activities.ActivityRegistry;
import com.bratetix.commonapp.navigation.contract.Navigator;
import com.bratetix.commonapp.util.ImageLoader;
import com.bratetix.commonapp.widget.activity.largepic.LocationItem;
import com.bratetix.commonapp.widget.activity.largepic.PicItem;
import com.bratetix.commonbase.banner.BaseRecyclerAdapter;
import com.bratetix.smack.db.table.ChatTable;
import com.bratetix.smack.xml.InviteInfoXML;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import lib.shapeview.xfer.XfermodeImageView;
import lib.util.DateUtil;
import lib.util.MediaPlayerUtil;
import lib.util.StringUtil;

public class ChatAdapter extends BaseRecyclerAdapter<ChatViewHolder, ChatTable> {
    /**
     * Named view types for sent and received text rows. Every other view type is a bare number
     * shared by getItemViewType and createItemView, so the two switches must be changed together.
     */
    private static final int VIEW_TYPE_RIGHT_TXT = 0;
    private static final int VIEW_TYPE_LEFT_TXT = 4;

    /**
     * Avatar URL for rows the user sent; it is loaded exactly as given.
     */
    private String selfAvatar;
    /**
     * Adapter-wide avatar of the other party. When it is empty, each received row builds its own
     * URL from its remoteid and remoteavatar.
     */
    private String remoteAvatar;
    /**
     * Host screen used to launch activities and by initMessageManager, so setActivity must be
     * called before any row can be tapped.
     */
    private Activity activity;
    /**
     * Receives rows whose resend view is tapped; while it is null such taps do nothing.
     */
    private ChatResendListener resendListener;
    /**
     * Created lazily on the first tap of a still-valid invite and then kept for the adapter's
     * lifetime.
     */
    private MessageManager messageManager;
    /**
     * Copied into the call event each time a call row is tapped.
     */
    private int idCode;
    /**
     * A single event object reused for every call-row tap; each post carries the idCode current at
     * that tap.
     */
    private VoiceCallData voiceCallData;
    /**
     * Holder of the voice row tapped last. It is kept after stopVoiceAnimation so its icon can be
     * restored, and replaced on the next voice tap.
     */
    private ChatViewHolder voiceHolder;
    /**
     * Frame animation of the recorded row's voiceAnimView. It is null until the first voice tap
     * and null again after stopVoiceAnimation.
     */
    private AnimationDrawable voiceAnimation;
    /**
     * Reused event object for red-packet taps; its id is overwritten before each post.
     */
    private TakeHongBaoData hongBaoData;
    /**
     * Display mode. Mode 103 prefixes text with the sender's nickname, skips emoji rendering and
     * removes hidden time views from the layout instead of keeping their space.
     */
    private int mode;
    private ChatTable selectedTable;

    /**
     * Map handed to EmojiSpanBuilder; when it is null or empty, text rows show plain text.
     */
    private HashMap<String, String> emojiMap;
    /**
     * When set, the last picture row whose layout has no progress bar first shows a background
     * shape before its image load.
     */
    private boolean showDefaultPic;
    /**
     * Passed to the large-picture screen as is_visitor_msg.
     */
    private boolean isVisitor;

    /**
     * Leaves emojiMap null and both flags false, so text rows render without emoji spans.
     */
    public ChatAdapter(Context context, ArrayList<ChatTable> datas) {
        super(context, datas);

    }

    /**
     * isVisitor and showDefaultPic stay false with this constructor.
     */
    public ChatAdapter(Context context, ArrayList<ChatTable> datas, HashMap<String, String> emojiMap) {
        super(context, datas);
        this.emojiMap = emojiMap;
    }

    public ChatAdapter(Context context, ArrayList<ChatTable> datas, HashMap<String, String> emojiMap, boolean isVisitor) {
        super(context, datas);
        this.emojiMap = emojiMap;
        this.isVisitor = isVisitor;
    }

    /**
     * The only constructor that can turn on showDefaultPic.
     */
    public ChatAdapter(Context context, ArrayList<ChatTable> datas, HashMap<String, String> emojiMap, boolean isVisitor, boolean showDefaultPic) {
        super(context, datas);
        this.showDefaultPic = showDefaultPic;
        this.emojiMap = emojiMap;
        this.isVisitor = isVisitor;
    }

    public void setActivity(Activity act) {
        this.activity = act;
    }

    public void setRemoteAvatar(String remoteAvatar) {
        this.remoteAvatar = remoteAvatar;
    }

    public void setSelfAvatar(String selfAvatar) {
        this.selfAvatar = selfAvatar;
    }

    public void setResendListener(ChatResendListener listener) {
        this.resendListener = listener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setIdCode(int idCode) {
        this.idCode = idCode;
    }

    /**
     * Returns the animation recorded by the last voice tap, or null once stopVoiceAnimation has
     * run.
     */
    public AnimationDrawable getVoiceAnimation() {
        return voiceAnimation;
    }

    /**
     * On the recorded row, shows the animated icon in place of the static one and runs the
     * recorded animation. If no voice row has been tapped yet, both checks fail and nothing
     * happens.
     */
    public void startVoiceAnimation() {
        if (voiceHolder != null) {
            if (voiceHolder.voiceAnimView != null) {
                voiceHolder.voiceAnimView.setVisibility(View.VISIBLE);
            }
            if (voiceHolder.voiceIconView != null) {
                voiceHolder.voiceIconView.setVisibility(View.GONE);
            }
        }
        if (voiceAnimation != null) {
            voiceAnimation.start();
        }
    }

    public void stopVoiceAnimation() {
        if (voiceAnimation != null) {
            voiceAnimation.stop();
            // Rewinding to frame 0 makes the drawable look idle if the same row is played again.
            // Clearing the field makes later start calls do nothing until the next voice tap
            // records a new animation.
            voiceAnimation.selectDrawable(0);
            voiceAnimation = null;
        }
        // The holder stays recorded, so the static icon comes back even when the animation was
        // already cleared.
        if (voiceHolder != null) {
            if (voiceHolder.voiceAnimView != null) {
                voiceHolder.voiceAnimView.setVisibility(View.GONE);
            }
            if (voiceHolder.voiceIconView != null) {
                voiceHolder.voiceIconView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Maps message type and direction to a view type. Sent rows use 0 to 3 for types 0 to 3 and
     * received rows use 4 to 7, so a sent picture (type 1) gives 1 and a received one gives 5.
     * Types 8, 11, 12, 13, 17, 18 and 19 return the same view type for both directions because
     * they use layouts without a side.
     */
    @Override
    public int getItemViewType(int position) {

        ChatTable table = getItem(position);
        if (table.issend) {// 自己发送的
            switch (table.type) {
                case 0:
                    return 0;
                case 1:
                    return 1;
                case 2:
                    return 2;
                case 3:
                    return 3;
                case 4:
                    return 8;
                case 5:
                    return 10;
                case 6:
                    return 12;
                case 8:// 系统消息
                    return 14;
                case 9:// 通话
                    return 15;
                case 10:
                    return 30;
                case 11:
                    return 18;
                case 12:
                    return 20;
                case 13:
                    return 19;
                case 14:
                    return 21;
                case 15:
                    return 23;
                case 16:// 红包
                    return 25;
                case 17:
                    return 27;
                case 18:
                    return 28;
                case 19:
                    return 29;
            }
            // A sent type with no case here, such as 7, falls back to the sent text layout.
            return 0;
        } else {
            switch (table.type) {
                case 0:// 对方发送的文本消息
                    return 4;
                case 1:// 对方发送的图片消息
                    return 5;
                case 2:// 对方发送的语音消息
                    return 6;
                case 3:// 接收的礼物消息
                    return 7;
                case 4:
                    return 9;
                case 5:
                    return 11;
                case 6:
                    return 13;
                case 8:// 系统消息
                    return 14;
                case 9:// 通话
                    return 16;
                case 10:// 对方发送的商品消息
                    return 17;
                case 11:
                    return 18;
                case 12:
                    return 20;
                case 13:
                    return 19;
                case 14:
                    return 22;
                case 15:
                    return 24;
                case 16:// 红包
                    return 26;
                case 17:
                    return 27;
                case 18:
                    return 28;
                case 19:
                    return 29;
            }
        }
        // A received type with no case here falls back to the received text layout.
        return 4;
    }

    /**
     * Inflates the row layout of each view type getItemViewType returns.
     */
    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        // Every value getItemViewType can return has a case below, from 0 through 30. Any other
        // value leaves view null.
        View view = null;
        switch (viewType) {// 按类型选择布局
            case VIEW_TYPE_RIGHT_TXT:
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_right_txt, parent, false);
                break;
            case 1:
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_right_pic, parent, false);
                break;
            case 2:
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_right_voice, parent, false);
                break;
            case 3:
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_right_gift, parent, false);
                break;
            case VIEW_TYPE_LEFT_TXT:
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_left_txt, parent, false);
                break;
            case 5:
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_left_pic, parent, false);
                break;
            case 6:
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_left_voice, parent, false);
                break;
            case 7:
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_left_gift, parent, false);
                break;
            case 17:
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_left_sys_product, parent, false);
                break;
            case 30:
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_right_sys_product, parent, false);
                break;
            case 23:
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_right_gif, parent, false);
                break;
            // Location and invite rows bind a picture and a text in the bubble, as gift rows do;
            // call rows bind one text, as text rows do.
            case 8:
            case 12:
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_right_gift, parent, false);
                break;
            case 9:
            case 13:
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_left_gift, parent, false);
                break;
            case 15:
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_right_txt, parent, false);
                break;
            case 16:
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_left_txt, parent, false);
                break;
            // Placeholder rows (type 5, both directions) and system text rows (type 8) share the
            // tip layout.
            case 10:
            case 11:
            case 14:
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_sys_tip, parent, false);
                break;
            // All card-style system types share one card layout, and each has its own bind method
            // that fills it.
            case 18:
            case 19:
            case 20:
            case 27:
            case 28:
            case 29:
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_sys_card, parent, false);
                break;
            case 21:
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_right_video, parent, false);
                break;
            case 22:
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_left_video, parent, false);
                break;
            case 24:
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_left_gif, parent, false);
                break;
            case 25:
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_right_hongbao, parent, false);
                break;
            case 26:
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_left_hongbao, parent, false);
                break;
        }
        return view;
    }

    /**
     * One holder class serves every layout. That is why several bind methods check a holder field
     * for null before using it.
     */
    @Override
    protected ChatViewHolder createViewHolder(ViewGroup parent, View item, int viewType) {
        return new ChatViewHolder(item);
    }

    @SuppressLint("RestrictedApi")
    private void layoutItem(View containerView, ChatTable table, int position, int viewType) {
    }

    private void handleMenuAction(ChatTable table, int which) {
    }

    /**
     * Runs after the base binding for each row. It rereads the row and builds new listeners, so
     * each bind gets listeners that capture the current row, holder and position.
     */
    @Override
    protected void afterBindViewHolder(ChatViewHolder holder, int position) {
        ChatTable table = getItem(position);
        ChatClickListener clickListener = new ChatClickListener(table, holder, position);
        // The long-click listener receives the row's view type rather than its position.
        ChatLongClickListener chatLongClickListener = new ChatLongClickListener(table, holder, getItemViewType(position));
        // Placeholder rows have no avatar, time or resend state to bind.
        if (table.type != 5) {
            bindAvatarAndTime(holder, position, table, clickListener, chatLongClickListener);
        }
        // Dispatch is on the message type, not the view type, so both directions of a type share
        // one bind method. Methods that must tell the directions apart check issend or the view
        // type.
        switch (table.type) {
            case 0:
                bindTextMessage(holder, position, table, clickListener, chatLongClickListener);
                break;
            case 1:
                bindPicMessage(holder, position, table, clickListener, chatLongClickListener);
                break;
            case 15:
                bindSmallPicMessage(holder, position, table, clickListener, chatLongClickListener);
                break;
            case 14:
                bindGifMessage(holder, position, table, clickListener, chatLongClickListener);
                break;
            case 2:
                bindVoiceMessage(holder, position, table, clickListener, chatLongClickListener);
                break;
            case 3:
                bindGiftMessage(holder, position, table, clickListener, chatLongClickListener);
                break;
            case 4:
                bindFileMessage(holder, position, table, clickListener, chatLongClickListener);
                break;
            case 5:
                bindPlaceholder(holder, table, clickListener, chatLongClickListener);
                break;
            case 6:
                bindInviteMessage(holder, table, clickListener, chatLongClickListener);
                break;
            case 8:// 系统消息
                bindSysTextMessage(holder, table, clickListener, chatLongClickListener);
                break;
            case 9:// 通话
                bindVoiceCallMessage(holder, table, clickListener, chatLongClickListener);
                break;
            case 10:// 商品
                bindProductMessage(holder, position, table, clickListener, chatLongClickListener);
                break;
            case 11:// 网络图片
                bindSysPicMessage(holder, position, table, clickListener, chatLongClickListener);
                break;
            case 13:// 带有效时间的消息
                bindSysValidMessage(holder, position, table, clickListener, chatLongClickListener);
                break;
            case 12:
                bindSysNoticeMessage(holder, position, table, clickListener, chatLongClickListener);
                break;
            case 16:// 红包
                bindHongBaoMessage(holder, position, table, clickListener, chatLongClickListener);
                break;
            case 17:
                bindSysButtonMessage(holder, position, table, clickListener, chatLongClickListener);
                break;
            case 18:
                bindSysNetMessage(holder, position, table, clickListener, chatLongClickListener);
                break;
            case 19:
                bindSysLinkMessage(holder, position, table, clickListener, chatLongClickListener);
                break;
        }
    }

    /**
     * Hands the image view to ImageLoader.clearImage as the holder leaves the screen. The next
     * bind sets or loads that view again.
     */
    @Override
    public void onViewRecycled(@NonNull ChatViewHolder holder) {
        super.onViewRecycled(holder);
        ImageLoader.clearImage(holder.imageView);
    }

    private void bindAvatarAndTime(ChatViewHolder holder, int position, ChatTable table, ChatClickListener clickListener, ChatLongClickListener chatLongClickListener) {
        if (holder.avatarView != null) {
            // Sent rows always show selfAvatar. Received rows prefer the adapter-wide remoteAvatar
            // and otherwise use a URL built from the row's remoteid and remoteavatar.
            if (table.issend) {
                ImageLoader.loadImageWithPlaceholder(getContext(), holder.avatarView, selfAvatar);
            } else {
                if (StringUtil.isEmptyOrNull(remoteAvatar)) {
                    ImageLoader.loadImageWithPlaceholder(getContext(), holder.avatarView, ApiUrl.getAvatarUrl(table.remoteid, table.remoteavatar));
                } else {
                    ImageLoader.loadImageWithPlaceholder(getContext(), holder.avatarView, remoteAvatar);
                }
            }
        }
        if (holder.timeView != null) {
            // Shows the time on the first row and after gaps over 15 minutes; see needShowTime.
            boolean canShowTime = needShowTime(position);
            if (canShowTime) {
                holder.timeView.setText(DateUtil.getFixedTime(App.getInstance().getResources(), table.time, "MM-dd HH:mm"));
                holder.timeView.setVisibility(View.VISIBLE);
            } else {
                // In mode 103 a hidden time takes no space. In other modes INVISIBLE keeps its
                // space, so rows keep the same layout whether or not they show a time.
                if (mode == 103) {
                    holder.timeView.setVisibility(View.GONE);
                } else {
                    holder.timeView.setVisibility(View.INVISIBLE);
                }
            }
        }
        if (holder.resendView != null) {
            // The resend view is shown exactly when the row's success flag is false. It gets the
            // click listener in both cases.
            boolean canShowStatus = table.success;
            if (canShowStatus) {
                holder.resendView.setVisibility(View.INVISIBLE);
            } else {
                holder.resendView.setVisibility(View.VISIBLE);
            }
            holder.resendView.setOnClickListener(clickListener);
        }
        if (holder.avatarView != null) {
            holder.avatarView.setOnClickListener(clickListener);
        }
    }

    private void bindTextMessage(ChatViewHolder holder, int position, ChatTable table, ChatClickListener clickListener, ChatLongClickListener chatLongClickListener) {
        if (mode == 103) {// 文字前加上发送者昵称
            String name;
            // Only type 0 rows reach here, so the view type is either 0 or VIEW_TYPE_LEFT_TXT. A
            // received row takes the remote name and a sent row takes the cached own nickname,
            // each followed by an escaped separator character.
            if (getItemViewType(position) == VIEW_TYPE_LEFT_TXT) {
                name = table.remotename + "\uff1a";
            } else {
                name = UserCache.getInstance().nickname + "\uff1a";
            }
            SpannableString string = new SpannableString(name + table.text);
            // Only the name and its separator are coloured. A 3-letter name plus separator gives
            // length 4, so the span covers indexes 0 to 4 and the message after it keeps the
            // default colour. 34 is the raw span flag.
            string.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.btn_color_no)), 0,
                    name.length(), 34);
            holder.textView.setText(string);
        } else {
            if (emojiMap != null && emojiMap.size() > 0) {
                SpannableString string = new SpannableString(table.text);
                // Emoji images are sized to 1.5 times the text size, truncated to an int, so 28 px
                // text gives 42 px emoji. A null result falls back to the plain text.
                Spannable spannable = EmojiSpanBuilder.getEmojiSpan(getContext(), string, table.text,
                        (int) (holder.textView.getTextSize() * 1.5F), emojiMap);
                if (spannable != null) {
                    holder.textView.setText(spannable);
                } else {
                    holder.textView.setText(table.text);
                }
            } else {
                holder.textView.setText(table.text);
            }
        }
        // Text rows take long presses on the text view itself and get no click listener.
        holder.textView.setOnLongClickListener(chatLongClickListener);
    }

    private void bindPicMessage(ChatViewHolder holder, int position, ChatTable table, ChatClickListener clickListener, ChatLongClickListener chatLongClickListener) {
        // The cast requires the image view's parent to be a LinearLayout in every layout that uses
        // this binder.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.imageView.getLayoutParams();
        ProgressBar progressBar = holder.progressBar;
        if (progressBar != null) {
            // The spinner shows only while the row is uploading and not marked failed. A failed
            // row hides it, and bindAvatarAndTime shows the resend view instead.
            if (table.isUploading && table.success) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
        // reviewcount picks the look. Below zero means unlimited viewing: large size with
        // setNeedXfer on and the real picture. Zero means destroyed and above zero means tap to
        // view; both use the small size with setNeedXfer off and a fixed drawable.
        int reviewcount = table.reviewcount;
        if (reviewcount < 0) {// 不限查看次数
            layoutParams.width = getContext().getResources().getDimensionPixelSize(R.dimen.chat_item_pic_width_large);
            layoutParams.height = getContext().getResources().getDimensionPixelSize(R.dimen.chat_item_pic_height_large);
            holder.imageView.setLayoutParams(layoutParams);
            if (holder.imageView instanceof XfermodeImageView) {
                ((XfermodeImageView) holder.imageView).setNeedXfer(true);
            }
            // Only the last row of the list gets the background shape, and only when
            // showDefaultPic is set and the layout has no progress bar. The load below then
            // replaces it.
            if (showDefaultPic && position == getDatas().size() - 1 && holder.progressBar == null) {
                holder.imageView.setImageResource(R.drawable.shape_chat_pic_common_bg);
            }
            // A remote URL takes priority over the local file path.
            if (!StringUtil.isEmptyOrNull(table.fileurl)) {
                ImageLoader.loadImageWithPlaceholder(getContext(), holder.imageView, table.fileurl);
            } else {
                ImageLoader.loadLocalImage(getContext(), holder.imageView, table.file);
            }
        } else if (reviewcount == 0) {// 已销毁
            layoutParams.width = getContext().getResources().getDimensionPixelSize(R.dimen.chat_item_pic_width_small);
            layoutParams.height = getContext().getResources().getDimensionPixelSize(R.dimen.chat_item_pic_height_small);
            holder.imageView.setLayoutParams(layoutParams);
            if (holder.imageView instanceof XfermodeImageView) {
                ((XfermodeImageView) holder.imageView).setNeedXfer(false);
            }
            holder.imageView.setImageResource(R.drawable.chat_review_destroyed);
        } else if (reviewcount > 0) {
            layoutParams.width = getContext().getResources().getDimensionPixelSize(R.dimen.chat_item_pic_width_small);
            layoutParams.height = getContext().getResources().getDimensionPixelSize(R.dimen.chat_item_pic_height_small);
            holder.imageView.setLayoutParams(layoutParams);
            if (holder.imageView instanceof XfermodeImageView) {
                ((XfermodeImageView) holder.imageView).setNeedXfer(false);
            }
            holder.imageView.setImageResource(R.drawable.chat_review_click);
        }
        TextView textView = holder.textView;
        if (textView != null) {
            // The text view shows table.text only for screenshotted rows. Otherwise it is hidden,
            // so a reused holder never keeps an earlier row's notice.
            if (!table.isScreenshoted) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                holder.textView.setText(table.text);
            }
        }
        // Taps and long presses are taken by the whole bubble rather than the image.
        holder.bubbleView.setOnClickListener(clickListener);
        holder.bubbleView.setOnLongClickListener(chatLongClickListener);
    }

    private void bindSmallPicMessage(ChatViewHolder holder, int position, ChatTable table, ChatClickListener clickListener, ChatLongClickListener chatLongClickListener) {
        // Type 15 pictures always use the small size and ignore reviewcount. Sent rows load
        // table.file through the placeholder loader; received rows load it as a local image.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.imageView.getLayoutParams();
        layoutParams.width = getContext().getResources().getDimensionPixelSize(R.dimen.chat_item_pic_width_small);
        layoutParams.height = getContext().getResources().getDimensionPixelSize(R.dimen.chat_item_pic_height_small);
        holder.imageView.setLayoutParams(layoutParams);
        if (table.issend) {
            ImageLoader.loadImageWithPlaceholder(getContext(), holder.imageView, table.file);
        } else {
            ImageLoader.loadLocalImage(getContext(), holder.imageView, table.file);
        }
        TextView textView = holder.textView;
        if (textView != null) {
            if (!table.isScreenshoted) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                holder.textView.setText(table.text);
            }
        }
        holder.bubbleView.setOnClickListener(clickListener);
        holder.bubbleView.setOnLongClickListener(chatLongClickListener);
    }

    private void bindGifMessage(ChatViewHolder holder, int position, ChatTable table, ChatClickListener clickListener, ChatLongClickListener chatLongClickListener) {
        // Layouts without a gifView skip the image, but the bubble still gets both listeners.
        if (holder.gifView != null) {
            ImageLoader.loadLocalImage(getContext(), holder.gifView, table.file);
        }
        holder.bubbleView.setOnClickListener(clickListener);
        holder.bubbleView.setOnLongClickListener(chatLongClickListener);
    }

    private void bindVoiceMessage(ChatViewHolder holder, int position, ChatTable table, ChatClickListener clickListener, ChatLongClickListener chatLongClickListener) {
        // interval is in milliseconds and is truncated, so 3500 ms shows 3" and anything under one
        // second shows 0".
        int seconds = (int) (table.interval / 1000L);
        holder.durationView.setText(seconds + "\"");
        holder.bubbleView.setOnClickListener(clickListener);
        holder.bubbleView.setOnLongClickListener(chatLongClickListener);
    }

    private void bindGiftMessage(ChatViewHolder holder, int position, ChatTable table, ChatClickListener clickListener, ChatLongClickListener chatLongClickListener) {
        // The gift picture path is made absolute with ApiUrl.getFullUrl. The label is text
        // followed directly by giftname with nothing added between them, so "Sent " and "Rose"
        // read "Sent Rose".
        ImageLoader.loadImageWithPlaceholder(getContext(), holder.imageView, ApiUrl.getFullUrl(table.giftpic));
        holder.textView.setText(table.text + table.giftname);
        holder.bubbleView.setOnClickListener(clickListener);
        holder.bubbleView.setOnLongClickListener(chatLongClickListener);
    }

    private void bindFileMessage(ChatViewHolder holder, int position, ChatTable table, ChatClickListener clickListener, ChatLongClickListener chatLongClickListener) {
        // Type 4 rows, which the click handler treats as a map location, show a local preview
        // image from table.file together with their text.
        ImageLoader.loadLocalImage(getContext(), holder.imageView, table.file);
        holder.textView.setText(table.text);
        holder.bubbleView.setOnClickListener(clickListener);
        holder.bubbleView.setOnLongClickListener(chatLongClickListener);
    }

    private void bindPlaceholder(ChatViewHolder holder, ChatTable table, ChatClickListener clickListener, ChatLongClickListener chatLongClickListener) {
    }

    private void bindInviteMessage(ChatViewHolder holder, ChatTable table, ChatClickListener clickListener, ChatLongClickListener chatLongClickListener) {
        if (holder.imageView != null) {
            InviteInfoXML.isValied(table.valied);
        }
        holder.bubbleView.setOnClickListener(clickListener);
        holder.bubbleView.setOnLongClickListener(chatLongClickListener);
    }

    private void bindSysTextMessage(ChatViewHolder holder, ChatTable table, ChatClickListener clickListener, ChatLongClickListener chatLongClickListener) {
        // System text rows get no listeners, so taps and long presses on them do nothing.
        holder.textView.setText(table.text);
    }

    private void bindVoiceCallMessage(ChatViewHolder holder, ChatTable table, ChatClickListener clickListener, ChatLongClickListener chatLongClickListener) {
        if (holder.textView != null) {
            // valied "1" picks the valid text, "0" picks the invalid text, and any other value,
            // null included, picks the chat_tip_voice_call_jietong string. Calling equals on the
            // literal means a null valied cannot throw.
            if ("1".equals(table.valied)) {
                holder.textView.setText(getContext().getResources().getString(R.string.chat_tip_voice_call_valid));
            } else if ("0".equals(table.valied)) {
                holder.textView.setText(getContext().getResources().getString(R.string.chat_tip_voice_call_invalid));
            } else {
                holder.textView.setText(getContext().getResources().getString(R.string.chat_tip_voice_call_jietong));
            }
        }
        // Call rows get only a click listener and no long-press handling.
        holder.bubbleView.setOnClickListener(clickListener);
    }

    private void bindProductMessage(ChatViewHolder holder, int position, ChatTable table, ChatClickListener clickListener, ChatLongClickListener chatLongClickListener) {
        // The product image URL goes to Glide exactly as stored, without passing through
        // ApiUrl.getFullUrl as the card rows do.
        Glide.with(getContext()).load(table.netimg).into(holder.imageView);
        holder.priceView.setText(String.format(getContext().getResources().getString(R.string.chat_sys_product_price_format),
                table.price));
        holder.introView.setText(table.intro);
        // Without a button name, the line shows extraname. With one, it shows text followed by
        // btnname, and only the btnname part is coloured and underlined: text "See " (4 chars)
        // plus btnname "more" puts both spans over indexes 4 to 8.
        if (StringUtil.isEmptyOrNull(table.btnname)) {
            holder.textView.setText(table.extraname);
        } else {
            // 按钮文字加颜色和下划线
            SpannableString string = new SpannableString(table.text + table.btnname);
            string.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.chat_sys_product_btn)),
                    table.text.length(), table.text.length() + table.btnname.length(), 34);
            string.setSpan(new UnderlineSpan(), table.text.length(), table.text.length() + table.btnname.length(), 34);
            holder.textView.setText(string);
        }
        holder.bubbleView.setOnClickListener(clickListener);
    }

    private void bindSysPicMessage(ChatViewHolder holder, int position, ChatTable table, ChatClickListener clickListener, ChatLongClickListener chatLongClickListener) {
        holder.textView.setText(table.text);
        // INVISIBLE keeps the button's space when there is no button name, so the card keeps the
        // same shape either way.
        if (StringUtil.isEmptyOrNull(table.btnname)) {
            holder.buttonView.setVisibility(View.INVISIBLE);
        } else {
            holder.buttonView.setVisibility(View.VISIBLE);
            holder.buttonView.setText(table.btnname);
        }
        ImageLoader.loadImageWithPlaceholder(getContext(), holder.imageView, ApiUrl.getFullUrl(table.netimg));
        holder.extraView.setText(table.extraname);
        // validtime is inserted into the chat_sys_validtime_format resource string.
        holder.validTimeView.setText(String.format(getContext().getResources().getString(R.string.chat_sys_validtime_format),
                table.validtime));
        holder.bubbleView.setOnClickListener(clickListener);
    }

    /**
     * Fills the same card fields as the type 11 binder, except that no image is loaded.
     */
    private void bindSysValidMessage(ChatViewHolder holder, int position, ChatTable table, ChatClickListener clickListener, ChatLongClickListener chatLongClickListener) {
        holder.textView.setText(table.text);
        if (StringUtil.isEmptyOrNull(table.btnname)) {
            holder.buttonView.setVisibility(View.INVISIBLE);
        } else {
            holder.buttonView.setVisibility(View.VISIBLE);
            holder.buttonView.setText(table.btnname);
        }
        holder.extraView.setText(table.extraname);
        holder.validTimeView.setText(String.format(getContext().getResources().getString(R.string.chat_sys_validtime_format),
                table.validtime));
        holder.bubbleView.setOnClickListener(clickListener);
    }

    /**
     * Binds exactly the same fields and listener as the type 11 binder.
     */
    private void bindSysNoticeMessage(ChatViewHolder holder, int position, ChatTable table, ChatClickListener clickListener, ChatLongClickListener chatLongClickListener) {
        holder.textView.setText(table.text);
        if (StringUtil.isEmptyOrNull(table.btnname)) {
            holder.buttonView.setVisibility(View.INVISIBLE);
        } else {
            holder.buttonView.setVisibility(View.VISIBLE);
            holder.buttonView.setText(table.btnname);
        }
        ImageLoader.loadImageWithPlaceholder(getContext(), holder.imageView, ApiUrl.getFullUrl(table.netimg));
        holder.extraView.setText(table.extraname);
        holder.validTimeView.setText(String.format(getContext().getResources().getString(R.string.chat_sys_validtime_format),
                table.validtime));
        holder.bubbleView.setOnClickListener(clickListener);
    }

    private void bindHongBaoMessage(ChatViewHolder holder, int position, ChatTable table, ChatClickListener clickListener, ChatLongClickListener chatLongClickListener) {
        TextView introView = holder.introView;
        if (introView != null) {
            introView.setText(table.hongbao_words);
        }
        // Status -1 and 0 show the closed icon with the send-ok tip. Status 1, 2 and 3 show the
        // open icon, each with its own text. Any other status sets neither view, so both keep
        // whatever they showed before.
        int hongbaoStatus = table.hongbao_status;
        if (hongbaoStatus != -1 && hongbaoStatus != 0) {
            if (hongbaoStatus == 1) {
                holder.imageView.setImageResource(R.drawable.ic_chat_hongbao_on);
                // Status 1 on a one-to-one packet the user sent shows the remote tip. Every other
                // status-1 packet, group packets included, shows the self tip formatted with
                // hongbao_money and the cached balance name.
                if (table.issend && !isGroupMessage(table)) {
                    holder.textView.setText(getContext().getResources().getString(R.string.chat_hongbao_tip_remote));
                } else {
                    holder.textView.setText(String.format(getContext().getResources().getString(R.string.chat_hongbao_tip_self),
                            table.hongbao_money, TxtCache.getCache(App.getInstance()).balance_name));
                }
            } else if (hongbaoStatus == 2) {
                holder.imageView.setImageResource(R.drawable.ic_chat_hongbao_on);
                holder.textView.setText(getContext().getResources().getString(R.string.chat_hongbao_tip_invalid));
            } else if (hongbaoStatus == 3) {
                holder.imageView.setImageResource(R.drawable.ic_chat_hongbao_on);
                holder.textView.setText(getContext().getResources().getString(R.string.chat_hongbao_tip_over));
            }
        } else {
            holder.imageView.setImageResource(R.drawable.ic_chat_hongbao_no);
            holder.textView.setText(getContext().getResources().getString(R.string.chat_hongbao_tip_send_ok));
        }
        // Tapping the bubble takes the packet only when its status is 0; see the click handler.
        holder.bubbleView.setOnClickListener(clickListener);
    }

    private void bindSysButtonMessage(ChatViewHolder holder, int position, ChatTable table, ChatClickListener clickListener, ChatLongClickListener chatLongClickListener) {
        // Button cards always set the button text, with no empty check, unlike the type 11 to 13
        // cards.
        holder.textView.setText(table.text);
        holder.buttonView.setText(table.btnname);
        ImageLoader.loadImageWithPlaceholder(getContext(), holder.imageView, ApiUrl.getFullUrl(table.netimg));
        holder.bubbleView.setOnClickListener(clickListener);
    }

    private void bindSysNetMessage(ChatViewHolder holder, int position, ChatTable table, ChatClickListener clickListener, ChatLongClickListener chatLongClickListener) {
        holder.textView.setText(table.text);
        holder.buttonView.setText(table.btnname);
        ImageLoader.loadImageWithPlaceholder(getContext(), holder.imageView, ApiUrl.getFullUrl(table.netimg));
        holder.bubbleView.setOnClickListener(clickListener);
    }

    /**
     * Binds like the button and network cards, except that the image URL comes from table.url
     * instead of netimg.
     */
    private void bindSysLinkMessage(ChatViewHolder holder, int position, ChatTable table, ChatClickListener clickListener, ChatLongClickListener chatLongClickListener) {
        holder.textView.setText(table.text);
        holder.buttonView.setText(table.btnname);
        ImageLoader.loadImageWithPlaceholder(getContext(), holder.imageView, ApiUrl.getFullUrl(table.url));
        holder.bubbleView.setOnClickListener(clickListener);
    }

    // 与上一条相隔超过15分钟时显示时间
    private boolean needShowTime(int i) {
        boolean canshow = false;
        if (i == 0) {// 第一个要显示
            return true;
        }

        // Reads neighbours from getDatas(), so i must be a valid index and the list must be in
        // display order.
        long last = getDatas().get(i - 1).time;
        long current = getDatas().get(i).time;
        long interval = current - last;
        // Whole minutes, truncated toward zero: a gap of 16 min 30 s gives 16 and shows the time,
        // while 15 min 59 s gives 15 and does not. Math.abs makes a row older than the one before
        // it count the same way.
        long interval_minite = interval / 1000 / 60;
        if (Math.abs(interval_minite) > 15) {
            return true;
        }

        return canshow;
    }

    private boolean isGroupMessage(ChatTable table) {
        // A group id counts only if it is non-empty and contains "G". So "G100" is a group, while
        // "100", an empty id and null are not.
        return !StringUtil.isEmptyOrNull(table.groupid) && table.groupid.contains("G");
    }

    private void copyText() {
        ChatTable table = this.selectedTable;
        if (table.type == 0) {
            StringUtil.copyToClipBoard(activity, table.text);
        }
    }

    private void forwardMessage() {
        Intent intent = new Intent();
        intent.putExtra("CHATMESSAGE", selectedTable);
        ActivityRegistry.createActivity("ZHUANFACHOOSEACTIVITY").startActivity(activity, intent);
    }

    private void initMessageManager(ChatTable table) {
        // Builds the MessageManager once, on first need, from the host activity's application.
        // This is why setActivity must come before any invite tap.
        if (messageManager == null) {
            messageManager = new MessageManager(activity.getApplication());
        }
    }

    private void takeHongBao(String hongbaoId) {
        // Posts the same TakeHongBaoData instance each time with its id replaced. A subscriber
        // that keeps the object will see later ids overwrite earlier ones.
        if (hongBaoData == null) {
            hongBaoData = new TakeHongBaoData();
        }
        hongBaoData.hongbaoId = hongbaoId;
        EventBus.getDefault().post(hongBaoData);
    }

    private void startScaleAnimation(ImageView view) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.0F, 0.7F, 1.0F})
                .setDuration(950L);
        scaleX.setRepeatMode(ObjectAnimator.RESTART);
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.0F, 0.7F, 1.0F})
                .setDuration(950L);
        scaleY.setRepeatMode(ObjectAnimator.RESTART);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);
        set.playTogether(scaleX, scaleY);
        set.start();
    }

    private void openDynamic(ChatTable table) {
        // Rows where isVideo() is true are ignored. Other rows open dynamic detail with their
        // dynamicid and with ISSELFDYNAMIC set to true.
        if (!table.isVideo()) {
            Intent intent = new Intent();
            intent.putExtra("DYNAMICID", table.dynamicid);
            intent.putExtra("ISSELFDYNAMIC", true);
            ActivityRegistry.createActivity("DYNAMICDETAILACTIVITY").startActivity(activity, intent);
        }
    }

    /**
     * Click handler built on each bind. It captures the row, holder and position at that moment,
     * switches first on the tapped view's id and, for bubble taps, then on the message type.
     */
    private class ChatClickListener implements View.OnClickListener {
        private ChatTable table;
        private ChatViewHolder holder;
        private int position;

        public ChatClickListener(ChatTable table, ChatViewHolder holder, int position) {
            this.table = table;
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bubbleLL:
                    switch (table.type) {
                        case 2:// 语音
                            // Stops and rewinds the previously recorded animation and restores the
                            // old row's static icon before recording this row, so only the newest
                            // voice row is left in the playing state.
                            if (voiceAnimation != null) {
                                voiceAnimation.stop();
                                voiceAnimation.selectDrawable(0);

                            }
                            if (voiceHolder != null) {
                                voiceHolder.voiceAnimView.setVisibility(View.GONE);
                                voiceHolder.voiceIconView.setVisibility(View.VISIBLE);
                            }

                            // The drawable is only recorded here while the clip starts playing. It
                            // moves only once startVoiceAnimation is called, and
                            // stopVoiceAnimation later resets this same row.
                            AnimationDrawable animationDrawable = (AnimationDrawable) holder.voiceAnimView.getDrawable();
                            voiceAnimation = animationDrawable;
                            voiceHolder = holder;
                            MediaPlayerUtil.getInstance().play(table.file);
                            break;
                        case 1:// 图片预览
                            // Destroyed pictures (reviewcount 0) do not open. Any other value
                            // opens the large view with the local file as both thumbnail and full
                            // image, plus the remaining count and this row's position.
                            if (table.reviewcount != 0) {
                                Intent intent = new Intent();
                                PicItem item = new PicItem();
                                item.thum = table.file;
                                item.large = table.file;
                                intent.putExtra("PICPATH", item);
                                PicReviewCountItem countItem = new PicReviewCountItem();
                                countItem.reviewCount = table.reviewcount;
                                countItem.itemPosition = position;
                                intent.putExtra("reviewcount", countItem);
                                intent.putExtra("is_visitor_msg", isVisitor);
                                ActivityRegistry.createActivity("LARGEPICACTIVITY").startActivity(activity, intent);
                            }
                            break;
                        case 6:
                            // Only invites that InviteInfoXML reports as still valid prepare the
                            // MessageManager; expired invites ignore the tap.
                            if (InviteInfoXML.isValied(table.valied)) {// 未过期的
                                initMessageManager(table);
                            }
                            break;
                        case 9:// 语音通话
                            // The event object is created once and reused; only its idCode is
                            // refreshed before each post.
                            if (voiceCallData == null) {
                                voiceCallData = new VoiceCallData();
                            }
                            voiceCallData.idCode = idCode;
                            EventBus.getDefault().post(voiceCallData);

                            break;
                        case 3:// 礼物
                            // Unlike the call and red-packet events, a new gift event is created
                            // for every tap, carrying the row's gift id.
                            GiftItemEvent g = new GiftItemEvent();
                            g.giftId = table.giftid;
                            EventBus.getDefault().post(g);
                            break;
                        case 10:// 商品详情
                            // Opens the product page through FlutterLauncher with the row's
                            // flutter_url and productid.
                            FlutterLauncher.goFlutterDetailPage(activity, table.flutter_url, table.productid);
                            break;
                        case 19:// 动态详情
                            openDynamic(table);
                            break;
                        case 4:// 地图位置
                            // Packs the row's coordinates into a LocationItem and sends MODE 3
                            // with it.
                            Intent intent = new Intent();
                            LocationItem item = new LocationItem();
                            item.lat = table.lat;
                            item.lng = table.lng;
                            intent.putExtra("ENABLELOCATION", item);
                            intent.putExtra("MODE", 3);
                            // Without a map screen registered in this app the tap does nothing.
                            Navigator map = ActivityRegistry.createActivity("AMAPGETLOCATIONACTIVITY");
                            if (map != null) {
                                map.startActivity(activity, intent);
                            }
                            break;
                        case 16:// 红包
                            // Only packets in status 0 are taken. Tapping a packet in any other
                            // status does nothing.
                            if (table.hongbao_status == 0) {
                                takeHongBao(table.hongbao_id);
                            }
                            break;
                    }
                    break;
                case R.id.iv_avatar:
                    // Only the other party's avatar opens a profile; taps on the user's own avatar
                    // do nothing.
                    if (!table.issend) {
                        Intent intent = new Intent();
                        intent.putExtra("USERID", table.remoteid);
                        ActivityRegistry.createActivity("USERINFOACTIVITY").startActivity(activity, intent);
                    }
                    break;
                case R.id.v_resend:
                    // Hands the whole row to the listener, which owns any retry.
                    if (resendListener != null) {
                        resendListener.onResend(table);
                    }
                    break;
            }

        }
    }

    /**
     * Long-press handler built on each bind for bubble and text views, holding the row, holder and
     * view type at bind time.
     */
    private class ChatLongClickListener implements View.OnLongClickListener {
        private ChatTable table;
        private ChatViewHolder holder;
        private int viewType;

        public ChatLongClickListener(ChatTable table, ChatViewHolder holder, int viewType) {
            this.table = table;
            this.holder = holder;
            this.viewType = viewType;
        }

        @Override
        public boolean onLongClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.bubbleLL:
                case R.id.tv_text:
                    if (table.type == 1) {// 图片长按
                        int reviewcount = table.reviewcount;
                    }
                    break;
            }

            // Returning true for every view marks the long press as consumed, so no click fires
            // when the finger lifts.
            return true;
        }
    }

}
