package com.bratetix.smack.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.bratetix.smack.db.table.ChatDao;
import com.bratetix.smack.db.table.ChatTable;
import com.bratetix.smack.db.table.Conversation;
import com.bratetix.smack.db.table.ConversationDao;
import com.bratetix.smack.db.table.FriendDao;
import com.bratetix.smack.db.table.FriendTable;
import com.bratetix.smack.db.table.SessionInfo;
import com.bratetix.smack.db.table.SessionInfoDao;

/**
 * The per-user chat database (file StoragePaths.basePath + "xmppdb" + userId), opened by
 * XmppDatabaseHolder with the migrations from version 3. Room.databaseBuilder loads
 * XmppDataBase_Impl by name.
 */
@Database(entities = {Conversation.class, ChatTable.class, FriendTable.class, SessionInfo.class}, version = 18, exportSchema = false)
public abstract class XmppDataBase extends RoomDatabase {
    // version 18 must stay equal to the Delegate(18) in XmppDataBase_Impl. The entity list must
    // match the tables it creates, validates and tracks.
    public abstract ChatDao chatDao();

    public abstract ConversationDao conversationDao();

    public abstract FriendDao friendDao();

    public abstract SessionInfoDao sessionInfoDao();
}
