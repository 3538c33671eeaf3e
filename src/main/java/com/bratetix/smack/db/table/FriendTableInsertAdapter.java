/*
 * Binds one FriendTable into Room's insert statement. bind maps id, userid, usernumber and
 * nickname onto the four placeholders of createQuery, in that order, and writes SQL NULL for any
 * null string.
 */
package com.bratetix.smack.db.table;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class FriendTableInsertAdapter extends EntityInsertionAdapter<FriendTable> {
  final FriendDaoImpl __dao;

  FriendTableInsertAdapter(FriendDaoImpl __dao, RoomDatabase __db) {
    super(__db);
    this.__dao = __dao;
  }

  @Override
  public String createQuery() {
    // nullif turns an id of 0 into NULL, and OR REPLACE overwrites any existing row with a
    // matching unique key.
    return "INSERT OR REPLACE INTO `table_friend`(`id`,`userid`,`usernumber`,`nickname`) VALUES (nullif(?, 0),?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, FriendTable value) {
    stmt.bindLong(1, value.id);
    if (value.userid == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.userid);
    }
    if (value.usernumber == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.usernumber);
    }
    if (value.nickname == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.nickname);
    }
  }
}
