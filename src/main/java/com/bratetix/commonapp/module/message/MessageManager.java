/*
 * Gathers message data access for the logged-in user. Conversation, friend and chat DAOs are
 * resolved on each call from the database of the currently cached user id. Local queries and HTTP
 * requests deliver their results as objects posted on the default EventBus rather than as return
 * values. Result holders are created lazily and reused, so every post of one kind sends the same
 * instance with new contents. Network callbacks receive this manager and read msgType when the
 * reply arrives, so setMsgType must be called before any request whose event should carry that
 * value.
 */
package com.bratetix.commonapp.module.message;

import android.app.Application;
import android.content.Context;

import com.bratetix.commonapp.cache.user.UserCache;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.module.message.activity.AllConversationData;
import com.bratetix.commonapp.module.message.chat.UserChatData;
import com.bratetix.commonapp.module.message.chat.UserNewChatData;
import com.bratetix.commonapp.pojo.message.SysNewItem;
import com.bratetix.commonapp.util.HttpUtil;
import com.bratetix.smack.XmppDatabaseHolder;
import com.bratetix.smack.db.table.ChatDao;
import com.bratetix.smack.db.table.ChatTable;
import com.bratetix.smack.db.table.Conversation;
import com.bratetix.smack.db.table.ConversationDao;
import com.bratetix.smack.db.table.FriendDao;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import lib.okhttp.simple.RequestParam;
import lib.util.DateUtil;
import lib.util.ListUtil;

public class MessageManager {

    public Application application;
    private UnReadChatTotalData unReadChatTotalData;
    private UserChatData userChatData;
    private UserNewChatData userNewChatData;
    private AllConversationData allConversationData;
    SysMsgListData sysMsgListData;
    /**
     * Read by DelHistoryCallback and TopUserCallback when their replies arrive. ReloadHistoryTask
     * sets it to the fragment's hashId before loading history.
     */
    int msgType;
    /**
     * These flags are set only to true, and only in loadConversations, when a stored row of type
     * 21 or type 20 is seen. Once set, addDefaultConversations stops inserting that type from this
     * instance.
     */
    private boolean hasSavedTypeTwentyOne;
    private boolean hasSavedTypeTwenty;

    public MessageManager(Application application) {

        this.application = application;
    }

    /**
     * The user is looked up from UserCache on every call, so after a user switch the same manager
     * reads the new user's database.
     */
    public ConversationDao getConversationTable() {
        UserCache cache = UserCache.getInstance().getCache();
        return XmppDatabaseHolder.getInstance(application).getDataBase(cache.userid).conversationDao();
    }

    public FriendDao getSessionTable() {
        UserCache cache = UserCache.getInstance().getCache();
        return XmppDatabaseHolder.getInstance(application).getDataBase(cache.userid).friendDao();
    }

    /**
     * The list holds the stored rows, with the system conversation, if any, placed first. Default
     * rows of types 20 and 21 are added when they were not seen. friendlist and nofriendlist are
     * always posted empty and nofriendunread is always 0.
     */
    public void loadConversations() {
        if (allConversationData == null) {
            allConversationData = new AllConversationData();
        }
        ArrayList<Conversation> friendList = new ArrayList<>();
        ArrayList<Conversation> nofriendList = new ArrayList<>();
        ArrayList<Conversation> list = (ArrayList<Conversation>) getConversationTable().getAll();
        Conversation systemConversation = getConversationTable().getSystemConversation();
        if (list == null) {
            list = new ArrayList<>();
        }
        // The system conversation is added before the scan, so its type also counts toward the two
        // flags.
        if (systemConversation != null) {
            list.add(0, systemConversation);
        }
        for (Conversation conversation : list) {
            if (conversation.type == 21) {
                hasSavedTypeTwentyOne = true;
            }
            if (conversation.type == 20) {
                hasSavedTypeTwenty = true;
            }
        }
        allConversationData.list = list;
        // Defaults are inserted at index 0 after the system conversation. With neither type saved,
        // the order becomes type 21, type 20, the system conversation, then the stored rows.
        addDefaultConversations(allConversationData.list);
        allConversationData.friendlist = friendList;
        allConversationData.nofriendlist = nofriendList;
        allConversationData.nofriendunread = 0;

        EventBus.getDefault().post(allConversationData);
    }

