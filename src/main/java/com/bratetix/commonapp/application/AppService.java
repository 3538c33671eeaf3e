package com.bratetix.commonapp.application;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.cache.message.MessageCache;
import com.bratetix.commonapp.cache.user.UserCache;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.config.Constants;
import com.bratetix.commonapp.module.launcher.launch.LauncherActivity;
import com.bratetix.commonapp.module.main.AppServiceOnCreateEvent;
import com.bratetix.commonapp.module.message.MessageManager;
import com.bratetix.commonapp.module.message.QueryUnReadData;
import com.bratetix.commonapp.module.message.SysMsgListData;
import com.bratetix.commonapp.module.message.TotalUnReadData;
import com.bratetix.commonapp.module.message.UnReadChatTotalData;
import com.bratetix.commonapp.module.message.chat.ChatActivity;
import com.bratetix.commonapp.module.message.chat.UpdateItemEvent;
import com.bratetix.commonapp.module.message.chat.event.SendFailEvent;
import com.bratetix.commonapp.module.network.NetWorkChangeReceiver;
import com.bratetix.commonapp.module.network.NetWorkStatus;
import com.bratetix.commonapp.module.user.NotifyUserData;
import com.bratetix.commonapp.module.versioncheck.VersionCheckHelper;
import com.bratetix.commonapp.module.versioncheck.VersionCheckStatus;
import com.bratetix.commonapp.util.HttpUtil;
import com.bratetix.commonapp.util.LogUtil;
import com.bratetix.commonapp.util.SoundUtil;
import com.bratetix.commonbase.config.StoragePaths;
import com.bratetix.commonbase.event.NetConnectEvent;
import com.bratetix.smack.XmppDatabaseHolder;
import com.bratetix.smack.db.XmppDataBase;
import com.bratetix.smack.db.table.ChatDao;
import com.bratetix.smack.db.table.ChatTable;
import com.bratetix.smack.db.table.Conversation;
import com.bratetix.smack.db.table.ConversationDao;
import com.bratetix.smack.db.table.SessionInfo;
import com.bratetix.smack.event.NewXmppMessageEvent;
import com.bratetix.smack.event.SocketConnectData;
import com.bratetix.smack.event.SocketDisConnectData;
import com.bratetix.smack.socket.ChatReceiveJson;
import com.bratetix.smack.xml.ExtraInfoXML;
import com.bratetix.smack.xml.FileXML;
import com.bratetix.smack.xml.GiftXML;
import com.bratetix.smack.xml.HongBaoXML;
import com.bratetix.smack.xml.InformXML;
import com.bratetix.smack.xml.InviteInfoXML;
import com.bratetix.smack.xml.LocationInfoXML;
import com.bratetix.smack.xml.UserInfoXML;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

import lib.util.Base64;
import lib.util.BitmapUtil;
import lib.util.DateUtil;
import lib.util.PackageUtil;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.json.JSONException;
import org.json.JSONObject;

public class AppService extends Service implements Runnable {
    public static final String TAG = "AppService";
    private static SocketConnectData connectData;
    protected int serviceId;
    private NetWorkStatus networkStatus;
    private WebSocketClient chatClient;
    private Draft_6455 draft;
    boolean stopped;
    private VersionCheckHelper versionChecker;
    private Toast toast;
    private int sysUnread = 0;
    private int chatUnread = 0;
    private TotalUnReadData totalUnRead;
    private MessageManager messageLoader;
    private NetworkChangeCallback networkCallback;
    private NetWorkChangeReceiver networkReceiver;

    /**
     * connectData must already be set by onLoginSuccess, or this throws. A bad chat_host URI is
     * ignored silently.
     */
    private void connectChat() {
        Log.d(TAG, connectData.chat_host);
        try {
            stopped = false;
            // One client is reused for the life of the service. It is created once and afterwards
            // only reconnected when it is closed. An open client is left as it is.
            if (chatClient == null) {
                URI uri = new URI(connectData.chat_host);
                chatClient = new AppWebSocketClient(this, uri, getDraft());
                chatClient.connect();
            } else if (chatClient.isClosed()) {
                chatClient.reconnect();
            }
            // The holder gets the current client so sends made through the holder use this socket.
            XmppDatabaseHolder.getInstance(getApplication()).webSocket = chatClient;
        } catch (URISyntaxException e) {
        }
    }

    private void disconnectChat() {
        // stopped is set before closing so handlers can tell a wanted close from a dropped one.
        stopped = true;
        if (chatClient != null && chatClient.isOpen()) {
            try {
                chatClient.close();
            } catch (Exception e) {
                Log.e(TAG, e.toString(), e);
            }
        }
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
        super.onCreate();
        startForegroundNotice();
        serviceId = hashCode();
        registerNetworkCallback();
        // A login may have posted SocketConnectData before this service existed: ask for it again.
        EventBus.getDefault().post(new AppServiceOnCreateEvent());
    }

