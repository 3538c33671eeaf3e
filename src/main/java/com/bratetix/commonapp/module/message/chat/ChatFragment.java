/*
 * Runs a chat screen with one remote id: it checks whether the local user may chat, shows a
 * message list, and sends text, emoji, stickers, pictures, video, product cards and custom
 * messages through a ChatSender. The list the adapter draws is the chatTables list held on the
 * ChatSender, so every add, clear or replace must run on the main thread and be followed by an
 * adapter notify. History is fetched by tasks on a lazily created executor, and their results come
 * back as EventBus events handled on the main thread. Several events carry a hash code and are
 * dropped unless it matches this instance's hashCode. The required order is onCreate registering
 * with EventBus, then onSetupContent creating the ChatSender before any handler touches it, then
 * releaseChat from onDestroyView undoing the registration and stopping background work.
 */
package com.bratetix.commonapp.module.message.chat;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.App;
import com.bratetix.commonapp.application.AppBackForeEvent;
import com.bratetix.commonapp.base.FlutterLauncher;
import com.bratetix.commonapp.cache.user.UserCache;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.config.FeatureConfig;
import com.bratetix.commonapp.flavors.ChatChecker;
import com.bratetix.commonapp.flavors.CheckResult;
import com.bratetix.commonapp.module.dynamic.activity.publish.PhotoDataItem;
import com.bratetix.commonapp.module.home.event.ShopInfo;
import com.bratetix.commonapp.module.message.IMChatHistoryEvent;
import com.bratetix.commonapp.module.message.IMConversationsResponse;
import com.bratetix.commonapp.module.message.MessageManager;
import com.bratetix.commonapp.module.message.chat.adapter.ChatAdapter;
import com.bratetix.commonapp.module.message.chat.adapter.ChatEmoticonAdapter;
import com.bratetix.commonapp.module.message.chat.adapter.MessageTimeComparator;
import com.bratetix.commonapp.module.message.chat.b.ChatSender;
import com.bratetix.commonapp.module.message.chat.emoji.PlistQqEmojiInfo;
import com.bratetix.commonapp.module.message.chat.event.ChatOrderInfoData;
import com.bratetix.commonapp.module.message.chat.event.OrderConfirmData;
import com.bratetix.commonapp.module.message.chat.event.SendFailEvent;
import com.bratetix.commonapp.module.message.chat.event.SendInviteData;
import com.bratetix.commonapp.module.message.chat.event.TicketCheckData;
import com.bratetix.commonapp.module.message.chat.event.VoiceCallData;
import com.bratetix.commonapp.module.shop.activity.emoticon.EmoticonBuyResult;
import com.bratetix.commonapp.module.shop.fragment.emoticon.EmoticonListEvent;
import com.bratetix.commonapp.module.shop.fragment.emoticon.EmoticonShopHelper;
import com.bratetix.commonapp.module.user.OtherUserData;
import com.bratetix.commonapp.module.user.UserRepository;
import com.bratetix.commonapp.pojo.emoticon.EmojiClickEvent;
import com.bratetix.commonapp.pojo.emoticon.EmoticonClickEvent;
import com.bratetix.commonapp.pojo.paidan.OrderInfo;
import com.bratetix.commonapp.pojo.user.User;
import com.bratetix.commonapp.report.ReportReasonDialog;
import com.bratetix.commonapp.report.dialog.CallTipDialog;
import com.bratetix.commonapp.report.dialog.PhotoTypeDialog;
import com.bratetix.commonapp.report.dialog.SubmitTipDialog;
import com.bratetix.commonapp.util.ScreenShotManager;
import com.bratetix.commonapp.widget.activity.multipick.MultiImagePickActivity;
import com.bratetix.commonapp.widget.activity.multipick.MultiVideoPickActivity;
import com.bratetix.commonapp.widget.view.chat.EmoticonChatRL;
import com.bratetix.commonapp.widget.view.chat.VoiceRecordView;
import com.bratetix.commonapp.widget.view.edit.EditParentView;
import com.bratetix.commonbase.activity.base.BaseActivity;
import com.bratetix.commonbase.base.BaseCallbackActivity;
import com.bratetix.commonbase.event.NetConnectEvent;
import com.bratetix.commonbase.widget.view.MyRecyclerView;
import com.bratetix.smack.db.table.ChatTable;
import com.bratetix.smack.event.FileReceiveEvent;
import com.bratetix.smack.event.NewXmppMessageEvent;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.pulllayout.PullLayout;
import lib.recyclerview.GridLayoutManager;
import lib.recyclerview.LinearLayoutManager;
import lib.util.DateUtil;
import lib.util.DisplayUtil;
import lib.util.ListUtil;
import lib.util.MediaPlayerUtil;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天
 */
public class ChatFragment extends BaseCallbackActivity {

    /**
     * When true, setModeHidden hides modeLayout and the more icon; onInitData applies it again, so
     * a value set before the views exist still takes effect.
     */
    boolean modeHidden = false;
    /**
     * 0 makes initUserData fetch the remote user's profile before history loads; 1 skips that
     * fetch, skips read flushing in markMessagesRead, and makes the gift button show a hint
     * instead.
     */
    int chatType = 0;
    private ImageView backListener;
    private TextView titleView;
    private RelativeLayout modeLayout;
    private RelativeLayout rightLayout;
    /**
     * Shared singleton that requestScreenShotCheck registers per message; releaseVoice and
     * onDestroy unregister it.
     */
    private ScreenShotManager ioHelper = ScreenShotManager.getInstance();
    TextView sendView;
    TextView voiceView;
    EditText inputEdit;

    ImageView voiceIcon;

    ImageView inputIcon;

    private ImageView emojiIcon;
    private EmoticonChatRL emoticonView;
    private View emoticonPlaceholder;
    private ConstraintLayout shopInfoLayout;
    private ImageView shopPicView;
    private TextView shopTitleView;
    private TextView shopPriceView;
    private ImageView shopCloseIcon;
    private TextView shopSendView;

    ImageView moreIcon;
    LinearLayout moreLayout;
    ImageView giftIcon;
    private LinearLayout bottomLayout;
    private LinearLayout toolLayout;
    private View topTipLayout;
    private TextView topTipView;
    private LinearLayout netErrorLayout;
    private TextView errTipView;
    private ReportReasonDialog popupDialog;
    private SubmitTipDialog settingDialog;
    private MyRecyclerView recyclerView;
    private PullLayout pullLayout;
    /**
     * Time of the first entry in chatTables after a history page arrives; reset to Long.MAX_VALUE
     * whenever the list is rebuilt.
     */
    long oldestTime;
    /**
     * Time of the newest entry not flagged issend, as computed by updateLastMessageTime; starts at
     * Long.MIN_VALUE after resetChatList.
     */
    private long latestTime;

