/*
 * Sends the messages of one open chat (text, picture, voice, video, gif, location, gift, product,
 * money, inform, invite and session frames) and keeps the local conversation and failed rows in
 * the per-user database. The caller sets remoteId, chatType, userCache and the activity, then
 * calls connect before sending. Public send methods either run on the calling thread or submit a
 * task object to a lazily created cached thread pool. Each send*Message method reads its payload
 * from instance fields the caller or a send method set beforehand. It then sends either a Smack
 * Message through chat, when chat is set, or a ChatMessage frame serialized with toString through
 * the XmppDatabaseHolder connection. A send that returns false leaves its row stored as failed
 * through keepFailed.
 */
package com.bratetix.commonapp.module.message.chat.b;

import android.app.Activity;
import android.app.Application;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.upload.avatar.AvatarUploader;
import com.bratetix.commonapp.cache.user.UserCache;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.flavors.CheckResult;
import com.bratetix.commonapp.module.home.event.ShopInfo;
import com.bratetix.commonapp.module.message.chat.UserChatData;
import com.bratetix.commonapp.module.message.chat.UserNewChatData;
import com.bratetix.commonapp.pojo.file.UpLoadFileResponse;
import com.bratetix.commonbase.activity.base.BaseActivity;
import com.bratetix.commonbase.cache.OssCache;
import com.bratetix.smack.XmppDatabaseHolder;
import com.bratetix.smack.db.table.ChatDao;
import com.bratetix.smack.db.table.ChatTable;
import com.bratetix.smack.db.table.Conversation;
import com.bratetix.smack.db.table.ConversationDao;
import com.bratetix.smack.event.NewXmppMessageEvent;
import com.bratetix.smack.socket.ChatBody;
import com.bratetix.smack.socket.ChatMessage;
import com.bratetix.smack.xml.ExtraInfoXML;
import com.bratetix.smack.xml.FileXML;
import com.bratetix.smack.xml.GiftXML;
import com.bratetix.smack.xml.InformXML;
import com.bratetix.smack.xml.InviteInfoXML;
import com.bratetix.smack.xml.LocationInfoXML;
import com.bratetix.smack.xml.UserInfoXML;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.util.DateUtil;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.chat.Chat;
import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.chat.ChatManagerListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;

/**
 * One instance serves one peer or group: remoteId and chatType pick the target of every frame, and
 * the payload fields below are overwritten by each new send.
 */
public class ChatSender {

    /**
     * Created on first use by whichever method queues a task and reused until release; a cached
     * pool can run several queued sends at once on separate threads.
     */
    private ExecutorService executor;

    /**
     * lat, lng and address are read by sendLocation and sendLocationMessage, so they must be set
     * before sendLocation runs.
     */
    public String lat;
    public String lng;
    public String address;
    /**
     * Type code written into FileXML and GiftXML; sendMedia, sendGift (3), sendProduct (10) and
     * sendMoney (16) set it, so it holds whatever the last of them stored.
     */
    public int msgType;
    /**
     * Local file path from the latest sendMedia; sendFileMessage uploads this file when fileUrl is
     * empty, and for type 15 it is used as the URL itself.
     */
    public String fileText;
    /**
     * Duration passed to sendVoice; the other media wrappers pass 0. It goes into both the row's
     * interval and the FileXML time.
     */
    public long interval;
    /**
     * informType and screenshotId are read only by sendInformMessage.
     */
    public String informType;
    public String screenshotId;
    public boolean conversationUpdated;


    /**
     * Must be set before any send: it supplies the avatar time, nickname and userid of every
     * UserInfoXML, and its userid selects the database in getChatDao and getConversationDao.
     */
    public UserCache userCache;
    public int chatType = 0;//0单聊  1群聊
    /**
     * Holds the peer's user id in a single chat and the group id in a group chat; saveConversation
     * and the setToUserId or setToGroupId calls both rely on this.
     */
    public String remoteId;
    public String remoteName;
    /**
     * Filled on demand by getRemoteAvatar when empty; resolveAvatar prefers it over a row's own
     * avatar.
     */
    public String remoteAvatar;
    public String remoteNick;
    public boolean isPaused = false;
    /**
     * -1 unless the caller sets it; copied into ChatTable.reviewcount and the FileXML of media
     * sends.
     */
    public int reviewCount = -1;

    /**
     * uploader and ossCache are created on first use by sendFileMessage, sendLocationMessage or
     * uploadFile, from the application context.
     */
    public AvatarUploader uploader;
    public OssCache ossCache;
    public CheckResult checkResult;
    public boolean isUploadingPic; //发送图片时，是否正在上传


    public ArrayList<ChatTable> chatTables;
    public ArrayList<ChatTable> pendingTables;


    /**
     * Null until the first send in this chat; saveConversation loads or inserts it, and its id
     * becomes conversation_id of each row this class builds.
     */
    public Conversation conversation;

