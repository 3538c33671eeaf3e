/*
 * Carries out FriendDao against table_friend by delegating to the insert, update and delete
 * adapters and to a shared delete-all statement, all built once by the constructor over the same
 * RoomDatabase. Each write runs between beginTransaction and endTransaction and is marked
 * successful only after its statement returns. An exception therefore leaves the transaction
 * unmarked, and endTransaction rolls it back. getAll reads the columns id, userid, usernumber and
 * nickname into new FriendTable objects.
 */
package com.bratetix.smack.db.table;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class FriendDaoImpl implements FriendDao {
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFriendTable;
    private final EntityInsertionAdapter __insertionAdapterOfFriendTable;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfFriendTable;
    private final RoomDatabase __db;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * The adapters are created here once and reuse their prepared statements for the life of this
     * DAO.
     */
    public FriendDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFriendTable = new FriendTableInsertAdapter(this, __db);
        this.__deletionAdapterOfFriendTable = new FriendTableDeleteAdapter(this, __db);
        this.__updateAdapterOfFriendTable = new FriendTableUpdateAdapter(this, __db);
        this.__preparedStmtOfDeleteAll = new FriendTableDeleteAllQuery(this, __db);
    }

    @Override
    public long insert(FriendTable t) {
        this.__db.beginTransaction();
        try {
            long _result = this.__insertionAdapterOfFriendTable.insertAndReturnId(t);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(FriendTable t) {
        this.__db.beginTransaction();
        try {
            // The adapter's count of updated rows is discarded, so an entity whose id matches no
            // row changes nothing and raises no error.
            this.__updateAdapterOfFriendTable.handle(t);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int delete(FriendTable t) {
        this.__db.beginTransaction();
        try {
            // Count of rows removed, which is 0 when no row has the given entity's id.
            int _total = 0 + this.__deletionAdapterOfFriendTable.handle(t);
            this.__db.setTransactionSuccessful();
            return _total;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int clear() {
        // The shared statement is acquired before the transaction and released in finally after
        // endTransaction, so it goes back for reuse even when the delete throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<FriendTable> getAll() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_friend", 0);
        Cursor _cursor = this.__db.query(_statement);
        try {
            // Column positions are looked up once by name; a missing column throws before any row
            // is read.
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfUserid = _cursor.getColumnIndexOrThrow("userid");
            int _cursorIndexOfUsernumber = _cursor.getColumnIndexOrThrow("usernumber");
            int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
            List<FriendTable> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                FriendTable _item = new FriendTable();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.userid = _cursor.getString(_cursorIndexOfUserid);
                _item.usernumber = _cursor.getString(_cursorIndexOfUsernumber);
                _item.nickname = _cursor.getString(_cursorIndexOfNickname);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query object released even if reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
