/*
 * Shared statement that removes every table_friend row; FriendDaoImpl.clear acquires it, runs it
 * in a transaction, then releases it for reuse.
 */
package com.bratetix.smack.db.table;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class FriendTableDeleteAllQuery extends SharedSQLiteStatement {
    final FriendDaoImpl dao;

    FriendTableDeleteAllQuery(FriendDaoImpl friendDaoImpl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = friendDaoImpl;
    }

    @Override
    public String createQuery() {
        return "delete from table_friend";
    }
}