    /**
     * Needed for string resources in sendMedia and sendProduct and cast to BaseActivity for the
     * OSS upload, so setActivity must be called with a BaseActivity before those sends.
     */
    Activity activity;
    private Application application;
    /**
     * Set only by connect; reconnect and every socket send go through it, so connect must run
     * first or those calls throw on null.
     */
    private XmppDatabaseHolder connection;

    private ChatManagerListener chatListener = new ChatCreatedListener(this);
    private ChatManager chatManager;
    /**
     * When non-null, most send*Message methods use the Smack path; sendLocationMessage and
     * sendInviteMessage return false instead.
     */
    Chat chat;

    public ChatDao chatDao;
    public ConversationDao conversationDao;

    /**
     * Newest row of the chat, set by setLastChat, sendStored and saveConversation;
     * saveConversation copies its type, time, file, latlng and text into the conversation.
     */
    ChatTable chatTable;

    /**
     * Remote URL of the file being sent. A non-empty value makes sendFileMessage and
     * sendLocationMessage skip the upload; sendMedia and sendLocation copy it to the row and then
     * clear it so the next file is uploaded anew.
     */
    public String fileUrl;
    /**
     * Local path of the location picture that sendLocationMessage uploads.
     */
    public String filePath;
    /**
     * Object name for the OSS upload, built as userid, underscore, current milliseconds and an
     * extension; user 42 at 1000 ms sending a voice clip gives "42_1000.mp3".
     */
    public String picName;
    /**
     * Same value as the row's time in text form; sendMedia sets it before sendFileMessage, which
     * puts it in FileXML as the picid.
     */
    public String picId;

    /**
     * Body text of socket frames built by sendTextMessage, sendFileMessage, sendGiftMessage and
     * sendInviteMessage; sendTextDirect and sendMedia set it.
     */
    String text;

    //赠送礼物
    public String giftId;
    public String giftName;
    public String giftCount;
    public String giftPic;
    /**
     * Row most recently handed to dispatchChatTable.
     */
    public ChatTable currentTable;

    /*赠送商品*/
    public String productId;
    public String flutterUrl;
    public String productTitle;
    public String productSubtitle;
    public String productImg;
    public String price;

    UserChatData userChatData = new UserChatData();

    private UserNewChatData userNewChatData = new UserNewChatData();

    /**
     * Only the application is stored here; every other field is set by the caller or filled
     * lazily.
     */
    public ChatSender(Application application) {
        this.application = application;
    }

    /**
     * Falls back to ApiUrl.getAvatarUrl(remoteId, null) and keeps the result in remoteAvatar, so
     * later rows and resolveAvatar reuse it.
     */
    final String getRemoteAvatar() {
        if (StringUtil.isEmptyOrNull(remoteAvatar)) {
            remoteAvatar = ApiUrl.getAvatarUrl(remoteId, null);
        }
        return remoteAvatar;
    }

    /**
     * Returns true in every case, so the isReady guards in the send methods never stop a send.
     */
    public boolean isReady() {
        return true;
    }


    public synchronized void sendLocation() {//发送位置信息
        if (!isReady()) {
            return;
        }
        // The location row is type 4, the code dispatchChatTable routes to AddressSendTask when it
        // is resent.
        ChatTable msgChatTable = new ChatTable();
        msgChatTable.type = 4;
        msgChatTable.remotename = remoteName;
        msgChatTable.remoteid = remoteId;
        msgChatTable.remoteavatar = getRemoteAvatar();
        msgChatTable.time = DateUtil.getCurrentMS();
        msgChatTable.address = address;
        msgChatTable.lat = lat;
        msgChatTable.lng = lng;
        msgChatTable.file = filePath;
        // A group row carries the group id and name; a single-chat row leaves them unset.
        if (chatType == 0) {
        } else if (chatType == 1) {
            msgChatTable.groupid = remoteId;
            msgChatTable.groupname = remoteName;
        }
        msgChatTable.issend = true;
        msgChatTable.text = address;
        msgChatTable.success = true;
        msgChatTable.msg_id = "0";
        // saveConversation assigns this.conversation, which the next line dereferences; once it is
        // set, later sends in this chat skip the lookup.
        if (conversation == null) {
            saveConversation(msgChatTable);
        }
        msgChatTable.conversation_id = conversation.id;
        // The row time is passed so the frame's userinfo time equals the row's time.
        boolean sent = sendLocationMessage(msgChatTable.time);
        // The URL produced by the upload moves onto the row and is cleared, so the next location
        // or media send uploads its own file.
        if (!StringUtil.isEmptyOrNull(fileUrl)) {
            msgChatTable.fileurl = fileUrl;
            fileUrl = null;
        }
        // Only a failed send is stored here, through keepFailed.
        if (!sent) {
            keepFailed(msgChatTable);
        }
    }

    /**
     * Picture uses type code 1 and no duration; the Async form queues on the executor, while
     * sendPic blocks the caller through upload and send.
     */
    public void sendPicAsync(String path) {
        sendMediaAsync(1, path, 0L);
    }

    public void sendPic(String path) {
        sendMedia(1, path, 0L);
    }