    /**
     * Requests one page of system notices; SysNewsCallback handles the reply. isOnlyLast is true
     * only for page 0 with size 1, which is what the no-argument overload asks for, and it is
     * cleared for every other pair. It lives on a shared holder, so it always reflects the latest
     * call.
     */
    public void loadSysNotice(int page, int size) {
        if (sysMsgListData == null) {
            sysMsgListData = new SysMsgListData();
        }

        if (page == 0 && size == 1) {
            sysMsgListData.isOnlyLast = true;
        } else {
            sysMsgListData.isOnlyLast = false;
        }

        RequestParam param = new HttpUtil.ActionParam();
        param.add("page", String.valueOf(page));
        param.add("num", String.valueOf(size));

        HttpUtil.getInstance(application).getAsync(ApiUrl.apiBase + "v5/system/notice?", param, new SysNewsCallback(this));
    }

    /**
     * For each of types 20 and 21 not seen, creates a row stamped with the current time and puts
     * it at the front of the list. The id returned by insert is copied onto the object, and the
     * row is then updated with that id in place.
     */
    private void addDefaultConversations(ArrayList<Conversation> list) {//添加默认会话

        if (!hasSavedTypeTwenty) {
            Conversation conversation = new Conversation();
            conversation.type = 20;
            conversation.time = DateUtil.getCurrentMS();
            list.add(0, conversation);
            conversation.id = (getConversationTable().insert(conversation));
            getConversationTable().update(conversation);
        }
        if (!hasSavedTypeTwentyOne) {
            Conversation conversation2 = new Conversation();
            conversation2.type = 21;
            conversation2.time = DateUtil.getCurrentMS();
            list.add(0, conversation2);
            conversation2.id = (getConversationTable().insert(conversation2));
            getConversationTable().update(conversation2);
        }
    }

    /**
     * Only posts an empty QueryUnReadData event. Counting is left to whichever subscriber handles
     * it.
     */
    public static void requestUnReadCount() {
        QueryUnReadData data = new QueryUnReadData();
        EventBus.getDefault().post(data);
    }

    /**
     * Sets is_top on a stored row exactly when its remoteid appears in tops and clears it on all
     * other rows. Every row is written back, even if unchanged. Example: tops {"a"} with rows a
     * and b gives a true and b false. A null remoteid never matches.
     */
    public void updateTopList(String[] tops) {
        ArrayList<Conversation> list = (ArrayList<Conversation>) getConversationTable().getAll();
        for (Conversation conversation : list) {
            conversation.is_top = false;
            for (String t : tops) {
                if (t.equals(conversation.remoteid)) {
                    conversation.is_top = true;

                }
            }
            getConversationTable().update(conversation);
        }

    }

    public ChatDao getChatMessageTable() {
        UserCache cache = UserCache.getInstance().getCache();
        return XmppDatabaseHolder.getInstance(application).getDataBase(cache.userid).chatDao();
    }

    public void loadSysNotice() {
        loadSysNotice(0, 1);
    }

    /**
     * Only asks the server to delete the history with this peer; local chat rows are not touched
     * here.
     */
    public void deleteHistory(String to) {
        RequestParam param = new HttpUtil.ActionParam();
        param.add("to", to);
        HttpUtil.getInstance(application).getAsync(ApiUrl.apiBase + "v5/JusiIM/delHistory?", param, new DelHistoryCallback(
                this));
    }

    /**
     * Counts complete pages by integer division: 25 items with size 10 gives 2, and an empty or
     * null list gives 0. A size of 0 with a non-empty list throws ArithmeticException.
     */
    public static int getPageCount(ArrayList<SysNewItem> msgs, int size) {
        if (ListUtil.isEmptyOrNull(msgs)) {
            return 0;
        }
        return msgs.size() / size;
    }

    /**
     * Sums unreadcount over the rows the DAO reports as unread, or uses 0 when there are none,
     * then posts the shared holder.
     */
    public void countUnread() {
        if (unReadChatTotalData == null) {
            unReadChatTotalData = new UnReadChatTotalData();
        }

        ArrayList<Conversation> list = (ArrayList<Conversation>) getConversationTable().getUnreadConversations();
        if (ListUtil.isEmptyOrNull(list)) {
            unReadChatTotalData.unread = 0;
        } else {
            int allUnread = 0;
            for (Conversation c : list) {
                allUnread += c.unreadcount;
            }
            unReadChatTotalData.unread = allUnread;
        }

        EventBus.getDefault().post(unReadChatTotalData);
    }

    /**
     * Loads the page that getPreviousPage returns for stamp and size from the local chat table and
     * posts it in the reused UserChatData.
     */
    public void loadUserChat(String remoteId, long stamp, int size) {
        if (userChatData == null) {
            userChatData = new UserChatData();
        }
        ArrayList<ChatTable> list = (ArrayList<ChatTable>) getChatMessageTable().getPreviousPage(remoteId, stamp, size);
        userChatData.list = list;
        EventBus.getDefault().post(userChatData);
    }

