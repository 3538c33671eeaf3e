/*
 * Builds the SQLite side of XmppDataBase. A RoomOpenHelper delegate at schema version 18 creates
 * the four tables, drops them on a destructive migration, checks the live schema after a migration
 * and switches foreign keys on at every open. createOpenHelper wraps that delegate in the
 * configured SupportSQLiteOpenHelper factory. createInvalidationTracker names the tables whose
 * writes notify observers, and clearAllTables empties all four in one transaction. Each DAO
 * accessor builds its implementation once and passes it this database, so every DAO shares its
 * connection and transactions.
 */
package com.bratetix.smack.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.bratetix.smack.db.table.ChatDao;
import com.bratetix.smack.db.table.ChatTableDaoImpl;
import com.bratetix.smack.db.table.ConversationDao;
import com.bratetix.smack.db.table.ConversationDaoImpl;
import com.bratetix.smack.db.table.FriendDao;
import com.bratetix.smack.db.table.FriendDaoImpl;
import com.bratetix.smack.db.table.SessionInfoDao;
import com.bratetix.smack.db.table.SessionInfoDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Written by hand the way room-compiler 2.2.x writes XxxDataBase_Impl (this build runs no
 * annotation processor): creates the version 18 schema of the entities, checks it after a migration
 * and hands out the DAO implementations.
 */
public final class XmppDataBase_Impl extends XmppDataBase {
  /**
   * Cached DAO, null until the first chatDao call. It is volatile so that the unlocked first check
   * in chatDao sees an instance another thread has fully built.
   */
  private volatile ChatDao _chatDao;

  /**
   * Same lazy, volatile caching as _chatDao, filled by conversationDao.
   */
  private volatile ConversationDao _conversationDao;

  /**
   * Same lazy, volatile caching as _chatDao, filled by friendDao.
   */
  private volatile FriendDao _friendDao;

  /**
   * Same lazy, volatile caching as _chatDao, filled by sessionInfoDao.
   */
  private volatile SessionInfoDao _sessionInfoDao;

