/*
 * Hosts a Flutter screen and bridges it to the native app. configureFlutterEngine registers the
 * method channel, whose calls go to a MethodCallRouter built around this activity. onResume
 * rebuilds the "home" event channel, whose sink flutterResult carries maps keyed by "action" back
 * to Dart. EventBus subscriptions, registered in onCreate, turn native events (conversation lists,
 * system notices, unread counts, network state, pay results, tab clicks) into those maps. Events
 * carrying a hash are ignored unless it equals activityHash, which is also handed to
 * MessageManager and UserRepository; the executor and both managers are created lazily on first
 * use.
 */
package com.bratetix.commonapp.module.home;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.bratetix.commonapp.config.Constants;
import com.google.gson.Gson;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.App;
import com.bratetix.commonapp.application.AppBackForeEvent;
import com.bratetix.commonapp.cache.SaveCache;
import com.bratetix.commonapp.cache.message.MessageCache;
import com.bratetix.commonapp.cache.user.UserCache;
import com.bratetix.commonapp.module.home.event.BannerItem;
import com.bratetix.commonapp.module.home.event.HomeTabEvent;
import com.bratetix.commonapp.module.home.event.PayInfo;
import com.bratetix.commonapp.module.home.event.ShopInfo;
import com.bratetix.commonapp.module.message.IMConversationsResponse;
import com.bratetix.commonapp.module.message.IMDelEvent;
import com.bratetix.commonapp.module.message.IMTopEvent;
import com.bratetix.commonapp.module.message.MessageManager;
import com.bratetix.commonapp.module.message.SysMsgListData;
import com.bratetix.commonapp.module.message.TotalUnReadData;
import com.bratetix.commonapp.module.message.activity.AllConversationData;
import com.bratetix.commonapp.module.user.NotifyUserData;
import com.bratetix.commonapp.module.user.UserOutData;
import com.bratetix.commonapp.module.user.UserRepository;
import com.bratetix.commonapp.module.user.UserSaveParams;
import com.bratetix.commonapp.activities.ActivityRegistry;
import com.bratetix.commonapp.navigation.contract.Navigator;
import com.bratetix.commonapp.personalfunction.PersonalFunctionNavigator;
import com.bratetix.commonapp.pojo.adv.AdvItem;
import com.bratetix.commonapp.pojo.message.SysNewItem;
import com.bratetix.commonapp.pojo.personalfunction.FunctionItem;
import com.bratetix.commonapp.pojo.user.User;
import com.bratetix.commonapp.util.LogUtil;
import com.bratetix.commonapp.widget.activity.pay.NormalPayInfo;
import com.bratetix.commonbase.config.UrlBuilder;
import com.bratetix.commonbase.event.NetConnectEvent;
import com.bratetix.smack.db.table.Conversation;
import com.bratetix.smack.event.NewXmppMessageEvent;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.util.DateUtil;
import lib.util.ListUtil;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class BaseFlutterActivity extends AbsFlutterAcitivity {

    protected static final String TAG = "BaseFlutterActivity";
    /**
     * Identity hash of this instance, set in onCreate; compared with the hash carried by
     * HomeTabEvent, IMDelEvent, IMTopEvent and NotifyUserData so several hosting activities do not
     * react to each other's events.
     */
    protected int activityHash;
    /**
     * Every push to Dart goes through this sink, and each push is skipped when it is null, so such
     * events are dropped rather than queued.
     */
    EventChannel.EventSink flutterResult;
    MethodChannel pluginChannel;

    private EventChannel flutterChannel;

    /**
     * Last conversation list sent to Dart as string maps; onConversationListResult replaces it,
     * and onGetSysList keeps a system notice entry with id "0" at index 0. The executor is a
     * cached thread pool created by whichever method first submits background work.
     */
    private ArrayList<Map> conversations;    protected ExecutorService executor;
    protected MessageManager messageManager;
    public boolean userRefreshing;
    /**
     * Launch intent from onCreate, replaced by onNewIntent so it always holds the most recent one.
     */
    Intent intent;
    private boolean isTiXian;
    protected boolean isVip = true;
    /**
     * loadConversations lazily creates the MessageManager, tags it with activityHash, then asks
     * for the user list with the arguments 0 and 1000; unlike loadConversationsIfNeeded it does
     * not check whether the app is pending background.
     */
    protected UserRepository userManager;    private boolean needRefresh = false;    private void loadConversations() {
        if (this.messageManager == null) {
            this.messageManager = new MessageManager(getApplication());
        }
        this.messageManager.setMsgType(activityHash);
        this.messageManager.loadUserList(0, 1000);
    }

    private void initFlutterChannel() {
        // The channel name must match the one the Dart side listens on; a new channel and stream
        // handler are built on each call, which happens on every resume.
        flutterChannel = new EventChannel(getFlutterEngine().getDartExecutor(), "com.flutter.jupeiren/home");
        flutterChannel.setStreamHandler(new EventSinkHandler(this));
    }

    final void loginOut() {
        new UserOutData().loginOut();    }

    /**
     * Same logout as loginOut, but with a toast text set first telling the user the account was
     * signed in on another device.
     */
    final void show505NoTicePage() {
        UserOutData out = new UserOutData();
        out.login_toast = "您的账号在新的设备登录,如非本人登录请修改密码";
        out.loginOut();
    }

    /**
     * Sets the flag before the request so code reading userRefreshing sees the refresh as started.
     */
    final void refreshUserInfo() {
        this.userRefreshing = true;
        refreshUserData();    }

    private void clearLastPayOrderId() {
        // Overwrites the stored order id; called before the pay chooser opens and after a pay
        // result has been forwarded, so a result carries an id only if one was saved in between.
        SaveCache.saveLastPayOrderId(getApplication(), "");
    }

    final void openQrScan() {
        ActivityRegistry.createActivity("QRSCANACTIVITY").start(this, null);
    }

    final void openWebView(MethodCall call) {
        // A missing "url" argument yields null, which is put into the extra unchanged.
        String url = call.argument("url");
        Intent intent = new Intent();
        intent.putExtra("URL", url);
        ActivityRegistry.createActivity("WEBACTIVITY").start(this, intent);
    }

    /**
     * Empty hook for subclasses.
     */
    protected void handleMethodCall(MethodCall call) {

    }

    @Deprecated
    protected void handleIntent(Intent data) {
    }

    /**
     * Runs on an EventBus background thread; when the app comes back to the foreground, cancelAll
     * removes every notification this app has posted.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onAppBackForeEvent(AppBackForeEvent event) {
        if (!event.isOnBack) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(this.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickFlutterTabEvent(HomeTabEvent event) {
        // source is the activityHash of the instance the tab click belongs to.
        if (event.source != activityHash) {
            return;
        }

        Map<String, String> result = new HashMap<>();
        result.put("action", "flutter_page");
        // The index is sent as a string, e.g. tab 2 becomes "2".
        result.put("index", ""+event.index);
        if (flutterResult!=null){
            flutterResult.success(result);
        }

        // refreshMessages is an empty hook here, so only subclasses add work after the tab switch.
        refreshMessages();
        LogUtil.d("AbsAliPushReceiver...ClickFlutterTabEvent..." + result+(flutterResult!=null));
    }

    /**
     * Not hash-filtered, so every registered instance rebuilds its list. The system notice entry
     * is dropped by this rebuild until the next onGetSysList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationListResult(AllConversationData data) {
        Map<String, Object> result = new HashMap<>();
        result.put("action", "message");

        conversations = new ArrayList<>();
        List<Conversation> conversationslist = data.list;
        // Sorts the event's own list in place, using Conversation's natural ordering.
        Collections.sort(conversationslist);

        for (Conversation c : conversationslist) {
            Map<String, String> conversation = new HashMap<>();

            // Conversations without a remote id are skipped; null nickname, text or avatar still
            // pass through as null values.
            if (c.remoteid == null) {
                continue;
            }
            conversation.put("id", "" + c.id);
            conversation.put("userid", c.remoteid);
            conversation.put("nickname", c.remotename);
            conversation.put("content", c.text);
            conversation.put("time", "" + c.time);
            conversation.put("unread", "" + c.unreadcount);
            conversation.put("isTop", "" + (c.is_top ? "1" : "0"));
            conversation.put("avatar", c.remoteavatar);

            conversations.add(conversation);
        }
        // The field itself goes into the message, so Dart gets the same list object that
        // onGetSysList later edits.
        result.put("data", conversations);
        if (flutterResult!=null){
            flutterResult.success(result);
        }
        LogUtil.d("chai...onConversationListResult..." + result+"..."+(flutterResult!=null));    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate; activityHash is assigned only after it, so hash checks
        // match this instance once onCreate has finished.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        activityHash = hashCode();
        isTiXian = getIntent().getBooleanExtra("is_ti_xian", false);
        intent = getIntent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetIMConversations(IMConversationsResponse response) {
        // Carries no data; it only tells Dart that conversations changed.
        Map<String, String> result = new HashMap<>();
        result.put("action", "message_refresh");
        if (flutterResult!=null){
            flutterResult.success(result);
        }
        LogUtil.d("flutter...onGetIMConversations..." + result+"..."+(flutterResult!=null));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSysList(SysMsgListData data) {
        // drop the previous platform notice entry (id "0") from the cached list
        if (ListUtil.isEmptyOrNull(conversations)) {
            // conversations is still null if no conversation list has arrived yet.
            conversations = new ArrayList<>();
        } else {
            Iterator<Map> iterator = conversations.iterator();
            while (iterator.hasNext()) {
                Map item = iterator.next();
                if ("0".equals(item.get("id"))) {
                    // Removing through the list and breaking at once means the iterator is never
                    // advanced over the changed list; only the first "0" entry is removed.
                    conversations.remove(item);
                    break;
                }
            }
        }

        ArrayList<SysNewItem> list = data.list;
        if (!ListUtil.isEmptyOrNull(list)) {
            SysNewItem item = list.get(0);
            // Example: lastsysisread false gives unread 1, true gives 0; setDetail sets it true
            // when the notice entry is opened.
            int unread = !MessageCache.getCache(getApplication()).lastsysisread ? 1 : 0;
            // strdate is parsed with the shared seconds-precision date-time pattern.
            long time = DateUtil.formatDate(item.strdate, Constants.dateTimeSecondsFormat);
            Map<String, String> conversation = new HashMap<>();
            conversation.put("id", "0");
            conversation.put("userid", "0");
            conversation.put("nickname", "平台通知");
            conversation.put("content", item.title);
            conversation.put("time", "" + time);
            conversation.put("unread", "" + unread);
            conversation.put("isTop", "0");
            conversation.put("avatar", "");
            // Index 0 keeps the notice above the sorted conversations. With an empty notice list,
            // the conversations are sent without a notice entry.
            conversations.add(0, conversation);
        }

        Map<String, Object> result = new HashMap<>();
        result.put("action", "message");
        result.put("data", conversations);
        if (flutterResult!=null){
            flutterResult.success(result);
        }
        LogUtil.d("chai...onSysMsgListResult..." + result+"..."+(flutterResult!=null));
    }

    /**
     * Runs on a background thread; reloads the list only when the delete belongs to this instance.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onIMDelEvent(IMDelEvent event) {
        if (activityHash != event.hashCode) {
            return;
        }
        loadConversationsIfNeeded();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onIMTopEvent(IMTopEvent event) {
        if (activityHash != event.hashCode) {
            return;
        }
        // Pinning is stored on the user profile rather than through MessageManager.
        saveChatTop(event.isTop, event.toid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetConnectEvent(NetConnectEvent event) {
        Map<String, String> result = new HashMap<>();
        result.put("action", "msg_error_tip");
        // show_tip is "1" when the connection failed and "0" when it is fine; tip_content is
        // forwarded as given, possibly null.
        result.put("show_tip", event.isConnectOk?"0":"1");
        result.put("tip_content", event.err_tip);
        if (flutterResult!=null){
            flutterResult.success(result);
        }
        LogUtil.d("flutter...onNetConnectEvent..." + result+"..."+(flutterResult!=null));
    }

    @Override
    protected void onNewIntent(@NonNull Intent intent) {
        super.onNewIntent(intent);
        this.intent = intent;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMsg(NewXmppMessageEvent event) {
        // Any incoming XMPP message triggers the hook, with no hash filter.
        refreshMessages();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyUserData(NotifyUserData event) {
        // The check matches the hash set on userManager in refreshUserData.
        if (activityHash != event.hashCode) {
            return;
        }
        // chat_top is the cached comma-separated list of pinned user ids.
        String chat_top = UserCache.getInstance().getCache().chat_top;
        if (StringUtil.isEmptyOrNull(chat_top)) {
            loadConversationsIfNeeded();
        } else {
            // Example: "12,34" gives ["12", "34"], which are handed to a background runnable.
            String[] tids = chat_top.split(",");

            if (executor == null) {
                executor = Executors.newCachedThreadPool();
            }
            if (messageManager == null) {
                messageManager = new MessageManager(getActivity().getApplication());
            }
            executor.submit(new ExecuteStringsRunnable(this, tids));

            // submit returns at once, so the background work and this load are not ordered
            // relative to each other; this path skips the pendingBackground check.
            loadConversations();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * EventBus dispatches by parameter type, so every posted Map reaches both this method and
     * onTotalUnReadData(Map); each acts only on its own key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(Map<String, String> event) {
        if (event == null) {
            return;
        }
        String pay_result = event.get("pay_result");
        String lastpayorder = SaveCache.getLastPayOrderId(getApplication());
        if (!StringUtil.isEmptyOrNull(pay_result)) {
            String paytype = "";
            // "pay_ok" sends type "1", "pay_fail" sends "0", any other non-empty value sends an
            // empty type.
            switch (pay_result) {
                case "pay_ok":
                    paytype = "1";
                    break;
                case "pay_fail":
                    paytype = "0";
                    break;
                default:
                    break;
            }
            sendPaySuccess(paytype, lastpayorder);
            // Cleared after sending so the same order id is not attached to a later result.
            clearLastPayOrderId();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            needRefresh = false;
        }
        // Rebuilding the channel on every resume replaces the previous stream handler.
        initFlutterChannel();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void sendTabIndex(int index) {
        // Posted to the UI thread so it can be called from any thread.
        runOnUiThread(new ShowToastResRunnable(this,index));
    }

    /**
     * Receives every String posted on the bus; unlisted strings and "get_history" do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStringEvent(String event) {
        switch (event) {
            case "charge_vip_pay_ok":
                sendPaySuccessType("1");
                break;
            case "charge_vip_pay_fail":
                sendPaySuccessType("0");
                break;
            case "get_history":
                break;
            default:
                break;
        }
    }

    private void sendPaySuccessType(String s) {
        // VIP charge results carry no order id, so "orderid" is left out of the message.
        sendPaySuccess(s,null);
    }

    private void sendPaySuccess(String tyle,String orderId) {
        Map<String, String> result = new HashMap<>();
        result.put("action", "paySuccess");
        result.put("type", tyle);
        // Example: orderId "A1" adds "orderid":"A1"; null or empty omits the key.
        if(!StringUtil.isEmptyOrNull(orderId)){
            result.put("orderid",orderId);
        }
        if (flutterResult!=null){
            flutterResult.success(result);
        }
        LogUtil.d("paySuccess..." + result+(flutterResult!=null));
    }

    protected void sendFlutterPageUpload(String index) {
        Map<String, String> result = new HashMap<>();
        result.put("action", "flutter_page_upload");
        result.put("index", index);
        if (flutterResult!=null){
            flutterResult.success(result);
        }
        LogUtil.d("flutter_page_upload..." + result+"..."+(flutterResult!=null));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTotalUnReadData(TotalUnReadData event) {
        Map<String, String> result = new HashMap<>();
        result.put("action", "chatMessage");
        result.put("unread_num", "" + event.unread);
        if (flutterResult!=null){
            flutterResult.success(result);
        }
        LogUtil.d("flutter..." + result+"..."+(flutterResult!=null));
    }

    /**
     * Nothing is sent when flutter_url is empty or missing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTotalUnReadData(Map<String, String> event) {
        if (event == null) {
            return;
        }
        String flutter_url = event.get("flutter_url");
        String index = "";
        if (!StringUtil.isEmptyOrNull(flutter_url)) {
            // "home" forwards the given id, other pages map to fixed indexes
            switch (flutter_url) {
                case "home":
                    // Example: {"flutter_url":"home","flutter_id":"3"} sends index "3"; with no
                    // flutter_id the index is null.
                    index = event.get("flutter_id");
                    break;
                case "enquiry_detail":
                    index = "1";
                    break;
                default:
                    index = "2";
                    break;
            }
            sendFlutterPageUpload(index);
        }
    }

    protected void loadConversationsIfNeeded() {
        App app = App.getInstance();
        // Skips the reload while App reports it is pending background.
        if (app.pendingBackground) {
            return;
        }
        loadConversations();
    }

    protected void onPageHide() {
    }

    protected void onPageRefresh() {
    }

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        // Plugins are registered before the method channel; its name must match the Dart side.
        GeneratedPluginRegistrant.registerWith(flutterEngine);
        pluginChannel = new MethodChannel(flutterEngine.getDartExecutor(), "com.flutter.jupeiren");
        pluginChannel.setMethodCallHandler(new MethodCallRouter(this));
    }

    private void saveChatTop(boolean isTop, String toid) {
        if (this.userManager == null) {
            this.userManager = new UserRepository(this.getApplication());
        }
        UserSaveParams params = new UserSaveParams();
        if (isTop) {
            params.chat_top = toid;
        } else {
            // Unpinning is encoded as a minus prefix on the same field, e.g. "42" becomes "-42".
            params.chat_top = "-" + toid;
        }

        userManager.saveUser(this, params);
    }

    private void setVipLevel(MethodCall call) {
        String level = call.argument("level");
        // Only "1" means VIP; any other level clears the flag.
        if (level.equals("1")) {
            isVip = true;
        } else {
            isVip = false;
        }
    }

    protected void refreshMessages() {
    }

    /**
     * Posted to the UI thread, so callers on background threads (such as EventBus handlers) may
     * use it.
     */
    public void showToast(String toast) {
        runOnUiThread(new ShowToastRunnable(this,toast));
    }

    protected void refreshUserData() {
        if (this.userManager == null) {
            this.userManager = new UserRepository(getApplication());
        }
        // The hash lets NotifyUserData replies be matched back to this instance.
        userManager.setHashCode(activityHash);
        userManager.refreshUser();    }

    protected void requestUnReadCount() {
        MessageManager.requestUnReadCount();
    }

    final void openFunctionItem(MethodCall call) {
        // The Dart map is turned into a JSONObject and back to JSON text so Gson can bind it to
        // FunctionItem.
        JSONObject action = new JSONObject((HashMap<String, Object>) call.argument("info"));
        Gson gson = new Gson();
        FunctionItem item = gson.fromJson(action.toString(), FunctionItem.class);
        PersonalFunctionNavigator.openFunction(this, item);
        LogUtil.d("chai...", action.toString());
    }

    final void startChatFromDetail(MethodCall call) {
        JSONObject action = new JSONObject((HashMap<String, Object>) call.argument("detail"));

        Gson gson = new Gson();

        // optString returns an empty string when "userid" is absent.
        String id = action.optString("userid");

        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        if (messageManager == null) {
            messageManager = new MessageManager(getActivity().getApplication());
        }
        executor.submit(new ExecuteStringRunnable(this, id));

        messageManager.setMsgType(activityHash);
        // Despite the method name, this path runs a background task for the id and deletes its
        // message history; no chat screen is opened.
        messageManager.deleteHistory(id);
    }

    final void setConversationTop(MethodCall call) {
        JSONObject action = new JSONObject((HashMap<String, Object>) call.argument("detail"));

        String userid = action.optString("userid");
        String isTop = action.optString("isTop");
        // isTop is the current state, so the action is its opposite: "1" unpins (set false),
        // anything else pins. Example: isTop "0" calls setTopUser(userid, "1", true).
        boolean set = !"1".equals(isTop);

        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        if (messageManager == null) {
            messageManager = new MessageManager(getActivity().getApplication());
        }
        executor.submit(new PreloadRunnable(this, userid, set));

        messageManager.setMsgType(activityHash);
        messageManager.setTopUser(userid, set ? "1" : "0", set);
    }

    final void openBanner(MethodCall call) {
        JSONObject action = new JSONObject((HashMap<String, Object>) call.argument("detail"));

        Gson gson = new Gson();
        BannerItem item = gson.fromJson(action.toString(), BannerItem.class);
        if (item == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("TITLE", item.title);
        // The cached token is appended to the banner URL before it is opened.
        String url = UrlBuilder.appendToken(item.url, UserCache.getInstance().getCache().token);
        intent.putExtra("URL", url);
        ActivityRegistry.createActivity("WEBACTIVITY").start(this, intent);
    }

    final void openPay(MethodCall call) {
        JSONObject action = new JSONObject((HashMap<String, Object>) call.argument("detail"));

        Gson gson = new Gson();
        PayInfo item = gson.fromJson(action.toString(), PayInfo.class);
        if (item == null) {
            return;
        }

        // Any earlier stored order id is cleared before the pay chooser opens.
        clearLastPayOrderId();
        NormalPayInfo info = new NormalPayInfo();

        info.alipaytype = item.androidalitype;
        info.wxpaytype = item.androidwxtype;
        info.paytype = item.paytype;
        info.price = item.total_pay;
        info.pay_orderid = item.pay_orderid;
        Intent intent = new Intent();
        // The fixed PAYTYPE extra is passed along with the pay details converted from PayInfo.
        intent.putExtra("PAYTYPE", 7);
        intent.putExtra("NORMALPAYINFO", info);
        ActivityRegistry.createActivity("PAYCHOOSEACTIVITY").start(this, intent);
    }

    final void startChatByUserID(MethodCall call) {
        String id = call.argument("userid");
        // Chatting with oneself is refused with a toast.
        if (id.equals(UserCache.getInstance().getCache().userid)) {
            showToast(getResources().getString(R.string.private_self_tip));
            return;
        }
        ShopInfo shopItem = null;
        if (call.hasArgument("shop_info") && call.argument("shop_info") != null) {
            JSONObject action = new JSONObject((HashMap<String, Object>) call.argument("shop_info"));
            Gson gson = new Gson();
            shopItem = gson.fromJson(action.toString(), ShopInfo.class);
        }
        // When both are present, enquiry_info replaces shop_info and is flagged as an enquiry.
        if (call.hasArgument("enquiry_info") && call.argument("enquiry_info") != null) {
            JSONObject action = new JSONObject((HashMap<String, Object>) call.argument("enquiry_info"));
            Gson gson = new Gson();
            shopItem = gson.fromJson(action.toString(), ShopInfo.class);
            shopItem.isEnquiry_info = true;
        }

        Intent intent = new Intent();
        intent.putExtra("USERID", id);
        if (shopItem != null) {
            intent.putExtra("data", shopItem);
        }

        ActivityRegistry.createActivity("CHATACTIVITY").start(this, intent);
    }

    final void setDetail(MethodCall call) {
        JSONObject info = new JSONObject((HashMap<String, Object>) call.argument("detail"));
        Gson gson = new Gson();

        User user = gson.fromJson(info.toString(), User.class);
        if (user == null) {
            return;
        }
        // Same self check as startChatByUserID.
        if (user.userid.equals(UserCache.getInstance().getCache().userid)) {
            showToast(getResources().getString(R.string.private_self_tip));
            return;
        }

        // Id "0" is the platform notice entry built in onGetSysList; opening it shows the system
        // list and marks the notice read, so the next entry shows unread "0".
        if ("0".equals(user.userid)) {
            MessageCache messageCache = MessageCache.getCache(getActivity().getApplication());
            ActivityRegistry.createActivity("SYSLISTACTIVITY").start(this, null);
            messageCache.lastsysisread = true;
            MessageCache.saveCache(App.getInstance(), messageCache);
        } else {
            Intent intent = new Intent();
            intent.putExtra("USERID", user.userid);
            ActivityRegistry.createActivity("CHATACTIVITY").start(this, intent);
        }
    }

    final void copyText(MethodCall call) {
        String string = call.argument("content");
        // The toast is shown before the copy itself.
        showToast("复制成功");
        StringUtil.copyToClipBoard(this, string);
    }

    final void openAdvUrl(MethodCall call) {
        String url = call.argument("url");
        boolean isUrl = AdvItem.checkIsUrl(this, url);
        // Anything AdvItem.checkIsUrl rejects opens nothing here.
        if (!isUrl) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("URL", url);
        ActivityRegistry.createActivity("WEBACTIVITY").start(this, intent);
    }

    /**
     * Opens the user's level screen under its registry key, titled as Dart asks. When no screen
     * is registered under that key, the call does nothing.
     */
    final void gotoLevelPage(MethodCall call) {
        Navigator navigator = ActivityRegistry.createActivity(ActivityRegistry.MyLevelActivity);
        if (navigator == null) {
            return;
        }
        Intent intent = new Intent();
        // call.argument reads keys only from map or JSON arguments, so the title is added only
        // when Dart sent a map.
        if (call.arguments instanceof Map) {
            String title = call.argument("title");
            intent.putExtra("TITLE", title);
        }
        navigator.start(this, intent);
    }

    @Deprecated
    protected void onPayFinished(String code, String orderid) {

    }

}