    User remoteUser;
    private CheckResult checkResult;

    /**
     * Created in onSetupContent; it owns chatTables, which the adapter shares by reference, and it
     * receives remoteId, remoteName and chatType through the setters below.
     */
    ChatSender chatManager;
    ChatAdapter chatAdapter;
    int pageSize = 15;
    /**
     * Index of the last entry of the most recently prepended history page, or -1 when that page
     * was empty; onChatListResult scrolls to it.
     */
    private int lastIndex = -1;
    String remoteId;
    private String remoteName;
    private String distanceText;

    private GridLayoutManager gridManager;
    private ChatEmoticonAdapter footerAdapter;
    /**
     * Created lazily by whichever loader runs first, and shut down in releaseChat.
     */
    private ExecutorService executor;
    private ChatEventHandler chatListener;

    private ImageView reportIcon;

    /**
     * True until the first UserChatData result arrives, which is when a pending product card is
     * sent once.
     */
    private boolean firstLoad = true;
    MessageManager messageLoader;

    private HashMap<String, String> emojiMap;

    private UserCache userCache;

    private ImageView chooseIcon;
    private ImageView picIcon;
    private ImageView takeIcon;
    private ImageView voiceCallIcon;
    long requestTime;
    private EmoticonShopHelper emoticonLoader;
    String picPath;
    VoiceRecordView voiceRecordView;
    private RxPermissions permissionHelper;
    /**
     * True between onPause and onResumeWork; onNewXmppMessage flushes reads only while it is
     * false.
     */
    private boolean paused;
    boolean loadingMore = false;
    float touchDownY;
    boolean screenShotted;

    private ArrayList<PlistQqEmojiInfo> emojiList;
    /**
     * Copy of hashCode taken in onSetupContent and matched against IMChatHistoryEvent.hashCode.
     */
    int hashId;

    boolean panelOpen = false;

    /**
     * Tracks whether the sticker panel is slid open; set only by showEmoticonPanel and
     * hideEmoticonPanel.
     */
    boolean emoticonShown = false;

    private boolean shopSending = false;
    private ShopInfo shopInfo;

    /**
     * Set in onClick when the emoji button closes the keyboard instead of toggling the panel.
     */
    boolean emojiOpened = false;//弹出了输入法

    /**
     * Created in onSetupContent and cleared and refilled from each picker result.
     */
    private ArrayList<PhotoDataItem> picItems;
    private EditParentView parentView;
    private PhotoTypeDialog picDialog;
    /**
     * Passed as COUNT to both the image and the video picker.
     */
    private int maxPicCount = 1;
    private CallTipDialog contactDialog;
    private UserRepository userLoader;
    /**
     * Makes releaseChat run its teardown at most once per setup; onSetupContent resets it.
     */
    private boolean released = false;
    private OrderInfo orderInfo;

    /**
     * Shows a hint only when chatType is not 0; in one-to-one mode the tap produces nothing here.
     */
    private void showVoiceCallTip() {
        if (chatType != 0) {
            showHint(getResources().getString(R.string.chat_tip_voice_call_support_group));
        }
    }

    final void releaseVoice() {
        if (ioHelper != null) {
            ioHelper.unregister();
        }
    }

    /**
     * Appends a type 8 entry stamped with the current time to the in-memory list only. It
     * auto-scrolls only when the user is within two items of the end: with 20 items and last
     * visible position 17, (20 - 1) - 17 = 2, so it scrolls to 19; with position 10 the gap is 9
     * and the view stays put.
     */
    private void appendGroupNotInTip() {
        ChatTable chatTable = new ChatTable();
        chatTable.text = getResources().getString(R.string.group_not_in_tip);
        chatTable.type = 8;
        chatTable.time = DateUtil.getCurrentMS();
        chatManager.chatTables.add(chatTable);
        if (chatAdapter != null) {
            chatAdapter.notifyDataSetChanged();
        }
        if ((chatManager.chatTables.size() - 1) - recyclerView.getLastVisiblePosition() <= 2) {
            recyclerView.scrollToPositionWithOffset(chatManager.chatTables.size() - 1, 0);
        }
    }

    private void checkOrderState() {
        if (orderInfo == null) {
        }
    }

    private void updateTopTip() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderInfoResult(ChatOrderInfoData chatOrderInfoData) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderStatusResult(OrderConfirmData confirmData) {
    }

    /**
     * Reads the app-wide connectivity flag so the error bar is correct after resuming, even if
     * NetConnectEvents were posted while the screen was away.
     */
    private void refreshNetworkState() {
        if (App.getInstance().netConnected) {
            hideNetErrorTip();
        } else {
            showNetErrorTip();
        }

    }