    /**
     * Video uses type code 14; sendVideoAsync below is the queued form.
     */
    public void sendVideo(String path) {
        sendMedia(14, path, 0L);
    }

    public void sendVideoAsync(String path) {
        sendMediaAsync(14, path, 0L);
    }

    /**
     * Voice uses type code 2 and carries its recorded duration into the row and the FileXML time.
     */
    public void sendVoice(String path, long interval) {
        sendMedia(2, path, interval);
    }

    public void sendVoiceAsync(String path, long interval) {
        sendMediaAsync(2, path, interval);
    }

    /**
     * Builds and sends a picture (1), voice (2), video (14) or gif (15) message on the calling
     * thread. msgType, fileText and interval are stored on the instance because sendFileMessage
     * reads them from there rather than from parameters; sends run one at a time, as they share
     * those fields.
     */
    public synchronized void sendMedia(int type, String text, long val) {
        msgType = type;
        fileText = text;
        interval = val;
        if (!isReady()) {
            return;
        }
        // The row is built before the upload, with success true and msg_id "0"; keepFailed later
        // flips success only if sending fails.
        ChatTable msgChatTable = new ChatTable();
        msgChatTable.type = msgType;
        msgChatTable.remotename = remoteName;
        msgChatTable.remoteid = remoteId;
        msgChatTable.remoteavatar = getRemoteAvatar();
        msgChatTable.time = DateUtil.getCurrentMS();
        msgChatTable.reviewcount = reviewCount;
        msgChatTable.isScreenshoted = false;
        if (chatType == 0) {
        } else if (chatType == 1) {
            msgChatTable.groupid = remoteId;
            msgChatTable.groupname = remoteName;
        }
        msgChatTable.issend = true;
        msgChatTable.interval = interval;
        msgChatTable.file = fileText;
        // Each case sets the preview text and a picName whose extension matches the media; any
        // other type code leaves text unset and keeps the previous picName.
        switch (msgType) {
            case 1:
                msgChatTable.text = activity.getResources().getString(R.string.module_smack_pic);
                // isUploadingPic is a caller-set flag copied onto picture rows only.
                if (isUploadingPic) {
                    msgChatTable.isUploading = true;
                }
                picName = UserCache.getInstance().getCache().userid + "_" + DateUtil.getCurrentMS() + ".jpg";
                this.text = msgChatTable.text;
                break;
            case 2:
                msgChatTable.text = activity.getResources().getString(R.string.module_smack_voice);
                picName = UserCache.getInstance().getCache().userid + "_" + DateUtil.getCurrentMS() + ".mp3";
                this.text = msgChatTable.text;
                break;
            case 14:
                msgChatTable.text = activity.getResources().getString(R.string.module_smack_video);
                picName = UserCache.getInstance().getCache().userid + "_" + DateUtil.getCurrentMS() + ".mp4";
                this.text = msgChatTable.text;
                break;
            case 15:
                msgChatTable.text = activity.getResources().getString(R.string.module_smack_gif);
                // Type 15 treats the given text as an already hosted URL, so the upload in
                // sendFileMessage is skipped.
                fileUrl = fileText;
                picName = UserCache.getInstance().getCache().userid + "_" + DateUtil.getCurrentMS() + ".jpg";
                this.text = msgChatTable.text;
                break;
        }
        msgChatTable.success = true;
        msgChatTable.msg_id = "0";
        if (conversation == null) {
            saveConversation(msgChatTable);
        }
        msgChatTable.conversation_id = conversation.id;
        // picId must be set before sendFileMessage, which reads it from the field.
        picId = String.valueOf(msgChatTable.time);
        msgChatTable.picid = String.valueOf(msgChatTable.time);
        boolean sent = sendFileMessage(msgChatTable.time);
        if (!StringUtil.isEmptyOrNull(fileUrl)) {
            msgChatTable.fileurl = fileUrl;
            fileUrl = null;
        }
        if (!sent) {
            keepFailed(msgChatTable);
        }
    }

    /**
     * Sends on the executor; the task keeps its own type, file and duration.
     */
    public void sendMediaAsync(int type, String text, long val) {
        // Lazy creation is shared by every queuing method in this class.
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        executor.submit(new MediaSendTask(this, type, text, val));
    }

    /**
     * sendMedia puts the gif's own URL in fileUrl, so sendFileMessage sees a non-empty URL and
     * skips the upload.
     */
    public void sendGif(String text) {
        sendMediaAsync(15, text, 0L);
    }

    /**
     * The gift fields and msgType are stored on the instance before queuing, because GiftSendTask
     * receives only this sender.
     */
    public void sendGift(String giftId, String giftName, String giftCount, String giftPic) {
        msgType = 3;
        this.giftId = giftId;
        this.giftName = giftName;
        this.giftCount = giftCount;
        this.giftPic = giftPic;
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        executor.submit(new GiftSendTask(this));
    }

