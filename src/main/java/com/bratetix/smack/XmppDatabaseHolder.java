/*
 * Process-wide holder for a chat user's Room database and the live connections. getDataBase opens
 * one database per user id, registers the fifteen migrations from version 3 up to 18, and closes
 * the old database when the user changes. webSocket is a public field that is never assigned here,
 * so it must be set before sendMessage, joinGroup, exitGroup or ping are used. Each of those four
 * goes through sendMessage, which gzips the text before sending.
 */
package com.bratetix.smack;

import android.app.Application;
import android.util.Log;

import androidx.room.Room;

import com.bratetix.commonapp.pojo.laba.LaBaItemData;
import com.bratetix.commonbase.config.StoragePaths;
import com.bratetix.smack.db.XmppDataBase;
import com.bratetix.smack.socket.ExitGroupMessage;
import com.bratetix.smack.socket.JoinGroupMessage;
import org.java_websocket.client.WebSocketClient;

import java.util.ArrayList;

import lib.util.gzip.GzipUtil;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.json.JSONObject;

public class XmppDatabaseHolder {

    /**
     * Set by the first getInstance call that finds it null, and never replaced after that;
     * getDataBase passes it to Room as the context.
     */
    private static Application application;
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static XmppDatabaseHolder instance;
    public WebSocketClient webSocket;
    private XmppDataBase dataBase;
    /**
     * Id of the user whose database is open; null until the first getDataBase call.
     */
    private String userId;
    public XMPPTCPConnection connection;
    public MultiUserChat groupChat;
    public ArrayList<LaBaItemData> laBaItems;


    /**
     * Returns the single instance. The application argument only counts while the stored one is
     * still null; later values are ignored.
     */
    public static XmppDatabaseHolder getInstance(Application application) {
        if (instance == null) {
            instance = new XmppDatabaseHolder();
        }
        if (XmppDatabaseHolder.application == null) {
            XmppDatabaseHolder.application = application;
        }
        return instance;
    }

    public XmppDataBase getDataBase(String userId) {

        // A null userId throws NullPointerException here. A different user closes the open
        // database first. Example: getDataBase("a") then getDataBase("b") closes the "a" database
        // and builds the one for "b".
        if (!userId.equals(this.userId)) {
            if (dataBase != null) {
                dataBase.close();
                dataBase = null;
            }
        }
        if (dataBase == null) {
            // The file name is StoragePaths.basePath + "xmppdb" + userId, so each user gets a
            // separate file. The migrations each move one version, and Room chains them from the
            // file's version, e.g. a version 12 file runs 12to13 and onward. A file older than 3
            // has no path, so Room cannot open it.
            dataBase = Room.databaseBuilder(application, XmppDataBase.class,
                    StoragePaths.basePath + "xmppdb" + userId)
                    .addMigrations(migration3to4)
                    .addMigrations(migration4to5)
                    .addMigrations(migration5to6)
                    .addMigrations(migration6to7)
                    .addMigrations(migration7to8)
                    .addMigrations(migration8to9)
                    .addMigrations(migration9to10)
                    .addMigrations(migration10to11)
                    .addMigrations(migration11to12)
                    .addMigrations(migration12to13)
                    .addMigrations(migration13to14)
                    .addMigrations(migration14to15)
                    .addMigrations(migration15to16)
                    .addMigrations(migration16to17)
                    .addMigrations(migration17to18)
                    .build();
        }
        // Stored after opening so that the next call can spot a user change.
        this.userId = userId;
        return dataBase;
    }

    /**
     * Compresses the text with GzipUtil and sends the result. A null webSocket throws here, and
     * the log line runs only after a successful send.
     */
    public void sendMessage(String group_message) throws Exception {
        webSocket.send(GzipUtil.compress(group_message));
        Log.d("AppService: ", "send_msg->" + group_message);
    }

    /**
     * Returns true whenever a client object exists, even if its socket is closed;
     * reconnectWebSocket checks isOpen instead.
     */
    public boolean isConnected() {

        if (webSocket != null) {
            return true;
        }
        return false;
    }

    /**
     * Send errors, including a null socket, are caught and dropped, so the caller gets no sign
     * that the leave message failed.
     */
    public void exitGroup(String groupid) {

        ExitGroupMessage exitGroupMessage = new ExitGroupMessage();
        exitGroupMessage.setGroups(groupid);
        try {
            sendMessage(exitGroupMessage.toString());
        } catch (Exception e) {

        }
    }

    /**
     * Takes any number of group ids in one message; errors are swallowed as in exitGroup.
     */
    public void joinGroup(String... groupid) {
        JoinGroupMessage joinGroupMessage = new JoinGroupMessage();
        joinGroupMessage.setGroups(groupid);
        try {
            sendMessage(joinGroupMessage.toString());
        } catch (Exception e) {

        }
    }

    /**
     * Sends {"action":"ping"} through sendMessage, so it is gzipped too. Unlike joinGroup and
     * exitGroup, it lets failures reach the caller.
     */
    public void ping() throws Exception {
        JSONObject pingObj = new JSONObject();
        pingObj.put("action", "ping");
        sendMessage(pingObj.toString());
    }

    /**
     * Each instance carries its own start and end version, and getDataBase registers all fifteen.
     */
    public static androidx.room.migration.Migration migration3to4 = new AddGroupColumnsMigration(3, 4);
    public static androidx.room.migration.Migration migration4to5 = new AddLocationColumnsMigration(4, 5);
    public static androidx.room.migration.Migration migration5to6 = new AddPicColumnsMigration(5, 6);
    public static androidx.room.migration.Migration migration6to7 = new AddTicketColumnsMigration(6, 7);
    public static androidx.room.migration.Migration migration7to8 = new AddFileUrlColumnMigration(7, 8);
    public static androidx.room.migration.Migration migration8to9 = new AddIssendColumnMigration(8, 9);
    public static androidx.room.migration.Migration migration9to10 = new CreateChatRecordTableMigration(9, 10);
    public static androidx.room.migration.Migration migration10to11 = new AddProductColumnsMigration(10, 11);
    public static androidx.room.migration.Migration migration11to12 = new CreateFollowTableMigration(11, 12);
    public static androidx.room.migration.Migration migration12to13 = new AddHongbaoColumnsMigration(12, 13);
    public static androidx.room.migration.Migration migration13to14 = new AddUrlColumnMigration(13, 14);
    public static androidx.room.migration.Migration migration14to15 = new AddConversationTopColumnsMigration(14, 15);
    public static androidx.room.migration.Migration migration15to16 = new AddIsVideoColumnMigration(15, 16);
    public static androidx.room.migration.Migration migration16to17 = new AddMsgIdColumnMigration(16, 17);
    public static androidx.room.migration.Migration migration17to18 = new AddFlutterUrlColumnMigration(17, 18);

    /**
     * Only a client that exists but is not open is reconnected. A null client is skipped, and
     * reconnect errors are only logged.
     */
    public void reconnectWebSocket() {
        if (webSocket != null && !webSocket.isOpen()) {
            try {
                webSocket.reconnect();
            } catch (Exception e) {
                Log.e("mWebSocketClient", e.toString(), e);
            }
        }
    }
}