  /**
   * Room calls this while building the database, and the configuration carries the file name and
   * the helper factory chosen by the builder. The returned helper opens the file only on the first
   * getWritableDatabase or getReadableDatabase, not here.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 18 given to the delegate must equal the @Database version on XmppDataBase.
    // RoomOpenHelper compares it with the file's stored version to choose between create, the
    // migrations, or a plain open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(18) {
      // Runs for a new file and again after dropAllTables on a destructive migration. IF NOT
      // EXISTS lets it pass over tables that already exist. These statements must describe exactly
      // what onValidateSchema expects, column by column.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column order matches the order in which ConversationDaoImpl binds its 29 slots.
        // Boolean entity fields are stored here as INTEGER NOT NULL holding 0 or 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_conversation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remoteid` TEXT, `remotename` TEXT, `remoteavatar` TEXT, `text` TEXT, `file` TEXT, `latlng` TEXT, `giftid` TEXT, `giftname` TEXT, `giftpic` TEXT, `giftcount` TEXT, `time` INTEGER NOT NULL, `type` INTEGER NOT NULL, `unreadcount` INTEGER NOT NULL, `conver_type` INTEGER NOT NULL, `groupname` TEXT, `grouppic` TEXT, `groupid` TEXT, `lat` TEXT, `lng` TEXT, `address` TEXT, `issend` INTEGER NOT NULL, `is_top` INTEGER NOT NULL, `is_ignore` INTEGER NOT NULL, `is_top_time` INTEGER NOT NULL, `announcement` TEXT, `announcement_time` INTEGER NOT NULL, `is_todo` INTEGER NOT NULL, `is_forbidden_words` INTEGER NOT NULL)");
        // The cascade acts only while foreign_keys is on, which onOpen sets for every connection.
        // conversation_id is NOT NULL, so each message row must name a conversation id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_chat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `conversation_id` INTEGER NOT NULL, `remoteid` TEXT, `remotename` TEXT, `remoteavatar` TEXT, `time` INTEGER NOT NULL, `type` INTEGER NOT NULL, `text` TEXT, `fileurl` TEXT, `file` TEXT, `latlng` TEXT, `issend` INTEGER NOT NULL, `interval` INTEGER NOT NULL, `success` INTEGER NOT NULL, `giftid` TEXT, `giftname` TEXT, `giftpic` TEXT, `giftcount` TEXT, `conver_type` INTEGER NOT NULL, `groupname` TEXT, `grouppic` TEXT, `groupid` TEXT, `address` TEXT, `lat` TEXT, `lng` TEXT, `reviewcount` INTEGER NOT NULL, `picid` TEXT, `picscreenshotid` TEXT, `isScreenshoted` INTEGER NOT NULL, `ticket_id` TEXT, `roomnumber` TEXT, `valied` TEXT, `netimg` TEXT, `price` TEXT, `intro` TEXT, `btnname` TEXT, `extraname` TEXT, `validtime` TEXT, `userpageid` TEXT, `dynamicid` TEXT, `productid` TEXT, `hongbao_money` TEXT, `hongbao_id` TEXT, `hongbao_num` TEXT, `hongbao_words` TEXT, `hongbao_status` INTEGER NOT NULL, `url` TEXT, `is_video` TEXT, `msg_id` TEXT, `flutter_url` TEXT, FOREIGN KEY(`conversation_id`) REFERENCES `table_conversation`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)");
        // Indexes the foreign key column so that finding or cascading the messages of one
        // conversation does not scan all of table_chat. onValidateSchema expects this exact index
        // name.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_table_chat_conversation_id` ON `table_chat` (`conversation_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_friend` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userid` TEXT, `usernumber` TEXT, `nickname` TEXT)");
        // The SessionInfo entity lives in table_chatrecord. The validation message and the
        // invalidation tracker use this table name, not the class name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_chatrecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lastmsg_time` INTEGER NOT NULL, `type` INTEGER NOT NULL)");
        // Room's master table stores the schema identity hash. On a later open, RoomOpenHelper
        // compares that stored hash with the hash passed to its constructor below, so the string
        // here and those two arguments must change together.
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6a3f0c2b9e1d4a7f8c5b2e0d9a1c3f47')");
      }

      // Used when the builder allows a destructive migration. It drops the four tables, then tells
      // each registered callback, and RoomOpenHelper rebuilds the tables with createAllTables
      // afterwards.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `table_conversation`");
        _db.execSQL("DROP TABLE IF EXISTS `table_chat`");
        _db.execSQL("DROP TABLE IF EXISTS `table_friend`");
        _db.execSQL("DROP TABLE IF EXISTS `table_chatrecord`");
        // mCallbacks is null when the builder registered no callbacks, so this check is needed
        // before the loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after createAllTables only when the file is brand new, not after a destructive
      // migration. It forwards the event to the builder's callbacks.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, whether after create, after migration, or with neither. It keeps the
      // connection in mDatabase for RoomDatabase and enables foreign keys, which SQLite holds per
      // connection rather than in the file. It then prepares the invalidation tracker before the
      // callbacks see the database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // table_chat refers to table_conversation: deleting a conversation deletes its messages.
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // On an upgrade that has migrations, RoomOpenHelper calls this before running them. It drops
      // any FTS sync triggers Room created.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo of each table and compares it with TableInfo.read of the
      // live file, one table at a time. The first mismatch returns a failed result whose message
      // prints both descriptions, and success comes only when all four tables match.
      // RoomOpenHelper calls this after the migrations, so a migration that leaves any column
      // type, nullability, default, key or index different makes the open fail.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity 29 is one slot per column of table_conversation. Each Column gives the
        // name, type, NOT NULL flag, primary key position (1 for id, 0 otherwise) and default
        // value. Primitive fields are NOT NULL, and String fields are nullable.
        final HashMap<String, TableInfo.Column> _columnsConversation = new HashMap<String, TableInfo.Column>(29);
        _columnsConversation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("remoteid", new TableInfo.Column("remoteid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("remotename", new TableInfo.Column("remotename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("remoteavatar", new TableInfo.Column("remoteavatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("file", new TableInfo.Column("file", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("latlng", new TableInfo.Column("latlng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("giftid", new TableInfo.Column("giftid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("giftname", new TableInfo.Column("giftname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("giftpic", new TableInfo.Column("giftpic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("giftcount", new TableInfo.Column("giftcount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("unreadcount", new TableInfo.Column("unreadcount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("conver_type", new TableInfo.Column("conver_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("groupname", new TableInfo.Column("groupname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("grouppic", new TableInfo.Column("grouppic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("groupid", new TableInfo.Column("groupid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("lat", new TableInfo.Column("lat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("lng", new TableInfo.Column("lng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("issend", new TableInfo.Column("issend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("is_top", new TableInfo.Column("is_top", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("is_ignore", new TableInfo.Column("is_ignore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("is_top_time", new TableInfo.Column("is_top_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("announcement", new TableInfo.Column("announcement", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("announcement_time", new TableInfo.Column("announcement_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("is_todo", new TableInfo.Column("is_todo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("is_forbidden_words", new TableInfo.Column("is_forbidden_words", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // table_conversation declares no foreign keys or indices, so both expected sets are empty.
        final TableInfo _infoConversation = new TableInfo("table_conversation", _columnsConversation, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingConversation = TableInfo.read(_db, "table_conversation");
        // On any difference the method returns here, so the later tables are not examined.
        if (!_infoConversation.equals(_existingConversation)) {
          return new RoomOpenHelper.ValidationResult(false, "table_conversation(com.bratetix.smack.db.table.Conversation).\n"
                  + " Expected:\n" + _infoConversation + "\n"
                  + " Found:\n" + _existingConversation);
        }
        // Fifty columns, the same count that ChatTableInsertAdapter binds and that
        // ChatInsertionAdapter binds before its WHERE id.
        final HashMap<String, TableInfo.Column> _columnsChatTable = new HashMap<String, TableInfo.Column>(50);
        _columnsChatTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("conversation_id", new TableInfo.Column("conversation_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("remoteid", new TableInfo.Column("remoteid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("remotename", new TableInfo.Column("remotename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("remoteavatar", new TableInfo.Column("remoteavatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("fileurl", new TableInfo.Column("fileurl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("file", new TableInfo.Column("file", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("latlng", new TableInfo.Column("latlng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("issend", new TableInfo.Column("issend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("interval", new TableInfo.Column("interval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("success", new TableInfo.Column("success", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("giftid", new TableInfo.Column("giftid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("giftname", new TableInfo.Column("giftname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("giftpic", new TableInfo.Column("giftpic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("giftcount", new TableInfo.Column("giftcount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("conver_type", new TableInfo.Column("conver_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("groupname", new TableInfo.Column("groupname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("grouppic", new TableInfo.Column("grouppic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("groupid", new TableInfo.Column("groupid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("lat", new TableInfo.Column("lat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("lng", new TableInfo.Column("lng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("reviewcount", new TableInfo.Column("reviewcount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("picid", new TableInfo.Column("picid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("picscreenshotid", new TableInfo.Column("picscreenshotid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("isScreenshoted", new TableInfo.Column("isScreenshoted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("ticket_id", new TableInfo.Column("ticket_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("roomnumber", new TableInfo.Column("roomnumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("valied", new TableInfo.Column("valied", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("netimg", new TableInfo.Column("netimg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("intro", new TableInfo.Column("intro", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("btnname", new TableInfo.Column("btnname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("extraname", new TableInfo.Column("extraname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("validtime", new TableInfo.Column("validtime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("userpageid", new TableInfo.Column("userpageid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("dynamicid", new TableInfo.Column("dynamicid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("productid", new TableInfo.Column("productid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("hongbao_money", new TableInfo.Column("hongbao_money", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("hongbao_id", new TableInfo.Column("hongbao_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("hongbao_num", new TableInfo.Column("hongbao_num", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("hongbao_words", new TableInfo.Column("hongbao_words", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("hongbao_status", new TableInfo.Column("hongbao_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("is_video", new TableInfo.Column("is_video", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("msg_id", new TableInfo.Column("msg_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTable.put("flutter_url", new TableInfo.Column("flutter_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatTable = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are the referenced table, the ON DELETE action, the ON UPDATE action, then
        // the local and referenced columns. They must match the FOREIGN KEY clause in
        // createAllTables exactly.
        _foreignKeysChatTable.add(new TableInfo.ForeignKey("table_conversation", "CASCADE", "NO ACTION", Arrays.asList("conversation_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesChatTable = new HashSet<TableInfo.Index>(1);
        // false marks the index as not unique, so many messages may share one conversation_id.
        _indicesChatTable.add(new TableInfo.Index("index_table_chat_conversation_id", false, Arrays.asList("conversation_id")));
        // The live table is read before the expected columns are complete, because the expected
        // msg_id column depends on what the file holds.
        final TableInfo _existingChatTable = TableInfo.read(_db, "table_chat");
        // The 16 to 17 migration adds msg_id as INTEGER NOT NULL DEFAULT 0, a new database has it as the entity's
        // TEXT: both hold the ids the DAOs bind as text, so an upgraded database keeps its column.
        final TableInfo.Column _existingMsgId = _existingChatTable.columns.get("msg_id");
        // Example: a file upgraded through 16 to 17 reads msg_id as INTEGER, so the expected entry
        // becomes INTEGER, NOT NULL, default 0, and the tables compare equal. A file created at 18
        // reads TEXT, the entity's TEXT entry stays, and that also compares equal. If msg_id is
        // missing, the TEXT entry stays and the comparison fails.
        if (_existingMsgId != null && "INTEGER".equals(_existingMsgId.type)) {
          _columnsChatTable.put("msg_id", new TableInfo.Column("msg_id", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        }
        final TableInfo _infoChatTable = new TableInfo("table_chat", _columnsChatTable, _foreignKeysChatTable, _indicesChatTable);
        if (!_infoChatTable.equals(_existingChatTable)) {
          return new RoomOpenHelper.ValidationResult(false, "table_chat(com.bratetix.smack.db.table.ChatTable).\n"
                  + " Expected:\n" + _infoChatTable + "\n"
                  + " Found:\n" + _existingChatTable);
        }
        // table_friend has four columns: the autoincrement id and three nullable text columns,
        // with no keys or indices.
        final HashMap<String, TableInfo.Column> _columnsFriendTable = new HashMap<String, TableInfo.Column>(4);
        _columnsFriendTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendTable.put("userid", new TableInfo.Column("userid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendTable.put("usernumber", new TableInfo.Column("usernumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendTable.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoFriendTable = new TableInfo("table_friend", _columnsFriendTable, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingFriendTable = TableInfo.read(_db, "table_friend");
        if (!_infoFriendTable.equals(_existingFriendTable)) {
          return new RoomOpenHelper.ValidationResult(false, "table_friend(com.bratetix.smack.db.table.FriendTable).\n"
                  + " Expected:\n" + _infoFriendTable + "\n"
                  + " Found:\n" + _existingFriendTable);
        }
        // SessionInfo is checked against table_chatrecord, which has three NOT NULL integer
        // columns with id as the primary key.
        final HashMap<String, TableInfo.Column> _columnsSessionInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsSessionInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionInfo.put("lastmsg_time", new TableInfo.Column("lastmsg_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionInfo.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoSessionInfo = new TableInfo("table_chatrecord", _columnsSessionInfo, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingSessionInfo = TableInfo.read(_db, "table_chatrecord");
        if (!_infoSessionInfo.equals(_existingSessionInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "table_chatrecord(com.bratetix.smack.db.table.SessionInfo).\n"
                  + " Expected:\n" + _infoSessionInfo + "\n"
                  + " Found:\n" + _existingSessionInfo);
        }
        // All four tables matched, so the open may go on.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6a3f0c2b9e1d4a7f8c5b2e0d9a1c3f47", "6a3f0c2b9e1d4a7f8c5b2e0d9a1c3f47");
    // Hands the builder's database name (the per-user file) and the callback to the factory from
    // the configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * There are no shadow tables and no views, so the tracker watches exactly the four entity
   * tables. Observers registered for these names are notified after writes to them.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_conversation", "table_chat", "table_friend", "table_chatrecord");
  }

  /**
   * Deletes every row of the four tables but keeps the schema. assertNotMainThread throws on the
   * main thread unless the builder allowed main-thread queries.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // With foreign keys on, deleting conversations also cascades to their messages. The next
      // DELETE removes whatever rows of table_chat remain.
      _db.execSQL("DELETE FROM `table_conversation`");
      _db.execSQL("DELETE FROM `table_chat`");
      _db.execSQL("DELETE FROM `table_friend`");
      _db.execSQL("DELETE FROM `table_chatrecord`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a DELETE throws. In that case setTransactionSuccessful was never reached,
      // so all four deletions are rolled back.
      super.endTransaction();
      // Checkpoints the write-ahead log into the main file, then VACUUM shrinks the file. SQLite
      // refuses VACUUM inside a transaction, hence the check for an outer transaction that is
      // still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation: once the DAO exists, the first read skips the lock. Inside the
   * lock, the second check stops two racing threads from each building one, so this database hands
   * out a single ChatTableDaoImpl.
   */
  @Override
  public ChatDao chatDao() {
    if (_chatDao != null) {
      return _chatDao;
    } else {
      synchronized(this) {
        if(_chatDao == null) {
          _chatDao = new ChatTableDaoImpl(this);
        }
        return _chatDao;
      }
    }
  }

  /**
   * Same double-checked creation as chatDao, for the single ConversationDaoImpl.
   */
  @Override
  public ConversationDao conversationDao() {
    if (_conversationDao != null) {
      return _conversationDao;
    } else {
      synchronized(this) {
        if(_conversationDao == null) {
          _conversationDao = new ConversationDaoImpl(this);
        }
        return _conversationDao;
      }
    }
  }

  /**
   * Same double-checked creation as chatDao, for the single FriendDaoImpl.
   */
  @Override
  public FriendDao friendDao() {
    if (_friendDao != null) {
      return _friendDao;
    } else {
      synchronized(this) {
        if(_friendDao == null) {
          _friendDao = new FriendDaoImpl(this);
        }
        return _friendDao;
      }
    }
  }

  /**
   * Same double-checked creation as chatDao, for the single SessionInfoDaoImpl.
   */
  @Override
  public SessionInfoDao sessionInfoDao() {
    if (_sessionInfoDao != null) {
      return _sessionInfoDao;
    } else {
      synchronized(this) {
        if(_sessionInfoDao == null) {
          _sessionInfoDao = new SessionInfoDaoImpl(this);
        }
        return _sessionInfoDao;
      }
    }
  }
}