    /**
     * synchronized means concurrent calls on this manager are serialized, so setting and posting
     * the shared userNewChatData holder does not interleave between threads.
     */
    public synchronized void loadNewChat(String remoteId, long stamp) {
        if (userNewChatData == null) {
            userNewChatData = new UserNewChatData();
        }
        ArrayList<ChatTable> list = (ArrayList<ChatTable>) getChatMessageTable().getLatestPage(remoteId, stamp);
        userNewChatData.list = list;
        EventBus.getDefault().post(userNewChatData);

    }

    /**
     * Returns true only when delete reports at least one affected row. The conversation's chat
     * messages are not removed here.
     */
    public boolean deleteConversation(String remoteid) {
        Conversation conversation = getConversationTable().getByRemoteId(remoteid);
        int c = getConversationTable().delete(conversation);
        return c > 0;
    }

    /**
     * Sets the pin flag locally. An unknown remoteid gets a new row of type 0 and conver_type 0,
     * stamped with the current time and without is_top_time. An existing row gets is_top, plus
     * is_top_time set to the current time when pinning or 0 when unpinning.
     */
    public void setConversationTop(Application application, String remoteid, boolean top) {
        ConversationDao conversationTable = XmppDatabaseHolder.getInstance(application).getDataBase(UserCache.getInstance().getCache().userid).conversationDao();
        Conversation conversation = getConversationTable().getByRemoteId(remoteid);
        if (conversation == null) {
            conversation = new Conversation();
            conversation.remoteid = remoteid;
            conversation.conver_type = 0;
            conversation.time = DateUtil.getCurrentMS();
            conversation.type = 0;
            conversation.is_top = top;
            conversationTable.insert(conversation);
        } else {
            conversation.is_top = top;
            if (top) {
                conversation.is_top_time = DateUtil.getCurrentMS();
            } else {
                conversation.is_top_time = 0L;
            }
            getConversationTable().update(conversation);
        }
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    /**
     * Requests one page of the user list; ConversationsCallback handles the reply.
     */
    public void loadUserList(int page, int size) {
        RequestParam param = new HttpUtil.ActionParam();
        param.add("page", String.valueOf(page));
        param.add("num", String.valueOf(size));
        HttpUtil.getInstance(application).getAsync(ApiUrl.apiBase + "v5/JusiIM/userList?", param, new ConversationsCallback(
                this));
    }

    /**
     * Turns a timestamp into the server's msgid cursor. Long.MAX_VALUE sends an empty msgid, and
     * so does a timestamp with no local message returned by getLatestBefore. Otherwise the msg_id
     * of that returned message is sent.
     */
    public void loadHistoryAt(final Context context, final String remoteId, final long timestamp, final int pagesize) {
        ChatTable previous = null;
        String msgid = "";
        if (timestamp != Long.MAX_VALUE) {
            previous = getChatMessageTable().getLatestBefore(remoteId, timestamp);
            if (previous != null) {
                msgid = previous.msg_id;
            }
        }

        loadHistory(context, msgid, remoteId, pagesize);
    }

    /**
     * Requests up to pagesize history messages with remoteId from the msgid cursor.
     * ChatHistoryCallback receives both the remote id and the context.
     */
    public void loadHistory(final Context context, final String msgid, final String remoteId, int pagesize) {

        RequestParam param = new HttpUtil.ActionParam();
        param.add("msgid", msgid);
        param.add("to", remoteId);
        param.add("num", String.valueOf(pagesize));
        HttpUtil.getInstance(application).getAsync(ApiUrl.apiBase + "v5/JusiIM/history?", param, new ChatHistoryCallback(this, remoteId, context));
    }

    /**
     * The server's "to" field gets userid and its "top" field gets the second argument. The
     * boolean top and userid go to TopUserCallback for the event it posts on success.
     */
    public void setTopUser(String userid, String to, boolean top) {
        RequestParam param = new HttpUtil.ActionParam();
        param.add("to", userid);
        param.add("top", to);
        HttpUtil.getInstance(application).getAsync(ApiUrl.apiBase + "v5/JusiIM/topUser?", param, new TopUserCallback(this, top, userid));
    }

    /**
     * True when the list length is a multiple of size: 20 items with size 10 gives true, 25 gives
     * false, and an empty or null list gives false. A size of 0 with a non-empty list throws
     * ArithmeticException.
     */
    public static boolean isPageFull(ArrayList<SysNewItem> msgs, int size) {
        if (ListUtil.isEmptyOrNull(msgs)) {
            return false;
        }
        return msgs.size() % size == 0;
    }
}