    /**
     * As with gifts, ProductSendTask receives only this sender, so the product fields are filled
     * first; sendProductMessage later puts the subtitle into the name and the title into the
     * intro.
     */
    public void sendProduct(ShopInfo shopInfo) {
        msgType = 10;
        productId = shopInfo.getId();
        flutterUrl = shopInfo.getFlutter_url();
        productSubtitle = shopInfo.getSendSubTitle();
        productTitle = shopInfo.getSendTitle();
        productImg = shopInfo.getImgUrl();
        price = shopInfo.price;
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        executor.submit(new ProductSendTask(this));
    }

    /**
     * Queues a resend for a stored row by its type: 0 text, 1, 2, 14 and 15 files, 3 gift, 4
     * location; rows of any other type, such as 10 or 16, are not queued.
     */
    public void dispatchChatTable(ChatTable chatTable) {
        currentTable = chatTable;
        switch (chatTable.type) {
            case 0:
                if (executor == null) {
                    executor = Executors.newCachedThreadPool();
                }
                executor.submit(new TextSendTask(this, chatTable));
                break;
            case 1:
            case 2:
            case 14:
            case 15:
                if (executor == null) {
                    executor = Executors.newCachedThreadPool();
                }
                executor.submit(new FileSendTask(this, chatTable));
                break;
            case 3:
                if (executor == null) {
                    executor = Executors.newCachedThreadPool();
                }
                executor.submit(new GiftInfoSendTask(this, chatTable));
                break;
            case 4:
                if (executor == null) {
                    executor = Executors.newCachedThreadPool();
                }
                executor.submit(new AddressSendTask(this, chatTable));
                break;
        }
    }