    private void startForegroundNotice() {
        // The id is the current time in seconds, cut to an int.
        int pid = (int) (DateUtil.getCurrentMS() / 1000);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), Constants.defaultNotifyChannelId);
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle(getResources().getString(R.string.Appservice_notify_title));
        builder.setContentText(getResources().getString(R.string.Appservice_notify_content));
        try {

            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setClass(getApplication(), LauncherActivity.class);
            builder.setContentIntent(PendingIntent.getActivity(getApplicationContext(), pid, intent, PendingIntent.FLAG_UPDATE_CURRENT));
            // startForeground is followed right away by stopForeground(true), so the notice is
            // removed again at once. Errors, for example a missing channel, are ignored.
            startForeground(pid, builder.build());
            stopForeground(true);
        } catch (Exception e) {
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onAppBackForeEvent(AppBackForeEvent event) {
        if (event.isOnBack) {
            disconnectChat();
        } else {
            connectChat();
        }
    }

    @Override
    public void run() {
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onLoginSuccess(SocketConnectData event) {
        // The login data is kept in a static field so reconnects after network changes can use it.
        connectData = event;
        try {
            connectChat();
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onLoginOut(SocketDisConnectData event) {
        disconnectChat();
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCallToQueryUnread(QueryUnReadData data) {
        try {
            queryUnreadCounts();
            queryUnread();
        } catch (Exception e) {
        }
    }


    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onChatUnReadResult(UnReadChatTotalData data) {
        try {
            chatUnread = data.unread;
            postTotalUnread();
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSysMsgResult(SysMsgListData data) {
        try {
            // System messages add at most one to the total: 0 if the latest one was read,
            // otherwise 1.
            if (MessageCache.getCache(getApplication()).lastsysisread) {
                sysUnread = 0;
            } else {
                sysUnread = 1;
            }
            postTotalUnread();
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onVersionCheckStatus(VersionCheckStatus status) {
        try {
            if (status.status == 0) {
                checkVersion();
            } else if (status.status == 4) {
                showVersionUpdate(status);
            }
        } catch (Exception e) {
        }
    }

    private void checkVersion() {
        if (versionChecker == null) {
            versionChecker = new VersionCheckHelper(getApplication());
        }
        versionChecker.check();
    }

    private void showVersionUpdate(VersionCheckStatus status) {
        if (versionChecker == null) {
            versionChecker = new VersionCheckHelper(getApplication());
        }
        versionChecker.setStatus(status);
        versionChecker.showUpdate();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (networkCallback != null) {
            ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
        }
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        super.onDestroy();
        stopForeground(true);
    }

    private void loadMessages() {
        if (messageLoader == null) {
            messageLoader = new MessageManager(getApplication());
        }
        // The service hash code is used as the message type for this loader.
        messageLoader.setMsgType(serviceId);
        // The user list is loaded from 0 with a limit of 1000.
        messageLoader.loadUserList(0, 1000);
    }

    private Draft_6455 getDraft() {
        if (draft == null) {
            draft = new Draft_6455();
        }
        return draft;
    }

    private void postTotalUnread() {
        // The total is system plus chat unread, for example 1 + 4 = 5. One event object is reused
        // for every post.
        int unread = sysUnread + chatUnread;
        if (totalUnRead == null) {
            totalUnRead = new TotalUnReadData();
        }
        totalUnRead.unread = unread;
        EventBus.getDefault().post(totalUnRead);
    }

    private void queryUnread() {
        if (messageLoader == null) {
            messageLoader = new MessageManager(getApplication());
        }
        messageLoader.countUnread();
    }

    private void queryUnreadCounts() {
        if (messageLoader == null) {
            messageLoader = new MessageManager(getApplication());
        }
        messageLoader.loadSysNotice();
    }

    private void registerNetworkCallback() {//注册网络监听
        // From API 24 a network callback is used. Older versions listen for the connectivity
        // broadcast instead.
        if (Build.VERSION.SDK_INT >= 24) {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            networkCallback = new NetworkChangeCallback(this);
            NetworkRequest request = new NetworkRequest.Builder().build();
            cm.requestNetwork(request, networkCallback);
        } else {
            networkReceiver = new NetWorkChangeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(networkReceiver, filter);
        }
    }


    final void sendPresence() {
        if (chatClient != null) {
            JSONObject json = new JSONObject();
            try {
                json.put("action", "presence");
                json.put("userid", connectData.userid);
                json.put("token", connectData.token);
                // The no_offline_msg flag is always sent as the string "1".
                json.put("no_offline_msg", "1");

                XmppDataBase db = XmppDatabaseHolder.getInstance(getApplication()).getDataBase(connectData.userid);
                SessionInfo info = db.sessionInfoDao().get();
                if (info != null) {
                    // Milliseconds are turned into seconds, for example 1700000000123 becomes
                    // 1700000000. Without session info the field is left out.
                    long last = info.lastTime / 1000;
                    json.put("lastOnlineTime", String.valueOf(last));
                }
            } catch (JSONException e) {
                Log.e(TAG, e.toString(), e);
            }

            try {
                String data = json.toString();
                XmppDatabaseHolder.getInstance(getApplication()).sendMessage(data);
                Log.d(TAG, "send_msg: ->presence");
            } catch (Exception e) {
            }
        }

    }

    final void dispatchMessage(String msg) {
        // The receive time is recorded before parsing, so pings and unknown actions also count as
        // activity.
        App.getInstance().lastPingTime = DateUtil.getCurrentMS();
        ChatReceiveJson json = new Gson().fromJson(msg, ChatReceiveJson.class);
        if (json == null) {
            return;
        }
        // Pings are passed to the database holder's ping and are not stored.
        if (json.isPing()) {
            clearChats();
        } else if ("presence".equals(json.action)) {//上线
        } else if ("chat".equals(json.action)) {
            handleIncoming(false, json);
        } else if ("hello".equals(json.action)) {
            // Hello messages carry no recipient, so our own id is filled in before the common
            // handling.
            json.to = UserCache.getInstance().getCache().userid;
            handleIncoming(false, json);
        } else if ("groupchat".equals(json.action)) {
            handleIncoming(true, json);
        } else if ("rememberchange".equals(json.action)
                || "groupRemind".equals(json.action)
                || "groupCreateSuccess".equals(json.action)) {
        } else if ("changeInfo".equals(json.action)) {
        } else if ("send_fail".equals(json.action)) {
            postSendFail(json.msg);
        } else if ("hongbao".equals(json.action)) {//收到红包
            handleHongbao(json);
        } else if ("online_status".equals(json.action)) {//用户在线状态提醒
        } else if ("reflush_balance".equals(json.action)) {//钻石数变动
            updateBalance(json.userid, json.balance);
        } else if ("remind".equals(json.action)) {//消息提醒
            startRemindTask(json);
        }
    }

    private void startRemindTask(ChatReceiveJson json) {
        new ChatToastThread(this, json).start();
    }

    private String buildScreenshotHint(String text) {
        if (!TextUtils.isEmpty(text)) {
            // A screenshot of a picture message gets only the short hint. Other or empty text gets
            // the short hint too, while other non-empty text gets the full four-part hint.
            if (!text.equals(getResources().getString(R.string.module_smack_pic))) {
                text = getResources().getString(R.string.screen_shot_hint_1) + getResources().getString(R.string.screen_shot_hint_2)
                        + getResources().getString(R.string.screen_shot_hint_3) + getResources().getString(R.string.screen_shot_hint_4);
            } else {
                text = getResources().getString(R.string.screen_shot_hint_3) + getResources().getString(R.string.screen_shot_hint_4);
            }
        } else {
            text = getResources().getString(R.string.screen_shot_hint_3) + getResources().getString(R.string.screen_shot_hint_4);
        }
        return text;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    void onNetworkChanged(Network network) {
        if (networkStatus == null) {
            networkStatus = new NetWorkStatus();
        }
        // Both flags are cleared first, so only the network just reported can set one.
        networkStatus.isWifiValied = false;
        networkStatus.is4GValied = false;
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getNetworkInfo(network);
        if (networkInfo != null) {
            if (NetworkInfo.State.CONNECTED == networkInfo.getState() && networkInfo.isAvailable()) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    networkStatus.isWifiValied = true;
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    networkStatus.is4GValied = true;
                }
                // Reconnection is only tried once login data exists.
                if (connectData != null) {
                    connectChat();
                }
                App.getInstance().netConnected = true;
                EventBus.getDefault().post(new NetConnectEvent(true));
            } else {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    networkStatus.isWifiValied = false;
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    networkStatus.is4GValied = false;
                }
                App.getInstance().netConnected = false;
                EventBus.getDefault().post(new NetConnectEvent(false));
            }
        } else {
            networkStatus.isWifiValied = false;
            networkStatus.is4GValied = false;
            App.getInstance().netConnected = false;
            EventBus.getDefault().post(new NetConnectEvent(false));
        }
        if (networkStatus.is4GValied) {
            LogUtil.debug("网络是4G...");
            show4gTip();
        }
    }

    private void show4gTip() {
        try {
            // The previous tip is cancelled so repeated changes do not stack toasts.
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
            toast = Toast.makeText(getApplication(), getResources().getString(R.string.Net_tip_4g), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
        }
    }

    private void postSendFail(String msg) {
        // An empty or null failure text posts nothing.
        if (StringUtil.isEmptyOrNull(msg)) {
            return;
        }
        SendFailEvent event = new SendFailEvent();
        event.tip = msg;
        EventBus.getDefault().post(event);
    }

    private void handleIncoming(boolean isGroup, ChatReceiveJson json) {
        // Only messages from or to the chat the user has open are stored here. Any other message
        // only plays a sound and reloads the conversation list, then returns. Sender "2" and order
        // tips stay silent and skip the reload too.
        if (!json.from.equals(App.getInstance().netHost) && !json.to.equals(App.getInstance().netHost)) {//不是当前的聊天的会话
            if ("2".equals(json.from) || json.isOrderTip()) {//不播放声音
            } else {
                SoundUtil.play(R.raw.msg);//不是当前的聊天的会话
                loadMessages();
            }
            return;
        }
        boolean issend = false;//是否为伪装发送
        // A system-sent message that carries our own id as sender is turned round: from and to are
        // swapped so it reads as sent by the other side. issend stays true so it is still shown as
        // ours.
        if (json.isSysSend()//伪装发送
                && json.from.equals(connectData.userid)) {//这里交换from和to
            String temp = json.from;
            json.from = json.to;
            json.to = temp;
            issend = true;
            // After the swap, the profile of the other party is in to_userinfo. It is moved to
            // userinfo so the name and avatar below belong to the remote user.
            if (json.to_userinfo != null) {//如果大哥为伪装发给美女，而且美女回复，这时候信息为美女发给大哥，这里将to_userinfo放入userinfo
                json.userinfo = json.to_userinfo;
            }
        }
        String username = json.from;//消息发出用户id
        if (isGroup) {
            // In group chats our own echoed messages are dropped, unless it is a room chat. Room
            // chats return further down anyway, before anything is stored.
            if (!json.isRoomChat() && username.equals(connectData.userid)) {//群消息，不是房间消息,不展现自己发送的消息
                return;
            }
        }

        // For our own messages the conversation key becomes the recipient, so both directions land
        // in the same conversation.
        if (username.equals(connectData.userid)) {
            username = json.to;
            issend = true;
        }
        ExtraInfoXML extrainfo = json.extrainfo;
        UserInfoXML userinfo = json.userinfo;
        FileXML clandi = json.fileinfo;
        GiftXML gift = json.giftinfo;
        LocationInfoXML locationInfoXML = json.locationinfo;
        InformXML informinfo = json.informinfo;
        InviteInfoXML inviteinfo = json.inviteinfo;
        HongBaoXML hongbaoinfo = json.hongbaoinfo;
        String textFormServer = null;//文字消息
        // The userid in userinfo overrides the sender id, except for messages marked as ours.
        // Those keep the recipient chosen above.
        if (userinfo != null && !StringUtil.isEmptyOrNull(userinfo.getUserid()) && !issend) {
            username = userinfo.getUserid();//取出用户userid
        }

        // fileurl keeps the remote address for the ChatTable row. The XML object is rewritten to
        // point at the local cache file, so videofile and conversation.file hold the local path.
        String fileurl = null;//远程文件地址，下载到本地路径
        try {
            if (clandi != null) {
                fileurl = clandi.getFilename();
                // The cache file is named after the current millisecond, for example chatFileDir +
                // "1700000000123". Two files in the same millisecond would get the same name.
                File file = new File(buildCachePath(DateUtil.getCurrentMS() + ""));
                clandi.setFilename(file.getAbsolutePath());
                // Downloads in a group are tagged with the group id (json.to). Private downloads
                // use the resolved remote user id.
                if (isGroup) {
                    downloadFile(json.to, fileurl, file.getAbsolutePath());
                } else {
                    downloadFile(username, fileurl, file.getAbsolutePath());
                }
            } else if (locationInfoXML != null) {
                fileurl = locationInfoXML.getPicpath();
                File file = new File(buildCachePath(DateUtil.getCurrentMS() + ""));
                locationInfoXML.setPicpath(file.getAbsolutePath());
                if (isGroup) {
                    downloadFile(json.to, fileurl, file.getAbsolutePath());
                } else {
                    downloadFile(username, fileurl, file.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }

        // msgType codes used here: 0 text, 1 photo, 2 voice, 3 gift, 4 location, 5 inform, 6/7
        // chat room invite, 9 voice call invite, 10-13 and 17-18 extra info kinds, 14 video, 15
        // gif, 16 hongbao. The value 16 also picks the status branches further down.
        int msgType = 0;//文本消息
        long interval = 0;
        int isreview = -1;
        String picid = null;
        String videofile = null;
        String giftid = null;
        String giftpic = null;
        String giftname = null;
        String giftcount = null;
        String address = null;
        String lat = null;
        String lng = null;
        String valied = null;
        String informType = null;//警告信息
        String screenshotId = null;//截屏消息id
        String ticket_id = null;//邀请id
        String roomnumber = null;//聊天房房间号
        String price = null;
        String intro = null;
        String btnname = null;
        String netimg = null;
        String extraname = null;
        String validdate = null;
        String userpageid = null;
        String productid = null;
        String flutter_url = null;
        String dynamicid = null;
        String hongbao_words = null;
        String hongbao_money = null;
        // Integer.MIN_VALUE marks "no hongbao". It can never equal the statuses 0, 1 or 2 that the
        // branches below test for.
        int hongbao_status = Integer.MIN_VALUE;
        String hongbao_id = null;
        String h5url = null;

        // The branches are checked in priority order. A message with several payloads is typed by
        // the first one present: hongbao, file, gift, location, inform, invite, extra, then plain
        // text.
        if (hongbaoinfo != null) {
            textFormServer = getResources().getString(R.string.chat_send_hongbao_receive);
            msgType = 16;
            hongbao_id = hongbaoinfo.getSid();
            hongbao_money = hongbaoinfo.getBalance();
            hongbao_status = hongbaoinfo.getStatus();
            hongbao_words = hongbaoinfo.getWords();
        } else if (clandi != null) {
            // The file type comes from the server. Types other than 1, 2, 14 and 15 keep
            // textFormServer null.
            msgType = clandi.getType();
            videofile = clandi.getFilename();
            interval = clandi.getTime();
            isreview = clandi.getReviewcount();
            picid = clandi.getPicid();
            if (msgType == 1) {//照片信息
                textFormServer = getResources().getString(R.string.module_smack_pic);
            } else if (msgType == 2) {//语音信息
                textFormServer = getResources().getString(R.string.module_smack_voice);
            } else if (msgType == 14) {//视频信息
                textFormServer = getResources().getString(R.string.module_smack_video);
            } else if (msgType == 15) {//表情
                textFormServer = getResources().getString(R.string.module_smack_gif);
            }

        } else if (gift != null) {
            textFormServer = getResources().getString(R.string.chat_send_gift_receive);
            if (StringUtil.isEmptyOrNull(textFormServer)) {
                textFormServer = getResources().getString(R.string.module_smack_gift);
            }
            msgType = 3;//礼物信息
            giftid = gift.getGiftid();
            giftcount = gift.getGiftcount();
            // The display name joins the name and the count on two lines, for example "Rose" and
            // "3" become "Rose\nx3".
            giftname = gift.getGiftname() + "\nx" + giftcount;
            giftpic = gift.getGiftpic();
        } else if (locationInfoXML != null) {
            textFormServer = locationInfoXML.getAddress();
            msgType = 4;//位置信息
            address = locationInfoXML.getAddress();
            lat = locationInfoXML.getLat();
            lng = locationInfoXML.getLng();

            videofile = locationInfoXML.getPicpath();

        } else if (informinfo != null) {
            textFormServer = null;
            msgType = 5;//警告信息
            informType = informinfo.getInformtype();
            screenshotId = informinfo.getPicscreenshotid();
        } else if (inviteinfo != null) {//邀请信息
            textFormServer = null;
            roomnumber = inviteinfo.getRoomnumber();
            ticket_id = inviteinfo.getTicketid();
            valied = inviteinfo.getValied();
            // An unknown invite_type keeps msgType 0, so the invite is stored as an ordinary text
            // row with null text.
            if ("0".equals(inviteinfo.getInvite_type())) {
                msgType = 6;//聊天房邀请
                textFormServer = getResources().getString(R.string.module_smack_room_1v1);
            } else if ("1".equals(inviteinfo.getInvite_type())) {
                msgType = 7;//聊天房邀请
                textFormServer = getResources().getString(R.string.module_smack_room_paidan);
            } else if ("2".equals(inviteinfo.getInvite_type())) {
                msgType = 9;//语音通话邀请
                textFormServer = getResources().getString(R.string.module_smack_voice_call);
            }
        } else if (extrainfo != null) {
            textFormServer = "";
            if (json.body != null) {
                textFormServer = json.body.content;
            }
            price = extrainfo.getPrice();
            intro = extrainfo.getIntro();
            btnname = extrainfo.getBtnname();
            netimg = extrainfo.getImg();
            extraname = extrainfo.getName();
            validdate = extrainfo.getVailddate();
            dynamicid = extrainfo.getDynamicid();
            productid = extrainfo.getProductid();
            flutter_url = extrainfo.getFlutter_url();
            userpageid = extrainfo.getUserid();
            h5url = extrainfo.getUrl();
            if (extrainfo.isYXTProduct()) {
                msgType = 10;
            } else if (extrainfo.isZuoJia()) {
                msgType = 11;//通用坐架
            } else if (extrainfo.isGuiZu()) {
                msgType = 12;//通用贵族
            } else if (extrainfo.isLiangHao()) {
                msgType = 13;//通用靓号
            } else if (extrainfo.isXuanJue()) {
                msgType = 17;//选觉列表信息
            } else if (extrainfo.isDianPing()) {
                // For reviews, dynamicid is replaced by the post id.
                msgType = 18;//点评
                dynamicid = extrainfo.getPost_id();
            }
        } else {
            textFormServer = json.body != null ? json.body.content : "";
        }
        String avatar;
        String name;
        if (userinfo != null) {
            name = userinfo.getName();
            avatar = ApiUrl.getAvatarUrl(username, userinfo.getAvatar());
        } else {
            name = "";
            avatar = "";
        }
        long ts;
        try {
            // The server sends ts in seconds, and it is stored in milliseconds, for example
            // "1700000000" becomes 1700000000000. A null or non-numeric ts falls back to the
            // current time.
            long cts = Long.valueOf(json.ts);
            ts = cts * 1000;
        } catch (Exception e) {
            ts = DateUtil.getCurrentMS();
        }
        // Room chat messages return here, after any file download has already been started. No
        // row, conversation or session update is written for them.
        if (isGroup) {
            if (json.isRoomChat()) {
                return;//房间消息不留记录
            }
        }

        XmppDataBase db = XmppDatabaseHolder.getInstance(getApplication()).getDataBase(connectData.userid);

        // An inform of type 0 only edits the earlier screenshotted message. Nothing new is
        // inserted, and type 1 does nothing.
        if (msgType == 5) {//警告，更新截屏的消息
            if ("0".equals(informType)) {//截屏
                if (!isGroup) {
                    ChatDao chatDao = db.chatDao();
                    // screenshotId must be a numeric row id. A null or non-numeric value throws
                    // out of this method.
                    ChatTable table = chatDao.getById(Long.valueOf(screenshotId).longValue());
                    if (table != null) {
                        table.isScreenshoted = true;
                        table.text = buildScreenshotHint(table.text);

                        chatDao.update(table);
                        UpdateItemEvent event = new UpdateItemEvent();
                        event.chatMessage = table;
                        EventBus.getDefault().post(event);
                    }
                }
            } else if ("1".equals(informType)) {

            }
        } else if (msgType == 6 && !InviteInfoXML.isValied(valied)) {//聊天房邀请更新状态
            ChatDao chatDao = db.chatDao();
            ChatTable table = chatDao.getByTicketId(ticket_id);
            if (table != null) {
                table.valied = valied;
                chatDao.update(table);
                UpdateItemEvent event = new UpdateItemEvent();
                event.chatMessage = table;
                EventBus.getDefault().post(event);
            }

        } else if (msgType == 9 && !InviteInfoXML.isValied(valied)) {//语音通话邀请,更新状态
            ChatDao chatDao = db.chatDao();
            ChatTable table = chatDao.getByTicketId(ticket_id);
            if (table != null) {
                table.valied = valied;
                chatDao.update(table);
            } else {
                // When no stored invite exists, a placeholder with id -1 is only sent out as an
                // event and never saved. Listeners can still match it by ticket_id.
                table = new ChatTable();
                table.id = -1;
                table.valied = valied;
                table.ticket_id = ticket_id;
            }
            UpdateItemEvent event = new UpdateItemEvent();
            event.chatMessage = table;
            EventBus.getDefault().post(event);
        } else if (msgType == 16 && hongbao_status == 0 && json.from.equals(connectData.userid)) {
            ChatDao chatDao = db.chatDao();
            // The row is found through the last failed message to this recipient, not by hongbao
            // id. The id only becomes known now.
            ChatTable table = chatDao.getFailedByRemote(json.to);
            if (table != null) {
                table.hongbao_id = hongbao_id;
                table.hongbao_status = hongbao_status;
                chatDao.update(table);
                UpdateItemEvent event = new UpdateItemEvent();
                event.chatMessage = table;
                EventBus.getDefault().post(event);
            }

            try {
                UserCache userCache = UserCache.getInstance().getCache();
                long balancel = Long.valueOf(hongbao_money).longValue();
                long mybalance = Long.valueOf(userCache.balance).longValue();
                userCache.balance = String.valueOf(mybalance - balancel);
                NotifyUserData userData = new NotifyUserData();
                userData.userCache = userCache;
                EventBus.getDefault().post(userData);
            } catch (Exception e) {
            }
        } else if (msgType == 16 && hongbao_status == 1) {
            ChatDao chatDao = db.chatDao();
            ChatTable table = chatDao.getByHongbaoId(hongbao_id);
            if (table != null) {
                table.hongbao_status = hongbao_status;
                chatDao.update(table);
                UpdateItemEvent event = new UpdateItemEvent();
                event.chatMessage = table;
                EventBus.getDefault().post(event);
            }
            if (json.from.equals(connectData.userid)) {//自己发出的，增加余额
                try {
                    UserCache userCache = UserCache.getInstance().getCache();
                    long balancel = Long.valueOf(hongbao_money).longValue();
                    long mybalance = Long.valueOf(userCache.balance).longValue();
                    userCache.balance = String.valueOf(mybalance + balancel);
                    NotifyUserData userData = new NotifyUserData();
                    userData.userCache = userCache;
                    EventBus.getDefault().post(userData);
                } catch (Exception e) {
                }
            }

        } else if (msgType == 16 && hongbao_status == 2) {
            ChatDao chatDao = db.chatDao();
            ChatTable table = chatDao.getByHongbaoId(hongbao_id);
            if (table != null) {
                table.hongbao_status = hongbao_status;
                chatDao.update(table);
                UpdateItemEvent event = new UpdateItemEvent();
                event.chatMessage = table;
                EventBus.getDefault().post(event);
            }
        } else {
            ConversationDao conversationDao = db.conversationDao();
            Conversation conversation = null;
            if (isGroup) {
                conversation = conversationDao.getByGroupId(json.to);
            } else {
                conversation = conversationDao.getByRemoteId(username);
            }
            // Our own messages never raise the unread count.
            int addcount = 1;
            if (username.equals(connectData.userid) || issend) {//自己发出的
                addcount = 0;
            }
            if (conversation == null) {
                conversation = new Conversation();
                conversation.unreadcount = addcount;
                // A new conversation is inserted first so its generated id can be given to the
                // chat row below. The remaining fields reach the database through the update call
                // that follows.
                conversation.id = conversationDao.insert(conversation);
            } else {
                conversation.unreadcount += addcount;
            }
            if (isGroup) {
                conversation.conver_type = 1;
            } else {
                conversation.conver_type = 0;
                // For private chats, to is cleared so groupid is stored as null on both the
                // conversation and the row.
                json.to = null;
            }

            // Only a message at least as new as the current preview replaces it. Older messages
            // are still inserted as rows. A system notification is only raised on this path.
            if (ts >= conversation.time) {//更新会话内容
                // A group name is set once and never overwritten. The group picture is replaced by
                // any non-empty value.
                if (!StringUtil.isEmptyOrNull(json.groupname) && StringUtil.isEmptyOrNull(conversation.groupname)) {
                    conversation.groupname = json.groupname;
                }
                if (!StringUtil.isEmptyOrNull(json.grouppic)) {
                    conversation.grouppic = json.grouppic;
                }
                conversation.remoteavatar = avatar;
                conversation.remoteid = username;
                conversation.groupid = json.to;
                conversation.remotename = name;
                conversation.issend = username.equals(connectData.userid) || issend;
                conversation.time = ts;
                conversation.type = msgType;
                conversation.file = videofile;
                conversation.text = textFormServer;
                conversation.giftid = giftid;
                conversation.giftname = giftname;
                conversation.giftcount = giftcount;
                conversation.giftpic = giftpic;
                conversation.address = address;
                conversation.lat = lat;
                conversation.lng = lng;
                notifyConversation(conversation);
            }
            // The update runs even when the preview is not replaced, so the unread count and
            // conversation type are always saved.
            conversationDao.update(conversation);
            ChatTable table = new ChatTable();
            table.fileurl = fileurl;
            table.remotename = name;
            table.conversation_id = conversation.id;
            table.remoteavatar = avatar;
            table.remoteid = username;
            table.groupid = json.to;
            table.conver_type = conversation.conver_type;
            table.time = ts;
            table.issend = username.equals(connectData.userid) || issend;
            table.success = true;
            table.type = msgType;
            table.file = videofile;
            table.interval = interval;
            table.text = textFormServer;
            table.giftid = giftid;
            table.giftname = giftname;
            table.giftcount = giftcount;
            table.giftpic = giftpic;
            table.address = address;
            table.lat = lat;
            table.lng = lng;
            table.reviewcount = isreview;
            table.picid = picid;
            table.isScreenshoted = false;
            table.valied = valied;
            table.ticket_id = ticket_id;
            table.roomnumber = roomnumber;
            table.price = price;
            table.intro = intro;
            table.btnname = btnname;
            table.netimg = netimg;
            table.validtime = validdate;
            table.extraname = extraname;
            table.userpageid = userpageid;
            table.productid = productid;
            table.flutter_url = flutter_url;
            table.dynamicid = dynamicid;
            table.hongbao_words = hongbao_words;
            table.hongbao_status = hongbao_status;
            table.hongbao_money = hongbao_money;
            table.hongbao_id = hongbao_id;
            table.url = h5url;
            table.msg_id = json.msg_id;
            // The echo of a resent message replaces the row kept when its first send failed
            // (ChatSender.keepFailed, msg_id "0"): same peer, same send time in userinfo.
            if (table.issend && !isGroup && userinfo != null) {
                try {
                    ChatTable failed = db.chatDao().getLatestBefore(username, Long.parseLong(userinfo.getTime()));
                    if (failed != null && "0".equals(failed.msg_id) && String.valueOf(failed.time).equals(userinfo.getTime())) {
                        table.id = failed.id;
                    }
                } catch (NumberFormatException e) {
                }
            }
            // The row is inserted before the event, so listeners that reload from the database see
            // the message.
            db.chatDao().insert(table);
            if (isGroup) {
                EventBus.getDefault().post(new NewXmppMessageEvent(json.to));
            } else {
                EventBus.getDefault().post(new NewXmppMessageEvent(username));
            }

            // lastTime records the newest stored message time in milliseconds. sendPresence sends
            // it as lastOnlineTime in seconds.
            SessionInfo sessionInfo = db.sessionInfoDao().get();
            if (sessionInfo == null) {
                sessionInfo = new SessionInfo();
                sessionInfo.unreadCount = 0;
                sessionInfo.lastTime = ts;
                db.sessionInfoDao().insert(sessionInfo);
            } else {
                sessionInfo.lastTime = ts;
                db.sessionInfoDao().update(sessionInfo);
            }

        }

    }

    private String buildCachePath(String message) {
        return StoragePaths.chatFileDir + message;
    }

    private void downloadFile(String from, String url, String message) {
        // The download target is named by the Base64 of the URL, so the same URL always maps to
        // the same file.
        String temp = Base64.encode(url.getBytes());
        String fileUrl = StoragePaths.downloadDir + temp;
        HttpUtil.getInstance(getApplication()).getAsyncWithTag(url, fileUrl, new FileDownloadCallback(this, fileUrl, message, from));
    }

    public void clearChats() {
        try {
            XmppDatabaseHolder.getInstance(getApplication()).ping();
        } catch (Exception e) {
        }
    }

    private void handleHongbao(ChatReceiveJson json) {
        handleIncoming(false, json);
    }

    private void updateBalance(String userid, String balanceS) {
        // Only a balance change for the logged-in user is applied. The balance is stored exactly
        // as the server string.
        if (userid.equals(UserCache.getInstance().getCache().userid)) {
            UserCache.getInstance().getCache().balance = balanceS;
            NotifyUserData userData = new NotifyUserData();
            userData.userCache = UserCache.getInstance().getCache();
            EventBus.getDefault().post(userData);
        }
    }

    private void notifyConversation(Conversation conversation) {
        // No notification is shown while the app is in the foreground.
        boolean isForeground = PackageUtil.isForeground(getApplicationContext());
        if (isForeground) {
            return;
        }
        String title = conversation.remotename;
        String message = conversation.text;
        // remoteid must be a numeric string, or this throws. It is used as both the request code
        // and the notification id, so each contact has one notification that a newer message
        // replaces.
        int pid = Integer.valueOf(conversation.remoteid);
        // A tap opens the chat with the sender.
        Intent intent = new Intent(getApplicationContext(), ChatActivity.class);
        intent.putExtra("USERID", conversation.remoteid);
        showNotification(title, message, pid, intent);
    }

    private void showNotification(String title, String message, int pid, Intent intent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), Constants.defaultNotifyChannelId);
        builder.setAutoCancel(true);
        // Icons come from the login data, so connectData must already be set.
        Bitmap bitmap = BitmapUtil.resToBitmap(getResources(), connectData.largeicon);
        builder.setLargeIcon(bitmap);
        builder.setSmallIcon(connectData.smallicon);
        builder.setTicker(getResources().getString(R.string.module_smack_notify_ticker));
        builder.setContentTitle(title);//标题
        builder.setVisibility(1);
        builder.setContentText(message);//正文
        builder.setContentIntent(PendingIntent.getActivity(getApplicationContext(), pid, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(pid, builder.build());
    }

}
