/*
 * Deletes one table_friend row by its id for FriendDaoImpl.delete; only the entity's id is bound,
 * so its other fields have no effect on which row is removed.
 */
package com.bratetix.smack.db.table;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class FriendTableDeleteAdapter extends EntityDeletionOrUpdateAdapter<FriendTable> {
    final FriendDaoImpl dao;

    FriendTableDeleteAdapter(FriendDaoImpl friendDaoImpl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = friendDaoImpl;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `table_friend` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, FriendTable entity) {
        stmt.bindLong(1, entity.id);
    }
}