    /**
     * Gets a URL first, then sends. With fileUrl empty, it uploads fileText to OSS under picName;
     * if that fails, it tries uploadFile, and a null response returns false without sending
     * anything.
     */
    public boolean sendFileMessage(long time) {
        boolean ret = true;
        if (StringUtil.isEmptyOrNull(fileUrl)) {
            if (uploader == null) {
                uploader = new AvatarUploader(application);
            }
            if (ossCache == null) {
                ossCache = OssCache.getCache(application);
            }
            String fpath = fileText;
            ret = uploader.uploadToOss(((BaseActivity) activity), fpath, ossCache, picName);
            if (ret) {
                // The URL is the OSS domain, a slash, the upload directory and picName, so it
                // refers to the object just uploaded.
                fileUrl = ossCache.upload_file_aliyun_oss_domain
                        + "/"
                        + OssCache.upload_file_aliyun_filedir
                        + picName;
            } else {
                UpLoadFileResponse result = uploadFile(fpath);
                if (result == null) {
                    ret = false;
                } else {
                    ret = true;
                    fileUrl = result.url;
                }
            }
        }
        if (!ret) {
            return false;
        }
        UserInfoXML userInfo;
        // The Smack path sends only the user's avatar and name plus the FileXML; the socket path
        // below also carries the body text, userid and send time.
        if (chat != null) {
            Message message = new Message();
            userInfo = new UserInfoXML();
            userInfo.setAvatar(userCache.update_avatar_time);
            userInfo.setName(userCache.nickname);
            message.addExtension(userInfo);

            FileXML file = new FileXML();
            file.setType(msgType);
            file.setTime(interval);
            file.setFilename(fileUrl);
            file.setReviewcount(reviewCount);
            file.setPicid(picId);
            message.addExtension(file);
            try {
                chat.sendMessage(message);
            } catch (Exception e) {
                return false;
            }
        } else {
            ChatMessage message = new ChatMessage();
            ChatBody chatBody = new ChatBody();
            chatBody.content = text;
            message.body = chatBody;
            userInfo = new UserInfoXML();
            userInfo.setAvatar(userCache.update_avatar_time);
            userInfo.setName(userCache.nickname);
            userInfo.setUserid(userCache.userid);
            userInfo.setTime(String.valueOf(time));
            message.userinfo = userInfo;

            FileXML file = new FileXML();
            file.setType(msgType);
            file.setTime(interval);
            file.setFilename(fileUrl);
            file.setReviewcount(reviewCount);
            file.setPicid(picId);
            message.fileinfo = file;
            // A chatType other than 0 or 1 leaves the frame without a target.
            if (chatType == 0) {
                message.setToUserId(remoteId);
            } else if (chatType == 1) {
                message.setToGroupId(remoteId);
            }
            try {
                // Any exception from the connection counts as a failed send, and the caller then
                // stores the row as failed.
                connection.sendMessage(message.toString());
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    /**
     * Socket-only: with a Smack chat set it returns false at once, so sendLocation stores the row
     * as failed.
     */
    public boolean sendLocationMessage(long time) {
        if (chat != null) {
            return false;
        }
        boolean ret = true;
        if (StringUtil.isEmptyOrNull(fileUrl)) {
            if (uploader == null) {
                uploader = new AvatarUploader(application);
            }
            if (ossCache == null) {
                ossCache = OssCache.getCache(application);
            }
            String fpath = filePath;
            // picName is built here because sendLocation does not set one, and it always gets a
            // .jpg extension.
            picName = UserCache.getInstance().getCache().userid + "_" + DateUtil.getCurrentMS() + ".jpg";
            ret = uploader.uploadToOss(((BaseActivity) activity), fpath, ossCache, picName);
            if (ret) {
                fileUrl = ossCache.upload_file_aliyun_oss_domain
                        + "/"
                        + OssCache.upload_file_aliyun_filedir
                        + picName;
            } else {
                UpLoadFileResponse result = uploadFile(fpath);
                if (result == null) {
                    ret = false;
                } else {
                    ret = true;
                    fileUrl = result.url;
                }
            }
        }
        if (ret) {
            ChatMessage message = new ChatMessage();
            ChatBody chatBody = new ChatBody();
            chatBody.content = address;
            UserInfoXML userInfo = new UserInfoXML();
            userInfo.setAvatar(userCache.update_avatar_time);
            userInfo.setName(userCache.nickname);
            userInfo.setUserid(userCache.userid);
            userInfo.setTime(String.valueOf(time));
            message.userinfo = userInfo;
            message.body = chatBody;

            // The uploaded picture URL travels as the picpath next to the address and coordinates.
            LocationInfoXML locationInfoXML = new LocationInfoXML();
            locationInfoXML.setAddress(address);
            locationInfoXML.setLat(String.valueOf(lat));
            locationInfoXML.setLng(String.valueOf(lng));
            locationInfoXML.setPicpath(fileUrl);
            message.locationinfo = locationInfoXML;
            if (chatType == 0) {
                message.setToUserId(remoteId);
            } else if (chatType == 1) {
                message.setToGroupId(remoteId);
            }
            // ret is reset so only a sendMessage call that returns normally yields true.
            ret = false;
            try {
                connection.sendMessage(message.toString());
                ret = true;
            } catch (Exception e) {
            }
        }
        return ret;
    }


    String money;
    String num;
    String words;


    /**
     * The DAO is opened once per instance from the database of userCache.userid; changing
     * userCache later does not reopen it.
     */
    public ChatDao getChatDao() {
        if (chatDao == null) {
            chatDao = XmppDatabaseHolder.getInstance(application).getDataBase(userCache.userid).chatDao();
        }
        return chatDao;
    }

    public ConversationDao getConversationDao() {
        if (conversationDao == null) {
            conversationDao = XmppDatabaseHolder.getInstance(application).getDataBase(userCache.userid).conversationDao();
        }
        return conversationDao;
    }

    /**
     * Second upload route, used when the OSS upload fails; a null response means the file could
     * not be uploaded.
     */
    public UpLoadFileResponse uploadFile(String path) {
        if (uploader == null) {
            uploader = new AvatarUploader(application);
        }
        return uploader.upload(path);
    }


    /**
     * Records the newest row of the open chat; sendStored and saveConversation build the
     * conversation preview from chatTable.
     */
    public void setLastChat(ChatTable table) {
        chatTable = table;
    }

    /**
     * A custom message from the page is sent as a text message of this chat: the socket frame has
     * no fields for the content type, colour or display seconds, so only the content travels.
     */
    public void sendCustom(String contentType, String content, String color, String seconds) {
        sendText(content);
    }

    /**
     * Stores the row as chatTable before queuing, since ConversationOpenTask receives only this
     * sender.
     */
    public void sendStored(ChatTable table) {
        chatTable = table;
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        executor.submit(new ConversationOpenTask(this));
    }

    /**
     * When the holder is not connected, the old listener and chat are dropped and a chat to
     * remoteId at ApiUrl.imHost is created on the XMPP connection. If that connection is null, it
     * returns before reconnecting the web socket; otherwise the web socket is reconnected in both
     * cases.
     */
    public void connect() {
        connection = XmppDatabaseHolder.getInstance(application);
        if (!connection.isConnected()) {
            if (chatManager != null) {
                chatManager.removeChatListener(chatListener);
            }
            if (chat != null) {
                chat.close();
            }
            XMPPTCPConnection conn = connection.connection;
            if (conn == null) {
                return;
            }
            chatManager = ChatManager.getInstanceFor(conn);
            chatManager.addChatListener(chatListener);
            chatManager.createChat(remoteId + "@" + ApiUrl.imHost);
        }
        connection.reconnectWebSocket();
    }

    /**
     * Requires an earlier connect, which sets connection.
     */
    public void reconnect() {
        connection.reconnectWebSocket();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Sends a frame that marks remoteId's messages as read; any exception from the connection
     * yields false.
     */
    public boolean sendReadReceipt() {
        ChatMessage message = new ChatMessage();
        // the empty body is built but not attached to the message
        new ChatBody().content = "";
        message.setMsgRead(remoteId);
        boolean ret = false;
        try {
            connection.sendMessage(message.toString());
            ret = true;
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Detaches the listener, closes the chat and stops the pool; shutdownNow also interrupts
     * running tasks and drops queued ones, so sends still waiting are lost.
     */
    public void release() {
        if (chatManager != null) {
            chatManager.removeChatListener(chatListener);
        }
        if (chat != null) {
            chat.close();
        }
        if (executor != null) {
            executor.shutdown();
            executor.shutdownNow();
        }
    }


    /**
     * Finds the conversation by remoteId in a single chat or by group id in a group chat. When
     * none exists, it inserts an empty one to get an id, then fills and updates it. Unread count
     * is reset to 0, and groupid and groupname take remoteId and remoteName for both chat types.
     */
    public void saveConversation(ChatTable table) {
        chatTable = table;
        if (chatType == 0) {
            conversation = getConversationDao().getByRemoteId(remoteId);
        } else if (chatType == 1) {
            conversation = getConversationDao().getByGroupId(remoteId);
        }
        if (conversation == null) {
            conversation = new Conversation();
            conversation.id = getConversationDao().insert(conversation);
        }
        conversation.remoteavatar = resolveAvatar(chatTable);
        conversation.remotename = remoteName;
        conversation.remoteid = remoteId;
        conversation.unreadcount = 0;
        conversation.type = chatTable.type;
        conversation.time = chatTable.time;
        conversation.file = chatTable.file;
        conversation.latlng = chatTable.latlng;
        conversation.text = chatTable.text;
        conversation.groupid = remoteId;
        conversation.conver_type = chatType;
        conversation.groupname = remoteName;
        getConversationDao().update(conversation);
    }

    /**
     * Prefers the sender's remoteAvatar and falls back to the avatar stored on the row.
     */
    private String resolveAvatar(ChatTable table) {
        if (StringUtil.isEmptyOrNull(remoteAvatar)) {
            return table.remoteavatar;
        }
        return remoteAvatar;
    }


    /**
     * Invite fields are read only by sendInviteMessage and must be set before the task that calls
     * it runs.
     */
    public String inviteTicket;
    public String roomNumber;
    public String inviteType;
    public String inviteValid;

    /**
     * Queues a DelayedTask carrying the given time; resendLast passes the current milliseconds.
     */
    public void sendStatus(long time) {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        executor.submit(new DelayedTask(this, time));
    }

    /**
     * Queues a ReloadTask for this sender.
     */
    public void flushQueue() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        executor.submit(new ReloadTask(this));

    }

    /**
     * Queues an InviteSendTask for this sender.
     */
    public void flushQueueAsync() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        executor.submit(new InviteSendTask(this));
    }

    /**
     * Sends the text field: as the Smack body with avatar and name, or as a socket frame whose
     * userinfo time is the given row time; an exception gives false.
     */
    public boolean sendTextMessage(long time) {
        if (chat != null) {
            Message message = new Message();
            message.addBody("", text);
            UserInfoXML userInfo = new UserInfoXML();
            userInfo.setAvatar(userCache.update_avatar_time);
            userInfo.setName(userCache.nickname);
            message.addExtension(userInfo);
            try {
                chat.sendMessage(message);
            } catch (Exception e) {
                return false;
            }
        } else {
            ChatMessage message = new ChatMessage();
            ChatBody chatBody = new ChatBody();
            chatBody.content = text;
            UserInfoXML userInfo = new UserInfoXML();
            userInfo.setAvatar(userCache.update_avatar_time);
            userInfo.setName(userCache.nickname);
            userInfo.setUserid(userCache.userid);
            userInfo.setTime(String.valueOf(time));
            message.userinfo = userInfo;
            message.body = chatBody;
            if (chatType == 0) {
                message.setToUserId(remoteId);
            } else if (chatType == 1) {
                message.setToGroupId(remoteId);
            }
            try {
                connection.sendMessage(message.toString());
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }


    /**
     * With a Smack chat set, nothing is sent and true is returned. Otherwise, a ChatMessage built
     * with 0 carries the money, num and words stored by sendMoney.
     */
    boolean sendUserInfo(long time) {
        boolean ret = true;
        if (chat != null) {

        } else {
            ChatMessage message = new ChatMessage(0);
            UserInfoXML userInfo = new UserInfoXML();
            userInfo.setAvatar(userCache.update_avatar_time);
            userInfo.setName(userCache.nickname);
            userInfo.setUserid(userCache.userid);
            userInfo.setTime(String.valueOf(time));
            message.userinfo = userInfo;
            message.money = money;
            message.num = num;
            message.words = words;
            if (chatType == 0) {
                message.setToUserId(remoteId);
            } else if (chatType == 1) {
                message.setToGroupId(remoteId);
            }
            try {
                connection.sendMessage(message.toString());
            } catch (Exception e) {
                ret = false;
            }
        }
        return ret;
    }

    /**
     * Empty or null text is dropped before a task is queued; the task keeps its own copy of the
     * text.
     */
    public void sendText(String text) {
        if (StringUtil.isEmptyOrNull(text)) {
            return;
        }
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        executor.submit(new PendingTextTask(this, text));
    }

    /**
     * Sends text on the calling thread. A conversation is created if needed; the row itself is
     * written here only when the send fails (keepFailed).
     */
    public synchronized void sendTextDirect(String text) {
        // text is stored first because sendTextMessage reads the field, not a parameter.
        this.text = text;
        if (StringUtil.isEmptyOrNull(this.text)) {
            return;
        }
        if (!isReady()) {
            return;
        }
        ChatTable msgChatTable = new ChatTable();
        msgChatTable.type = 0;
        msgChatTable.remotename = remoteName;
        msgChatTable.remoteid = remoteId;
        msgChatTable.remoteavatar = getRemoteAvatar();
        msgChatTable.time = DateUtil.getCurrentMS();
        if (chatType == 0) {
        } else if (chatType == 1) {
            msgChatTable.groupid = remoteId;
            msgChatTable.groupname = remoteName;
        }
        msgChatTable.issend = true;
        msgChatTable.text = this.text;
        msgChatTable.success = true;
        // The conversation is loaded or created before its id is read on the following line.
        if (conversation == null) {
            saveConversation(msgChatTable);
        }
        msgChatTable.conversation_id = conversation.id;
        msgChatTable.msg_id = "0";
        if (!sendTextMessage(msgChatTable.time)) {
            keepFailed(msgChatTable);
        }
    }

    /**
     * Sent rows are stored from the server's echo; one that could not go out (no connection) is
     * stored here, marked failed, so the chat shows it with its resend mark. The echo of a resend
     * then takes its place (AppService matches it by the send time).
     */
    void keepFailed(ChatTable table) {
        table.success = false;
        // insert returns the new row id, which is kept on the row; the EventBus post then tells
        // subscribers that this remote id has a new message.
        table.id = getChatDao().insert(table);
        EventBus.getDefault().post(new NewXmppMessageEvent(remoteId));
    }


    /**
     * The Smack path puts msgType into the GiftXML, while the socket frame carries the gift id,
     * name, count and picture with the text field as body.
     */
    public boolean sendGiftMessage(long time) {
        if (chat != null) {
            Message message = new Message();
            UserInfoXML userInfo = new UserInfoXML();
            userInfo.setAvatar(userCache.update_avatar_time);
            userInfo.setName(userCache.nickname);
            message.addExtension(userInfo);
            GiftXML giftXML = new GiftXML();
            giftXML.setGiftpic(giftPic);
            giftXML.setGiftname(giftName);
            giftXML.setGiftcount(giftCount);
            giftXML.setGiftid(giftId);
            giftXML.setType(msgType);
            message.addExtension(giftXML);
            try {
                chat.sendMessage(message);
            } catch (Exception e) {
                return false;
            }
        } else {
            ChatMessage message = new ChatMessage();
            ChatBody chatBody = new ChatBody();
            chatBody.content = text;
            UserInfoXML userInfo = new UserInfoXML();
            userInfo.setAvatar(userCache.update_avatar_time);
            userInfo.setName(userCache.nickname);
            userInfo.setUserid(userCache.userid);
            userInfo.setTime(String.valueOf(time));
            message.userinfo = userInfo;
            GiftXML giftXML = new GiftXML();
            giftXML.setGiftpic(giftPic);
            giftXML.setGiftname(giftName);
            giftXML.setGiftcount(giftCount);
            giftXML.setGiftid(giftId);
            message.giftinfo = giftXML;
            if (chatType == 0) {
                message.setToUserId(remoteId);
            } else if (chatType == 1) {
                message.setToGroupId(remoteId);
            }
            try {
                connection.sendMessage(message.toString());
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    /**
     * The socket body is a fixed resource string, so activity must be set. Both paths send the
     * product in an ExtraInfoXML with the action "toproduct".
     */
    public boolean sendProductMessage(long time) {
        if (chat != null) {
            Message message = new Message();
            UserInfoXML userInfo = new UserInfoXML();
            userInfo.setAvatar(userCache.update_avatar_time);
            userInfo.setName(userCache.nickname);
            message.addExtension(userInfo);
            ExtraInfoXML extraInfo = new ExtraInfoXML();
            extraInfo.setImg(productImg);
            extraInfo.setName(productSubtitle);
            extraInfo.setIntro(productTitle);
            extraInfo.setProductid(productId);
            extraInfo.setFlutter_url(flutterUrl);
            extraInfo.setPrice(price);
            extraInfo.setAction("toproduct");
            message.addExtension(extraInfo);
            try {
                chat.sendMessage(message);
            } catch (Exception e) {
                return false;
            }
        } else {
            ChatMessage message = new ChatMessage();
            ChatBody chatBody = new ChatBody();
            chatBody.content = activity.getResources().getString(R.string.chat_send_product_body);
            UserInfoXML userInfo = new UserInfoXML();
            userInfo.setAvatar(userCache.update_avatar_time);
            userInfo.setName(userCache.nickname);
            userInfo.setUserid(userCache.userid);
            userInfo.setTime(String.valueOf(time));
            message.userinfo = userInfo;
            message.body = chatBody;
            ExtraInfoXML extraInfo = new ExtraInfoXML();
            extraInfo.setImg(productImg);
            extraInfo.setName(productSubtitle);
            extraInfo.setIntro(productTitle);
            extraInfo.setProductid(productId);
            extraInfo.setFlutter_url(flutterUrl);
            extraInfo.setPrice(price);
            extraInfo.setAction("toproduct");
            message.extrainfo = extraInfo;
            if (chatType == 0) {
                message.setToUserId(remoteId);
            } else if (chatType == 1) {
                message.setToGroupId(remoteId);
            }
            try {
                connection.sendMessage(message.toString());
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    public boolean sendInformMessage(long time) {
        if (chat != null) {
            Message message = new Message();
            UserInfoXML userInfo = new UserInfoXML();
            userInfo.setAvatar(userCache.update_avatar_time);
            userInfo.setName(userCache.nickname);
            message.addExtension(userInfo);
            InformXML informXML = new InformXML();
            informXML.setPicscreenshotid(screenshotId);
            informXML.setInformtype(informType);
            message.addExtension(informXML);
            try {
                chat.sendMessage(message);
            } catch (Exception e) {
                return false;
            }
        } else {
            // The socket inform frame carries an empty ChatBody; the screenshot id and inform type
            // travel in informinfo.
            ChatMessage message = new ChatMessage();
            ChatBody chatBody = new ChatBody();
            UserInfoXML userInfo = new UserInfoXML();
            userInfo.setAvatar(userCache.update_avatar_time);
            userInfo.setName(userCache.nickname);
            userInfo.setUserid(userCache.userid);
            userInfo.setTime(String.valueOf(time));
            message.userinfo = userInfo;
            message.body = chatBody;
            InformXML informXML = new InformXML();
            informXML.setPicscreenshotid(screenshotId);
            informXML.setInformtype(informType);
            message.informinfo = informXML;
            if (chatType == 0) {
                message.setToUserId(remoteId);
            } else if (chatType == 1) {
                message.setToGroupId(remoteId);
            }
            try {
                connection.sendMessage(message.toString());
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stores type 16 and the amount, count and words before queuing RedPacketSendTask, which
     * receives only this sender.
     */
    public void sendMoney(String text, String num, String words) {
        msgType = 16;
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        this.money = text;
        this.num = num;
        this.words = words;
        executor.submit(new RedPacketSendTask(this));
    }

    /**
     * Queues a RefreshTask for this sender.
     */
    public void resendPending() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        executor.submit(new RefreshTask(this));
    }

    public void resendLast() {
        sendStatus(DateUtil.getCurrentMS());
    }

    /**
     * Socket-only like sendLocationMessage: with a Smack chat set it returns false without
     * sending.
     */
    public boolean sendInviteMessage(long time) {
        if (chat != null) {
            return false;
        }
        ChatMessage message = new ChatMessage();
        ChatBody chatBody = new ChatBody();
        chatBody.content = text;
        UserInfoXML userInfo = new UserInfoXML();
        userInfo.setAvatar(userCache.update_avatar_time);
        userInfo.setName(userCache.nickname);
        userInfo.setUserid(userCache.userid);
        userInfo.setTime(String.valueOf(time));
        message.userinfo = userInfo;
        message.body = chatBody;
        InviteInfoXML inviteInfoXML = new InviteInfoXML();
        inviteInfoXML.setTicketid(inviteTicket);
        inviteInfoXML.setInvite_type(inviteType);
        inviteInfoXML.setValied(inviteValid);
        inviteInfoXML.setRoomnumber(roomNumber);

        message.inviteinfo = inviteInfoXML;
        boolean ret = true;
        if (chatType == 0) {
            message.setToUserId(remoteId);
        } else if (chatType == 1) {
            message.setToGroupId(remoteId);
        }
        try {
            connection.sendMessage(message.toString());
        } catch (Exception e) {
            ret = false;
        }
        return ret;
    }

    /**
     * Set by sendSession and read by sendSessionMessage.
     */
    private String sessionId;

    public void sendSession(String text) {//更换对话框sessionid
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        this.sessionId = text;
        executor.submit(new TimeRefreshTask(this));
    }

    /**
     * With a Smack chat set, nothing is sent and true is returned. Otherwise, a ChatMessage built
     * with 1 carries sessionId as sid to the peer or group.
     */
    final boolean sendSessionMessage(long time) {
        boolean ret = true;
        if (chat != null) {

        } else {
            ChatMessage message = new ChatMessage(1);
            UserInfoXML userInfo = new UserInfoXML();
            userInfo.setAvatar(userCache.update_avatar_time);
            userInfo.setName(userCache.nickname);
            userInfo.setUserid(userCache.userid);
            userInfo.setTime(String.valueOf(time));
            message.userinfo = userInfo;
            message.sid = sessionId;
            if (chatType == 0) {
                message.setToUserId(remoteId);
            } else if (chatType == 1) {
                message.setToGroupId(remoteId);
            }
            try {
                connection.sendMessage(message.toString());
            } catch (Exception e) {
                ret = false;
            }
        }
        return ret;
    }


}