    /**
     * Fills the product bar from shopInfo, loading the image with Glide and formatting the price
     * with a string resource; with no shopInfo the bar is hidden, and otherwise its visibility is
     * left as the layout set it.
     */
    private void refreshShopInfo() {
        if (shopInfo != null) {
            com.bumptech.glide.Glide.with(getContext()).load(shopInfo.getImgUrl()).into(shopPicView);
            shopTitleView.setText(shopInfo.getShowViewTitle());
            shopPriceView.setText(String.format(getString(R.string.chat_sys_product_price_format), shopInfo.price));
        } else {
            shopInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Request code 2 is handled in onActivityResult, and the empty PICS list means nothing is
     * preselected in the picker.
     */
    final void openImagePicker() {

        Intent intent = new Intent(getActivity(), MultiImagePickActivity.class);

        intent.putExtra("COUNT", maxPicCount);
        intent.putExtra("PICS", new ArrayList<>());
        intent.putExtra("from", "chat");
        startActivityForResult(intent, 2);
    }

    /**
     * Request code 17 is handled in onActivityResult, where each returned path is sent as a video.
     */
    private void openVideoPicker() {
        Intent intent = new Intent(getActivity(), MultiVideoPickActivity.class);
        intent.putExtra("COUNT", maxPicCount);
        intent.putExtra("VIDEOS", new ArrayList<>());
        intent.putExtra("from", "chat");
        startActivityForResult(intent, 17);
    }

    @TargetApi(17)
    private int getNavigationBarHeight() {
        // Compares the height reported by getMetrics with the full height from getRealMetrics (API
        // 17+); for example 2340 real against 2214 usable gives 126 px, and equal heights give 0.
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    /**
     * Opens the product page through FlutterLauncher using the product's flutter URL and id;
     * without shopInfo it does nothing.
     */
    private void openShopDetail() {
        if (shopInfo == null) {
            return;
        }
        FlutterLauncher.goFlutterDetailPage(getActivity(),shopInfo.getFlutter_url(), shopInfo.getId());
    }

    /**
     * Slides the panel to an offset of 134dp, the reverse of showEmoticonPanel's offset 0, and
     * hides the placeholder view shown alongside it.
     */
    final void hideEmoticonPanel() {
        if (emoticonView == null) {
            return;
        }
        emoticonView.slideTo(DisplayUtil.dip2px(134, getContext()), 75);
        emoticonPlaceholder.setVisibility(View.GONE);
        emoticonShown = false;
    }

    final void hidePanels() {

    }

    final void hideMorePanel() {
        moreLayout.setVisibility(View.GONE);
    }

    private void hideNetErrorTip() {
        if (netErrorLayout != null) {
            netErrorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The new list is assigned to chatManager and handed to the adapter, so both share one list;
     * assigning chatManager.chatTables again later would detach it from the adapter. setIdCode
     * passes the same hashCode that onCallToVoiceCall compares against.
     */
    private void initChatList() {

        chatManager.chatTables = new ArrayList<ChatTable>();
        emojiMap = new PlistQqEmojiInfo().getEmojiHashCache(getActivity());

        chatAdapter = new ChatAdapter(getActivity(), chatManager.chatTables, emojiMap);

        chatAdapter.setResendListener(new ChatTableCallback(this));
        chatAdapter.setIdCode(hashCode());

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());


        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(chatAdapter);
    }

    /**
     * Switches the input bar to keyboard mode; INVISIBLE rather than GONE keeps the bar's layout
     * from shifting when modes swap.
     */
    final void showTextInput() {
        voiceIcon.setVisibility(View.VISIBLE);
        inputIcon.setVisibility(View.INVISIBLE);

        inputEdit.setVisibility(View.VISIBLE);
        voiceView.setVisibility(View.INVISIBLE);
    }

    /**
     * Treats the keyboard as open when the visible frame ends above two thirds of the decor
     * height, using integer math: decor 2000 gives 1333, so a frame bottom of 1100 means open and
     * 2000 means closed.
     */
    private boolean isKeyboardVisible() {
        Rect r = new Rect();
        int heightDiff =
                getActivity().getWindow().getDecorView().getHeight();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

        return 2 * heightDiff / 3 > r.bottom;
    }

    /**
     * Sets oldestTime to Long.MAX_VALUE and latestTime to Long.MIN_VALUE so any real message time
     * compares as older or newer than them, connects the sender, and empties the shared list
     * before any history result arrives.
     */
    private void resetChatList() {
        clearChatCache(true);
        oldestTime = Long.MAX_VALUE;
        latestTime = Long.MIN_VALUE;

        showTextInput();

        chatManager.connect();

        chatManager.chatTables.clear();
        if (chatAdapter != null) {
            chatAdapter.notifyDataSetChanged();
        }

    }

    private void resetState() {

    }

    /**
     * 开始拉取历史信息
     */
    private void loadHistoryMessages() {
        // The executor and the MessageManager are created only if missing, so repeated calls reuse
        // one pool; ReloadTask runs on it.
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }

        if (messageLoader == null) {
            messageLoader = new MessageManager(getActivity().getApplication());
        }

        executor.submit(new ReloadTask(this));

    }

    /**
     * setListType(hashCode()) tags the request so onEmoticonListEvent can ignore lists meant for
     * other instances; onZuoJiaBuyResult calls it again after a purchase.
     */
    private void loadEmoticonShop() {

        if (emoticonLoader == null) {
            emoticonLoader = new EmoticonShopHelper(getActivity().getApplication());
        }

        emoticonLoader.setListType(hashCode());
        emoticonLoader.loadMyEmoticons();

    }


    private void checkGroupMode() {
        if (chatType == 1) {

        }
    }

    private void showGiftPanel() {

    }

    /**
     * For chatType 0 the profile request is answered by an OtherUserData event, and
     * onRemoteUserInfo starts the history load only after that. For chatType 1 the self avatar is
     * set and history starts at once. Any other value does nothing.
     */
    private void initUserData() {
        switch (chatType) {
            case 0:
                if (userLoader == null) {
                    userLoader = new UserRepository(getActivity().getApplication());
                }
                userLoader.loadOtherUser(remoteId);
                break;
            case 1:
                if (chatAdapter != null) {
                    chatAdapter.setActivity(getActivity());
                    chatAdapter.setSelfAvatar(ApiUrl.getAvatarUrl(userCache.userid, userCache.update_avatar_time));
                }
                startBackgroundInit();
                break;
        }
    }

    /**
     * The dialog is built once and reused; its listener is a ChatFragmentRefreshCallback.
     */
    private void showReportDialog() {
        if (settingDialog == null) {
            settingDialog = new SubmitTipDialog(getActivity());
            settingDialog.setMessage(getString(R.string.chat_setting_5));
            settingDialog.setOkText(getString(R.string.chat_setting_6));
            settingDialog.setListener(new ChatFragmentRefreshCallback(this));
        }
        settingDialog.show();
    }

    private void refreshHeader() {

    }

    /**
     * Sends the pending product card and hides the bar; called from the first history result and
     * from the bar's send button, and a no-op without shopInfo.
     */
    private void sendShopInfo() {
        if (shopInfo == null) {
            return;
        }
        chatManager.sendProduct(shopInfo);
        shopInfoLayout.setVisibility(View.GONE);

    }

    /**
     * The input is cleared only after the text has been handed to ChatSender.
     */
    private void sendTextMessage() {
        chatManager.sendText(inputEdit.getText().toString());
        inputEdit.setText("");
    }

    /**
     * Walks backwards from the newest entry, skipping entries flagged issend, and takes the first
     * unflagged time. For times [10 unflagged, 20 flagged, 30 flagged] it picks 10; if every entry
     * is flagged it falls back to the newest, 30; an empty list leaves latestTime unchanged.
     */
    private void updateLastMessageTime() {
        if (!ListUtil.isEmptyOrNull(chatManager.chatTables)) {
            boolean findRealMessage = false;
            int size = chatManager.chatTables.size();
            for (int i = size - 1; i >= 0; i--) {
                ChatTable chatTable = chatManager.chatTables.get(i);
                if (chatTable.issend) {
                    continue;
                } else {
                    latestTime = chatTable.time;
                    findRealMessage = true;
                    break;
                }
            }
            if (!findRealMessage) {
                latestTime = chatManager.chatTables.get(chatManager.chatTables.size() - 1).time;
            }
        }
    }

    /**
     * Also called from onNewXmppMessage on an EventBus ASYNC thread. requestTime is set to
     * Long.MAX_VALUE before LoadTask is submitted.
     */
    public void loadOlderMessages() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        if (messageLoader == null) {
            messageLoader = new MessageManager(getActivity().getApplication());
        }
        requestTime = Long.MAX_VALUE;

        executor.submit(new LoadTask(this));

    }

    /**
     * Called from initUserData for chatType 1, from onRemoteUserInfo once the profile is known,
     * and from onAppBackForeEvent after a foreground reload.
     */
    public void startBackgroundInit() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        if (messageLoader == null) {
            messageLoader = new MessageManager(getActivity().getApplication());
        }

        executor.submit(new ReloadHistoryTask(this));

    }

    /**
     * Guarded by released so a second call returns at once. Unregistering from EventBus stops
     * events after the view is gone; shutdown refuses new tasks and shutdownNow then interrupts
     * any that are running. ChatSender.release runs last.
     */
    public void releaseChat() {
        if (released) {
            return;
        }
        released = true;

        parentView.release();

        MediaPlayerUtil.getInstance().setListener(null);
        EventBus.getDefault().unregister(this);

        if (executor != null) {
            executor.shutdown();
            executor.shutdownNow();
        }

        chatManager.release();


    }

    /**
     * 全部已读
     */
    public void markMessagesRead() {
        if (chatType == 1) {
            return;
        }
        chatManager.flushQueue();
    }

    /**
     * Reads remoteUser.mobile, so it relies on onRemoteUserInfo having run; that handler also
     * makes rightLayout visible only when the mobile number is non-empty.
     */
    private void showContactDialog() {
        if (contactDialog == null) {
            contactDialog = new CallTipDialog(getActivity());
        }
        contactDialog.setPhoneNumber(remoteUser.mobile);
        contactDialog.setListener(new CallPhoneCallback(this));
        contactDialog.show();
    }

    private void showFollowDialog() {

    }

    private void showBlackDialog() {

    }

    /**
     * Slides the panel to offset 0 and shows the placeholder; hideEmoticonPanel reverses both
     * steps.
     */
    final void showEmoticonPanel() {
        if (emoticonView == null) {
            return;
        }
        emoticonView.slideTo(0, 75);
        emoticonPlaceholder.setVisibility(View.VISIBLE);
        emoticonShown = true;
    }

    /**
     * Sets the panel height to 134dp, the same distance hideEmoticonPanel slides the sticker
     * panel.
     */
    private void showMorePanel() {
        moreLayout.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = moreLayout.getLayoutParams();
        params.height = DisplayUtil.dip2px(134, getActivity());
    }

    private void showNetErrorTip() {
        if (netErrorLayout != null) {
            netErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showSendFailTip(String tip) {
        showHint(tip);
    }

    /**
     * Built once and reused; the choice made in it comes back through ChatFragmentCallback.
     */
    private void showPicDialog() {
        if (picDialog == null) {
            picDialog = new PhotoTypeDialog(getActivity());
            picDialog.setListener(new ChatFragmentCallback(this));
        }
        picDialog.show();
    }

    final void showChooseDialog() {
        if (popupDialog == null) {
            popupDialog = new ReportReasonDialog(getContext());
            popupDialog.setListener(new ChatFragmentTextCallback(this));
        }
        popupDialog.show();
    }

    private void initListeners() {


    }

    private void initDefaults() {

    }

    /**
     * The grant result is handled by CameraObserver; the RxPermissions helper is created once and
     * shared with requestAudioPermission.
     */
    public void requestCameraPermission() {
        if (permissionHelper == null) {
            permissionHelper = new RxPermissions(this);
        }
        permissionHelper.request("android.permission.CAMERA")
                .subscribe(new CameraObserver(this));
    }

    /**
     * Triggered by the voice button; the grant result goes to VisibilityObserver.
     */
    public void requestAudioPermission() {
        if (permissionHelper == null) {
            permissionHelper = new RxPermissions(this);
        }
        permissionHelper.request("android.permission.RECORD_AUDIO")
                .subscribe(new VisibilityObserver(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled pickers and captures are ignored.
        if (resultCode == -1) {
            switch (requestCode) {
                case 2:
                    // The picker's isreviewonce flag is copied to ChatSender before the sends, so
                    // every picture in this batch is sent with reviewCount 1 when it is set and -1
                    // otherwise.
                    boolean isreviewonce = data.getBooleanExtra("isreviewonce", false);
                    chatManager.isPaused = isreviewonce;
                    if (chatManager.isPaused) {
                        chatManager.reviewCount = 1;
                    } else {
                        chatManager.reviewCount = -1;
                    }
                    ArrayList<String> picPaths = data.getStringArrayListExtra("PICS");
                    picItems.clear();
                    if (picPaths != null && picPaths.size() != 0) {
                        for (String path : picPaths) {
                            PhotoDataItem item = new PhotoDataItem(path);
                            picItems.add(item);
                            chatManager.sendPicAsync(path);
                        }
                    }
                    break;
                case 3:
                    // Uses the picPath stored when the capture began; the returned Intent's data
                    // is not read.
                    chatManager.sendPicAsync(picPath);
                    break;
                case 17:
                    ArrayList<String> videoPaths = data.getStringArrayListExtra("VIDEOS");
                    picItems.clear();
                    if (videoPaths != null && videoPaths.size() != 0) {
                        for (String path : videoPaths) {
                            PhotoDataItem item = new PhotoDataItem(path);
                            picItems.add(item);
                            chatManager.sendVideoAsync(path);
                        }
                    }
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppBackForeEvent(AppBackForeEvent event) {
        // On returning to the foreground the list is rebuilt from scratch: the cache is cleared,
        // the shared list emptied, oldestTime reset, and history reloaded, while latestTime keeps
        // its old value until results arrive.
        if (!event.isOnBack) {//本聊天页切回前台
            clearChatCache(true);
            chatManager.chatTables.clear();
            chatAdapter.notifyDataSetChanged();
            oldestTime = Long.MAX_VALUE;
            startBackgroundInit();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallSendInvite(SendInviteData inviteData) {
        // Invites without a ticket id are ignored; otherwise the invite fields are copied onto
        // ChatSender before flushQueueAsync sends them.
        if (StringUtil.isEmptyOrNull(inviteData.ticketid)) {
            return;
        }
        chatManager.inviteTicket = inviteData.ticketid;
        chatManager.roomNumber = inviteData.roomnumber;
        chatManager.inviteValid = inviteData.valied;
        chatManager.inviteType = inviteData.invite_type;
        chatManager.flushQueueAsync();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallToVoiceCall(VoiceCallData voiceCallData) {
        // Drops VoiceCallData whose idCode differs from this instance's hashCode, the value given
        // to the adapter in initChatList.
        if (voiceCallData.idCode != hashCode()) {
            return;
        }
        showVoiceCallTip();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatClearEvent(ChatClearEvent chatClearEvent) {
        // The visible list is emptied at once while DeleteChatTask removes stored messages on its
        // own thread.
        chatManager.chatTables.clear();

        Thread t = new Thread(new DeleteChatTask(this));
        t.start();

        if (chatAdapter != null) {
            chatAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatListResult(UserChatData chatData) {

        // Handles a page of older history. The page is sorted with MessageTimeComparator and
        // inserted at the front, so older pages stack above newer ones. With 10 entries shown and
        // a 15-entry page, lastIndex becomes 14 and scrolling there leaves the previous top entry,
        // now at 15, just below.
        ArrayList<ChatTable> list = chatData.list;
        if (firstLoad) {
            sendShopInfo();
            firstLoad = false;
        }

        if (ListUtil.isEmptyOrNull(list)) {
            lastIndex = -1;
        } else {
            if (firstLoad) {
                chatManager.chatTables.clear();
            }
            sortMessages(list);
            chatManager.chatTables.addAll(0, list);
            lastIndex = list.size() - 1;
        }

        // oldestTime comes from the first entry and ChatSender's last chat from the final one, so
        // both reflect the merged list rather than just the new page.
        if (!ListUtil.isEmptyOrNull(chatManager.chatTables)) {
            oldestTime = chatManager.chatTables.get(0).time;
            ChatTable chatTable = chatManager.chatTables.get(chatManager.chatTables.size() - 1);

            updateLastMessageTime();

            chatManager.setLastChat(chatTable);
        }

        if (chatAdapter != null) {
            chatAdapter.notifyDataSetChanged();
        }
        if (lastIndex >= 0) {
            recyclerView.scrollToPositionWithOffset(lastIndex, 0);
        }
        // Ends the pull-to-load spinner even when the page was empty.
        pullLayout.finishLoading();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_send:
                sendTextMessage();
                break;
            case R.id.iv_voicecall:
                showVoiceCallTip();
                break;
            case R.id.iv_shop_close:
                shopInfoLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_shop_send:
                sendShopInfo();
                break;
            case R.id.iv_voice:
                requestAudioPermission();
                break;
            case R.id.iv_input:
                showTextInput();
                break;
            case R.id.iv_back:
                if (chatListener != null) {
                    chatListener.onEvent();
                }
                break;
            // While the keyboard is up a tap only closes it and records emojiOpened; otherwise it
            // toggles the sticker panel and scrolls to the bottom when opening it.
            case R.id.iv_emoji:
                if (panelOpen) {
                    hidePanels();
                }
                if (moreLayout.getVisibility() != View.GONE) {
                    hideMorePanel();
                }
                if (isKeyboardVisible()) {
                    hideKeyboard(getActivity(), v);
                    emojiOpened = true;
                } else {
                    if (emoticonShown) {
                        hideEmoticonPanel();
                    } else {
                        showEmoticonPanel();
                        recyclerView.scrollToBottom();
                    }
                }
                break;
            case R.id.iv_gift:
                // Gifts are refused in chatType 1 with a hint, before any panel state changes.
                if (1 == chatType) {
                    showHint(getResources().getString(R.string.group_gift_tip));
                    return;
                }
                moreLayout.setVisibility(View.INVISIBLE);
                if (emoticonShown) {
                    hideEmoticonPanel();
                }
                if (panelOpen) {
                    hidePanels();
                    if (moreLayout.getVisibility() != View.GONE) {
                        hideMorePanel();
                    }
                } else {
                    showGiftPanel();
                    recyclerView.scrollToBottom();
                }
                break;
            case R.id.iv_more:
                // Four cases: more panel visible with no keyboard closes it; panel gone with
                // keyboard up only closes the keyboard; panel gone with no keyboard swaps the
                // sticker panel for the more panel; any other state closes panels and shows the
                // more panel.
                if (moreLayout.getVisibility() == View.VISIBLE && !isKeyboardVisible()) {
                    hideMorePanel();
                } else if (moreLayout.getVisibility() == View.GONE && isKeyboardVisible()) {
                    hideKeyboard(getActivity(), v);
                } else if (moreLayout.getVisibility() == View.GONE && !isKeyboardVisible()) {
                    hideEmoticonPanel();
                    showMorePanel();
                    recyclerView.scrollToBottom();
                } else {
                    hidePanels();
                    showMorePanel();
                    recyclerView.scrollToBottom();
                }

                break;
            case R.id.iv_pic:
                showPicDialog();
                break;
            case R.id.iv_choose:
                openImagePicker();
                hideMorePanel();
                break;
            case R.id.iv_take:
                requestCameraPermission();
                hideMorePanel();
                break;
            case R.id.rightRL:
                showContactDialog();
                break;
            case R.id.iv_report:
                showReportDialog();
                break;
            case R.id.cl_shop_info:
                openShopDetail();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate so the subscribers are in place from the earliest point
        // of the lifecycle; releaseChat unregisters.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Passing false also clears App.netHost, which onSetupContent set to remoteId; the
        // IMConversationsResponse posted here mirrors the one posted on setup.
        clearChatCache(false);
        if (ioHelper != null) {
            ioHelper.unregister();
        }
        EventBus.getDefault().post(new IMConversationsResponse());
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The view teardown is where EventBus and the executor are released.
        releaseChat();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmojiClickEvent(EmojiClickEvent emojiClickEvent) {
        // Inserts at the cursor, and appends when there is no cursor (-1) or it sits at the end.
        // For text "ab", cursor 1 gives a, emoji, b; cursor 2 equals the length and appends, with
        // the same result.
        int index = inputEdit.getSelectionStart();
        Editable editable = inputEdit.getEditableText(); //获取EditText的文字
        if (index < 0 || index >= editable.length()) {
            editable.append(emojiClickEvent.plistQqEmojiInfo.emojiV);
        } else {
            editable.insert(index, emojiClickEvent.plistQqEmojiInfo.emojiV); //光标所在位置插入文字
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmoticonClickEvent(EmoticonClickEvent emoticonClickEvent) {
        // The sticker path is turned into a full image URL with ApiUrl before it is sent as a GIF.
        chatManager.sendGif(ApiUrl.getImageUrl(emoticonClickEvent.path));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmoticonListEvent(EmoticonListEvent emoticonListEvent) {
        // Lists requested by other instances carry a different hashCode and are ignored, as are
        // null lists; emoticonShown tells the view whether the panel is currently open.
        if (emoticonListEvent.hashCode != hashCode()) {
            return;
        }

        if (emoticonListEvent.list == null) {
            return;
        }
        emoticonView.setEmoticons((BaseActivity) getActivity(), emoticonListEvent.list, getChildFragmentManager(), emoticonShown);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileReceived(FileReceiveEvent event) {

        // Refreshes the whole list when the received file belongs to this conversation's remoteId;
        // both chatType branches apply that same check.
        if (chatType == 1) {
            if (event.userid.equals(remoteId)) {
                chatAdapter.notifyDataSetChanged();
            }
        } else {

            if (event.userid.equals(remoteId)) {
                chatAdapter.notifyDataSetChanged();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIMChatHistory(IMChatHistoryEvent historyEvent) {
        // Only history requests tagged with this instance's hashId trigger a reload.
        if (hashId != historyEvent.hashCode) {
            return;
        }
        loadHistoryMessages();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetConnectEvent(NetConnectEvent event) {
        if (event.isConnectOk) {
            hideNetErrorTip();
        } else {
            // The error text is replaced only when the event carries one; otherwise the previous
            // text stays.
            showNetErrorTip();
            if (!StringUtil.isEmptyOrNull(event.err_tip)) {
                if (errTipView != null) {
                    errTipView.setText(event.err_tip);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onNewXmppMessage(NewXmppMessageEvent event) {
        // Runs on an EventBus ASYNC thread. Type 1 messages are nickname changes handled by
        // onNewXmppMessageMain, so only other types load messages, and reads are flushed only
        // while the screen is not paused.
        if (remoteId.equals(event.remoteid)) {
            if (!paused) {
                markMessagesRead();
            }
            if (event.messageType != 1) {
                loadOlderMessages();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewXmppMessageMain(NewXmppMessageEvent event) {

        // Same event as onNewXmppMessage, but on the main thread so the title view can be updated
        // directly.
        if (remoteId.equals(event.remoteid)) {
            if (event.messageType == 1) {//昵称变更消息，需要切换头部
                remoteName = event.newname;
                titleView.setText(remoteName);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyItemEvent(NotifyItemEvent notifyItemEvent) {
        // Refreshes one row at the position carried by the event, without changing the list.
        chatAdapter.notifyItemChanged(notifyItemEvent.position);
    }

    @Override
    public void onPause() {
        // Stops voice playback before the screen leaves, and sets paused so incoming messages are
        // no longer marked read.
        MediaPlayerUtil.getInstance().stop();
        super.onPause();
        paused = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPicReviewCountChanged(PicReviewCountItem countItem) {
        // The position must still index into chatTables; the new count is written into the entry
        // and then stored and redrawn by notifyItemUpdated.
        ChatTable chatTable = chatManager.chatTables.get(countItem.itemPosition);
        chatTable.reviewcount = countItem.reviewCount;
        notifyItemUpdated(chatTable, countItem.itemPosition);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoteUserInfo(OtherUserData otherData) {
        // Profiles for other users are ignored. ChatChecker is applied to the remote user as well:
        // when it refuses, a toast shows the reason and chatListener is asked to close the screen
        // before any view is updated.
        if (StringUtil.isEmptyOrNull(remoteId)) {
            return;
        }
        if (remoteId.equals(otherData.userid)) {
            remoteUser = otherData.user;
            CheckResult result = ChatChecker.check(remoteUser);
            if (!result.canChat) {
                showToast(result.reason);
                if (chatListener != null) {
                    chatListener.onEvent();
                }
                return;
            }

            setRemoteName(remoteUser.nickname);
            if (!StringUtil.isEmptyOrNull(remoteName)) {
                titleView.setText(remoteName);
            }
            refreshHeader();
            distanceText = otherData.user.getFormatDistance();

            // The call button is shown only when the remote user has a mobile number, which
            // showContactDialog later reads.
            String mobile = remoteUser.mobile;
            if (!StringUtil.isEmptyOrNull(mobile)) {
                rightLayout.setVisibility(View.VISIBLE);
            } else {
                rightLayout.setVisibility(View.INVISIBLE);
            }
            // Avatar URLs combine the user id with an update time, so a changed avatar produces a
            // new URL. History starts only after this point for chatType 0.
            chatManager.remoteAvatar = ApiUrl.getAvatarUrl(remoteId, otherData.user.update_avatar_time);
            if (chatAdapter != null) {
                chatAdapter.setActivity(getActivity());
                chatAdapter.setRemoteAvatar(chatManager.remoteAvatar);
                chatAdapter.setSelfAvatar(ApiUrl.getAvatarUrl(userCache.userid, userCache.update_avatar_time));
            }
            startBackgroundInit();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendFailEvent(SendFailEvent tip) {
        showSendFailTip(tip.tip);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTakeHongBao(TakeHongBaoData takeHongBaoData) {
        // Passes the red packet id from the event to ChatSender's sendSession.
        chatManager.sendSession(takeHongBaoData.hongbaoId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTicketChecked(TicketCheckData checkData) {
        // Only failed checks change anything: the first entry whose id matches has valied set to
        // "0" and is saved and redrawn.
        if (checkData.success) {
            return;
        }
        for (int i = 0; i < chatManager.chatTables.size(); i++) {
            ChatTable data = chatManager.chatTables.get(i);
            if (data.id == checkData.chat_id) {
                data.valied = "0";
                notifyItemUpdated(data, i);
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateItemEvent(UpdateItemEvent updateItemEvent) {

        // Replaces the entry with the same id at the same position and scrolls to it; an update
        // with no match, or a null message, is ignored.
        ChatTable chatMessage = updateItemEvent.chatMessage;
        if (chatMessage == null) {
            return;
        }

        int index = -1;
        for (int i = 0; i < chatManager.chatTables.size(); i++) {
            ChatTable table = chatManager.chatTables.get(i);
            if (table.id == chatMessage.id) {
                index = i;
                break;
            }
        }

        if (index >= 0) {
            chatManager.chatTables.remove(index);
            chatManager.chatTables.add(index, chatMessage);
            chatAdapter.notifyItemChanged(index);
            recyclerView.scrollToPosition(index);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZuoJiaBuyResult(EmoticonBuyResult event) {
        loadEmoticonShop();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void screenShotRegistEvent(ScreenShotRegistEvent screenShotRegistEvent) {
        // Runs on an EventBus BACKGROUND thread; it registers a screenshot callback for the entry
        // at the given position and then starts CountdownRunnable on its own thread.
        requestScreenShotCheck(chatManager.chatTables.get(screenShotRegistEvent.itemPosition), screenShotRegistEvent.itemPosition);
        Thread thread = new Thread(new CountdownRunnable(this));
        thread.start();
    }

    void adjustBottomMargin(final int bottomMargin) {

        // If chatListener exists and onEventFiltered returns true, the margin is left to the
        // listener; with no listener it is always applied. The near-bottom auto-scroll rule from
        // appendGroupNotInTip then follows.
        if (chatListener != null ? !chatListener.onEventFiltered(bottomMargin) : true) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
            params.bottomMargin = bottomMargin;
            bottomLayout.setLayoutParams(params);
        }
        if ((chatManager.chatTables.size() - 1) - recyclerView.getLastVisiblePosition() <= 2) {
            recyclerView.scrollToPositionWithOffset(chatManager.chatTables.size() - 1, 0);
        }
    }

    public void hideKeyboard(Context context, View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    @Override
    protected void onResumeWork() {
        // Counterpart to onPause: clears paused, flushes reads, and refreshes the network tip from
        // the app-wide flag.
        super.onResumeWork();
        paused = false;
        markMessagesRead();
        refreshNetworkState();
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        // All views are looked up here; onSetupListeners and onSetupContent dereference several of
        // them without null checks.
        parentView = (EditParentView) findView(R.id.editParentView);
        titleView = (TextView) findView(R.id.tv_title);
        backListener = (ImageView) findView(R.id.iv_back);
        sendView = (TextView) findView(R.id.tv_send);
        voiceView = (TextView) findView(R.id.tv_voice);
        inputEdit = (EditText) findView(R.id.et_input);
        voiceIcon = (ImageView) findView(R.id.iv_voice);
        inputIcon = (ImageView) findView(R.id.iv_input);
        moreIcon = (ImageView) findView(R.id.iv_more);
        chooseIcon = (ImageView) findView(R.id.iv_choose);
        picIcon = (ImageView) findView(R.id.iv_pic);
        takeIcon = (ImageView) findView(R.id.iv_take);
        giftIcon = (ImageView) findView(R.id.iv_gift);
        voiceCallIcon = (ImageView) findView(R.id.iv_voicecall);
        moreLayout = (LinearLayout) findView(R.id.moreLL);
        voiceRecordView = (VoiceRecordView) findView(R.id.recordview);
        pullLayout = (PullLayout) findView(R.id.pullView);
        recyclerView = (MyRecyclerView) findView(R.id.rv_list);
        bottomLayout = (LinearLayout) findView(R.id.bottomLL);
        modeLayout = (RelativeLayout) findView(R.id.modeRL);
        rightLayout = (RelativeLayout) findView(R.id.rightRL);
        emojiIcon = (ImageView) findView(R.id.iv_emoji);
        emoticonView = (EmoticonChatRL) findView(R.id.chatEmoticonRL);
        emoticonPlaceholder = findView(R.id.v_emoticon_place_holder);
        shopInfoLayout = (ConstraintLayout) findView(R.id.cl_shop_info);
        shopPicView = (ImageView) findView(R.id.iv_shop_pic);
        shopTitleView = (TextView) findView(R.id.tv_shop_txt);
        shopPriceView = (TextView) findView(R.id.tv_shop_price);
        shopCloseIcon = (ImageView) findView(R.id.iv_shop_close);
        shopSendView = (TextView) findView(R.id.tv_shop_send);
        reportIcon = (ImageView) findView(R.id.iv_report);
        topTipLayout = findView(R.id.ll_top_tip);
        topTipView = (TextView) findView(R.id.tv_top_tip);
        netErrorLayout = (LinearLayout) findView(R.id.ll_net_error);
        errTipView = (TextView) findView(R.id.tv_err_tip);
    }

    /**
     * May be called before or after ChatSender exists; onSetupContent also copies the field into a
     * new ChatSender, so either order ends with the same id.
     */
    public void setRemoteId(String remoteid) {
        this.remoteId = remoteid;
        if (chatManager != null) {
            chatManager.remoteId = remoteid;
        }
    }

    /**
     * Same pattern as setRemoteId; onRemoteUserInfo calls it with the profile's nickname.
     */
    public void setRemoteName(String remotename) {
        this.remoteName = remotename;
        if (chatManager != null) {
            chatManager.remoteName = remotename;
        }
    }

    @Override
    protected void onSetupLayout(Bundle savedInstanceState) {
        setLayout(R.layout.fragment_chat);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onSetupListeners(Bundle savedInstanceState) {
        super.onSetupListeners(savedInstanceState);
        backListener.setOnClickListener(this);
        voiceIcon.setOnClickListener(this);
        inputIcon.setOnClickListener(this);
        if (sendView != null) {
            sendView.setOnClickListener(this);
        }
        if (takeIcon != null) {
            takeIcon.setOnClickListener(this);
        }
        if (chooseIcon != null) {
            chooseIcon.setOnClickListener(this);
        }
        if (picIcon != null) {
            picIcon.setOnClickListener(this);
        }
        if (moreLayout != null) {
            moreLayout.setOnClickListener(this);
        }
        if (emojiIcon != null) {
            emojiIcon.setOnClickListener(this);
        }
        if (giftIcon != null) {
            giftIcon.setOnClickListener(this);
        }
        if (voiceCallIcon != null) {
            voiceCallIcon.setOnClickListener(this);
        }
        if (moreIcon != null) {
            moreIcon.setOnClickListener(this);
        }
        rightLayout.setOnClickListener(this);
        // Touch, text, edit-panel, pull, recording and player listeners each take this instance so
        // they can drive its package-private fields and methods.
        inputEdit.setOnTouchListener(new ChatTouchListener(this));
        inputEdit.addTextChangedListener(new InputTextWatcher(this));
        parentView.setEditListener(new InputPanelListener(this));
        pullLayout.setPullListener(new PullRefreshListener(this));
        voiceRecordView.setListener(new VoiceRecordListener(this));
        voiceView.setOnTouchListener(new VoiceTouchListener(this));
        MediaPlayerUtil.getInstance().setListener(new PlayerListener(this));
        shopInfoLayout.setOnClickListener(this);
        shopCloseIcon.setOnClickListener(this);
        shopSendView.setOnClickListener(this);
        reportIcon.setOnClickListener(this);
        if ("2".equals(remoteId)) {
            reportIcon.setVisibility(View.INVISIBLE);
        } else {
            reportIcon.setVisibility(View.VISIBLE);
        }
    }

    void requestUserAction(String userid) {
        if (userLoader == null) {
            userLoader = new UserRepository(getActivity().getApplication());
        }
        userLoader.requestUserAction(getActivity(), userid);
    }

    private boolean initialLoad = true;

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);

        // The first-run flag shows modeLayout, but setModeHidden runs afterwards, so modeHidden =
        // true still hides it.
        if (FeatureConfig.isFirstRun) {
            modeLayout.setVisibility(View.VISIBLE);
        } else {
            modeLayout.setVisibility(View.GONE);
        }
        setModeHidden(modeHidden);

        // Both pull header and footer are disabled here.
        pullLayout.setNeedFooter(false);
        pullLayout.setNeedHeader(false);

        if (!StringUtil.isEmptyOrNull(remoteName)) {
            titleView.setText(remoteName);
        }
        refreshHeader();
        refreshShopInfo();
    }

    public void setShopInfo(ShopInfo shopInfo) {
        this.shopInfo = shopInfo;
    }

    public void setModeHidden(boolean hidden) {
        this.modeHidden = hidden;
        // Only hides; passing false does not make modeLayout or the more icon visible again.
        if (modeHidden) {
            if (modeLayout != null) {
                modeLayout.setVisibility(View.GONE);
            }
            if (moreIcon != null) {
                moreIcon.setVisibility(View.GONE);
            }
        }
    }

    private void notifyItemUpdated(ChatTable chatTable, int position) {
        // The change is saved on a new thread while the row redraws on the caller's thread.
        new Thread(new SaveTableTask(this, chatTable)).start();
        if (chatAdapter != null) {
            chatAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Keeps the field and an existing ChatSender in step; onSetupContent copies the field into a
     * new ChatSender.
     */
    public void setChatType(int chatType) {
        this.chatType = chatType;
        if (chatManager != null) {
            chatManager.chatType = chatType;
        }
    }

    private ArrayList<ChatTable> sortMessages(ArrayList<ChatTable> chatTables) {
        // Sorts in place and returns the same list, so callers may ignore the result.
        Collections.sort(chatTables, new MessageTimeComparator());
        return chatTables;
    }

    private void requestScreenShotCheck(final ChatTable chatTable, final int position) {
        // The callback carries the entry and its position.
        ioHelper.register(getActivity(), new ScreenShotCallback(this, chatTable, position));
    }

    public void sendCustomMessage(String contentType, String content, String color, String seconds) {
        // Forwards the four string fields unchanged to ChatSender.sendCustom.
        chatManager.sendCustom(contentType, content, color, seconds);
    }

    public void clearChatCache(boolean onBackground) {
        // false means the screen is closing, so App.netHost is cleared too; in both cases
        // ConversationRemover runs on its own thread.
        if (!onBackground) {
            App.getInstance().netHost = null;
        }
        Thread t = new Thread(new ConversationRemover(this));
        t.start();
    }

    public void setChatListener(ChatEventHandler chatListener) {
        this.chatListener = chatListener;
    }

    @Override
    protected void onSetupContent(Bundle savedInstanceState) {
        // hashId, App.netHost and ChatSender's settings are set first because later steps and
        // event handlers read them. If ChatChecker refuses the local user, setup stops before the
        // list is built, leaving chatAdapter null. initChatList must run before initUserData,
        // which sets avatars on the adapter, and before resetChatList, which clears the shared
        // list.
        hashId = hashCode();
        App.getInstance().netHost = remoteId;
        chatManager = new ChatSender(getActivity().getApplication());
        chatManager.setActivity(getActivity());
        chatManager.chatType = chatType;
        chatManager.remoteId = remoteId;
        chatManager.remoteName = remoteName;
        picItems = new ArrayList<PhotoDataItem>();
        released = false;

        userCache = UserCache.getInstance().getCache();
        chatManager.userCache = userCache;
        checkResult = ChatChecker.check(userCache);
        if (!checkResult.canChat) {
            showToast(checkResult.reason);
            if (chatListener != null) {
                chatListener.onEvent();
            }
            return;
        } else {
            if (checkResult.needKoufei) {
                inputEdit.setHint(checkResult.koufeitip);
            }
        }
        chatManager.checkResult = checkResult;
        initChatList();
        initDefaults();

        initUserData();
        resetChatList();
        parentView.setEditView(inputEdit);

        loadEmoticonShop();

        checkGroupMode();
        initListeners();

        // Buyers and sellers each get their own top tip; any other role hides it.
        if (userCache.isBuyer()) {
            topTipLayout.setVisibility(View.VISIBLE);
            topTipView.setText(getString(R.string.chat_player_tip_1));
        } else if (userCache.isSeller()) {
            topTipLayout.setVisibility(View.VISIBLE);
            topTipView.setText(getString(R.string.chat_player_tip_2));
        } else {
            topTipLayout.setVisibility(View.GONE);
        }

        EventBus.getDefault().post(new IMConversationsResponse());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatListResult(UserNewChatData chatData) {

        // Handles a fresh batch: a non-empty batch replaces the whole list, and ChatSender's last
        // chat is taken from the batch's final element before sorting. An empty batch leaves the
        // current list as it is, still re-sorted.
        ArrayList<ChatTable> list = chatData.list;
        if (!ListUtil.isEmptyOrNull(list)) {
            chatManager.chatTables.clear();

            ChatTable chatTable = list.get(list.size() - 1);
            chatManager.setLastChat(chatTable);
            chatManager.chatTables.addAll(list);
        }
        sortMessages(chatManager.chatTables);
        updateLastMessageTime();

        // Jumps to the bottom only when the batch had entries; the near-bottom auto-scroll rule
        // from appendGroupNotInTip then runs in either case.
        if (chatAdapter != null && !ListUtil.isEmptyOrNull(list)) {
            chatAdapter.notifyDataSetChanged();
            recyclerView.scrollToBottom();
        }

        if ((chatManager.chatTables.size() - 1) - recyclerView.getLastVisiblePosition() <= 2) {
            recyclerView.scrollToPositionWithOffset(chatManager.chatTables.size() - 1, 0);
        }

    }

    String buildScreenShotHint(String msg) {
        String hint;
        // A text message gets all four hint parts. A picture message, whose text equals the
        // module_smack_pic string, or empty text gets only parts 1 and 4.
        if (!TextUtils.isEmpty(msg) && !msg.equals(getResources().getString(R.string.module_smack_pic))) {

            hint = getResources().getString(R.string.screen_shot_hint_1) +
                    getResources().getString(R.string.screen_shot_hint_2) +
                    getResources().getString(R.string.screen_shot_hint_3) +
                    getResources().getString(R.string.screen_shot_hint_4);
        } else {

            hint = getResources().getString(R.string.screen_shot_hint_1) +
                    getResources().getString(R.string.screen_shot_hint_4);
        }
        return hint;
    }

    /**
     * Carries the row position that onNotifyItemEvent redraws.
     */
    class NotifyItemEvent implements Serializable {
        public int position;
    }
}
