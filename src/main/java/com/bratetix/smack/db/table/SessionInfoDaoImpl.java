/*
 * Implements SessionInfoDao on a RoomDatabase. The constructor builds two adapters once; each
 * holds the insert or update SQL and binds a SessionInfo's fields to it. get maps the first row of
 * a raw query by hand. Insert and update each run their statement in their own transaction, which
 * commits only if no exception escapes.
 */
package com.bratetix.smack.db.table;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room DAO for the record row of table_chatrecord (SessionInfo).
 */
public final class SessionInfoDaoImpl implements SessionInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SessionInfo> __insertionAdapterOfSessionInfo;

  private final EntityDeletionOrUpdateAdapter<SessionInfo> __updateAdapterOfSessionInfo;

  public SessionInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSessionInfo = new EntityInsertionAdapter<SessionInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new id; a nonzero id
        // replaces the row holding that id.
        return "INSERT OR REPLACE INTO `table_chatrecord`(`id`,`lastmsg_time`,`type`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionInfo value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.lastTime);
        stmt.bindLong(3, value.type);
      }
    };
    this.__updateAdapterOfSessionInfo = new EntityDeletionOrUpdateAdapter<SessionInfo>(__db) {
      @Override
      public String createQuery() {
        // The fourth placeholder repeats the id as the WHERE key, so an id that matches no row
        // changes nothing.
        return "UPDATE OR REPLACE `table_chatrecord` SET `id` = ?,`lastmsg_time` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionInfo value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.lastTime);
        stmt.bindLong(3, value.type);
        stmt.bindLong(4, value.id);
      }
    };
  }

  @Override
  public SessionInfo get() {
    // The query takes no bind arguments; the pooled query object is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_chatrecord ORDER BY id LIMIT 1", 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // An empty table gives null, so a first row has to be inserted before an update can take
      // effect.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final SessionInfo _result = new SessionInfo();
      // Columns are looked up by name; unreadCount is not read and stays 0.
      _result.id = _cursor.getLong(_cursor.getColumnIndexOrThrow("id"));
      _result.lastTime = _cursor.getLong(_cursor.getColumnIndexOrThrow("lastmsg_time"));
      _result.type = _cursor.getInt(_cursor.getColumnIndexOrThrow("type"));
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insert(SessionInfo sessionInfo) {
    __db.beginTransaction();
    try {
      // Gives the rowid of the written row, for example the newly generated id when id was 0.
      long _result = __insertionAdapterOfSessionInfo.insertAndReturnId(sessionInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Ending without setTransactionSuccessful rolls back, so a failed insert leaves the table
      // unchanged.
      __db.endTransaction();
    }
  }

  @Override
  public void update(SessionInfo sessionInfo) {
    __db.beginTransaction();
    try {
      __updateAdapterOfSessionInfo.handle(sessionInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
