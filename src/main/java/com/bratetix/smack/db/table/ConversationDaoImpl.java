/*
 * Carries out ConversationDao against table_conversation. Three statement adapters hold the
 * insert, delete and update SQL, and bindColumns fills the 29 column slots shared by insert and
 * update. readRow turns one cursor row back into a Conversation. Writes wrap their adapter call in
 * a transaction on __db, while reads acquire a pooled query, bind it through bindText and pass it
 * to queryList or queryOne.
 */
package com.bratetix.smack.db.table;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for table_conversation, written the way FriendDaoImpl and ChatTableDaoImpl are: every
 * write runs in its own transaction, every query binds its arguments and releases its statement.
 */
public final class ConversationDaoImpl implements ConversationDao {
  /**
   * All statements and transactions of this DAO go through this database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Conversation> __insertionAdapterOfConversation;

  private final EntityDeletionOrUpdateAdapter<Conversation> __deletionAdapterOfConversation;

  private final EntityDeletionOrUpdateAdapter<Conversation> __updateAdapterOfConversation;

  /**
   * Each adapter compiles its SQL once and reuses the statement. They take __db, so they are built
   * after the field is set.
   */
  public ConversationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConversation = new EntityInsertionAdapter<Conversation>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, and SQLite then gives the AUTOINCREMENT key the
        // next id. Example: a new Conversation() with id 0 gets a fresh id, which insert returns.
        // An id of 7 writes row 7, replacing any existing row 7.
        return "INSERT OR REPLACE INTO `table_conversation`(`id`,`remoteid`,`remotename`,`remoteavatar`,`text`,`file`,`latlng`,`giftid`,`giftname`,`giftpic`,`giftcount`,`time`,`type`,`unreadcount`,`conver_type`,`groupname`,`grouppic`,`groupid`,`lat`,`lng`,`address`,`issend`,`is_top`,`is_ignore`,`is_top_time`,`announcement`,`announcement_time`,`is_todo`,`is_forbidden_words`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Conversation value) {
        bindColumns(stmt, value);
      }
    };
    this.__deletionAdapterOfConversation = new EntityDeletionOrUpdateAdapter<Conversation>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `table_conversation` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Conversation value) {
        // Only the id picks the row to delete; the other fields of the object play no part.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfConversation = new EntityDeletionOrUpdateAdapter<Conversation>(__db) {
      @Override
      public String createQuery() {
        // The id is both set in slot 1 and matched in slot 30, so an update keeps the row's id. OR
        // REPLACE resolves a constraint clash by replacing the clashing row instead of failing.
        return "UPDATE OR REPLACE `table_conversation` SET `id` = ?,`remoteid` = ?,`remotename` = ?,`remoteavatar` = ?,`text` = ?,`file` = ?,`latlng` = ?,`giftid` = ?,`giftname` = ?,`giftpic` = ?,`giftcount` = ?,`time` = ?,`type` = ?,`unreadcount` = ?,`conver_type` = ?,`groupname` = ?,`grouppic` = ?,`groupid` = ?,`lat` = ?,`lng` = ?,`address` = ?,`issend` = ?,`is_top` = ?,`is_ignore` = ?,`is_top_time` = ?,`announcement` = ?,`announcement_time` = ?,`is_todo` = ?,`is_forbidden_words` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Conversation value) {
        bindColumns(stmt, value);
        // Slot 30 is the WHERE id, after the 29 column slots of bindColumns. A Conversation whose
        // id matches no row updates nothing.
        stmt.bindLong(30, value.id);
      }
    };
  }

  /**
   * Binds the 29 columns in the order the insert and update statements list them.
   */
  private static void bindColumns(SupportSQLiteStatement stmt, Conversation value) {
    // Slot numbers follow the column lists of the insert and update SQL. Adding a column means
    // changing both SQL strings, this method, readRow and the schema in XmppDataBase_Impl
    // together.
    stmt.bindLong(1, value.id);
    // A null String is bound as SQL NULL because bindString does not accept null.
    if (value.remoteid == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.remoteid);
    }
    if (value.remotename == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.remotename);
    }
    if (value.remoteavatar == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.remoteavatar);
    }
    if (value.text == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.text);
    }
    if (value.file == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.file);
    }
    if (value.latlng == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.latlng);
    }
    if (value.giftid == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.giftid);
    }
    if (value.giftname == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.giftname);
    }
    if (value.giftpic == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.giftpic);
    }
    if (value.giftcount == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.giftcount);
    }
    stmt.bindLong(12, value.time);
    stmt.bindLong(13, value.type);
    stmt.bindLong(14, value.unreadcount);
    stmt.bindLong(15, value.conver_type);
    if (value.groupname == null) {
      stmt.bindNull(16);
    } else {
      stmt.bindString(16, value.groupname);
    }
    if (value.grouppic == null) {
      stmt.bindNull(17);
    } else {
      stmt.bindString(17, value.grouppic);
    }
    if (value.groupid == null) {
      stmt.bindNull(18);
    } else {
      stmt.bindString(18, value.groupid);
    }
    if (value.lat == null) {
      stmt.bindNull(19);
    } else {
      stmt.bindString(19, value.lat);
    }
    if (value.lng == null) {
      stmt.bindNull(20);
    } else {
      stmt.bindString(20, value.lng);
    }
    if (value.address == null) {
      stmt.bindNull(21);
    } else {
      stmt.bindString(21, value.address);
    }
    // Booleans are stored as 1 or 0, which readRow turns back with != 0.
    stmt.bindLong(22, value.issend ? 1 : 0);
    stmt.bindLong(23, value.is_top ? 1 : 0);
    stmt.bindLong(24, value.is_ignore ? 1 : 0);
    stmt.bindLong(25, value.is_top_time);
    if (value.announcement == null) {
      stmt.bindNull(26);
    } else {
      stmt.bindString(26, value.announcement);
    }
    stmt.bindLong(27, value.announcement_time);
    stmt.bindLong(28, value.is_todo ? 1 : 0);
    stmt.bindLong(29, value.is_forbidden_words ? 1 : 0);
  }

  /**
   * Looks up each column by name, so it works with SELECT * whatever the column order.
   * getColumnIndexOrThrow throws IllegalArgumentException if a column is missing. getString gives
   * null for SQL NULL, and any nonzero integer reads as true.
   */
  private static Conversation readRow(Cursor cursor) {
    final Conversation item = new Conversation();
    item.id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
    item.remoteid = cursor.getString(cursor.getColumnIndexOrThrow("remoteid"));
    item.remotename = cursor.getString(cursor.getColumnIndexOrThrow("remotename"));
    item.remoteavatar = cursor.getString(cursor.getColumnIndexOrThrow("remoteavatar"));
    item.text = cursor.getString(cursor.getColumnIndexOrThrow("text"));
    item.file = cursor.getString(cursor.getColumnIndexOrThrow("file"));
    item.latlng = cursor.getString(cursor.getColumnIndexOrThrow("latlng"));
    item.giftid = cursor.getString(cursor.getColumnIndexOrThrow("giftid"));
    item.giftname = cursor.getString(cursor.getColumnIndexOrThrow("giftname"));
    item.giftpic = cursor.getString(cursor.getColumnIndexOrThrow("giftpic"));
    item.giftcount = cursor.getString(cursor.getColumnIndexOrThrow("giftcount"));
    item.time = cursor.getLong(cursor.getColumnIndexOrThrow("time"));
    item.type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
    item.unreadcount = cursor.getInt(cursor.getColumnIndexOrThrow("unreadcount"));
    item.conver_type = cursor.getInt(cursor.getColumnIndexOrThrow("conver_type"));
    item.groupname = cursor.getString(cursor.getColumnIndexOrThrow("groupname"));
    item.grouppic = cursor.getString(cursor.getColumnIndexOrThrow("grouppic"));
    item.groupid = cursor.getString(cursor.getColumnIndexOrThrow("groupid"));
    item.lat = cursor.getString(cursor.getColumnIndexOrThrow("lat"));
    item.lng = cursor.getString(cursor.getColumnIndexOrThrow("lng"));
    item.address = cursor.getString(cursor.getColumnIndexOrThrow("address"));
    item.issend = cursor.getInt(cursor.getColumnIndexOrThrow("issend")) != 0;
    item.is_top = cursor.getInt(cursor.getColumnIndexOrThrow("is_top")) != 0;
    item.is_ignore = cursor.getInt(cursor.getColumnIndexOrThrow("is_ignore")) != 0;
    item.is_top_time = cursor.getLong(cursor.getColumnIndexOrThrow("is_top_time"));
    item.announcement = cursor.getString(cursor.getColumnIndexOrThrow("announcement"));
    item.announcement_time = cursor.getLong(cursor.getColumnIndexOrThrow("announcement_time"));
    item.is_todo = cursor.getInt(cursor.getColumnIndexOrThrow("is_todo")) != 0;
    item.is_forbidden_words = cursor.getInt(cursor.getColumnIndexOrThrow("is_forbidden_words")) != 0;
    return item;
  }

  /**
   * Returns the row id SQLite assigned or kept. If the adapter throws, setTransactionSuccessful is
   * skipped and endTransaction rolls back.
   */
  @Override
  public long insert(Conversation conversation) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfConversation.insertAndReturnId(conversation);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The changed-row count from handle is dropped, so callers cannot tell whether any row matched.
   */
  @Override
  public void update(Conversation conversation) {
    __db.beginTransaction();
    try {
      __updateAdapterOfConversation.handle(conversation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows deleted, which is 0 when no row has that id.
   */
  @Override
  public int delete(Conversation conversation) {
    __db.beginTransaction();
    try {
      int _total = __deletionAdapterOfConversation.handle(conversation);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Example: a systemId of "2" returns rows whose remoteid is "5" or NULL, but not "2". A null
   * systemId makes remoteid != NULL unknown for every row, leaving only the rows with a NULL
   * remoteid.
   */
  @Override
  public List<Conversation> getAll(String systemId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_conversation WHERE remoteid IS NULL OR remoteid != ?", 1);
    bindText(_statement, 1, systemId);
    return queryList(_statement);
  }

  /**
   * A null remoteid binds NULL, and = NULL matches nothing, so the result is null. When several
   * rows share a peer, LIMIT 1 picks one without a defined order.
   */
  @Override
  public Conversation getByRemoteId(String remoteid) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_conversation WHERE remoteid = ? LIMIT 1", 1);
    bindText(_statement, 1, remoteid);
    return queryOne(_statement);
  }

  /**
   * Same rules as getByRemoteId, keyed by groupid.
   */
  @Override
  public Conversation getByGroupId(String groupid) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_conversation WHERE groupid = ? LIMIT 1", 1);
    bindText(_statement, 1, groupid);
    return queryOne(_statement);
  }

  /**
   * Takes no arguments; rows whose unreadcount is 0 or below are left out.
   */
  @Override
  public List<Conversation> getUnreadConversations() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_conversation WHERE unreadcount > 0", 0);
    return queryList(_statement);
  }

  private static void bindText(RoomSQLiteQuery statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  /**
   * Presizes the list with the cursor's row count. The finally block closes the cursor, then
   * returns the query to Room's pool, after which the statement must not be touched again.
   */
  private List<Conversation> queryList(RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Conversation> _result = new ArrayList<Conversation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readRow(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * moveToFirst is false on an empty result, which gives null rather than an empty Conversation.
   */
  private Conversation queryOne(RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      return _cursor.moveToFirst() ? readRow(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
