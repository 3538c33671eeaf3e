/*
 * Rewrites all four columns of the table_friend row whose id matches the entity's, for
 * FriendDaoImpl.update. OR REPLACE makes a uniqueness conflict remove the clashing row instead of
 * failing.
 */
package com.bratetix.smack.db.table;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class FriendTableUpdateAdapter extends EntityDeletionOrUpdateAdapter<FriendTable> {
    final FriendDaoImpl dao;

    FriendTableUpdateAdapter(FriendDaoImpl friendDaoImpl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = friendDaoImpl;
    }

    @Override
    public String createQuery() {
        return "UPDATE OR REPLACE `table_friend` SET `id` = ?,`userid` = ?,`usernumber` = ?,`nickname` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, FriendTable entity) {
        // The id fills both index 1 (SET) and index 5 (WHERE), so the row keeps its key: id 7
        // gives SET id = 7 and WHERE id = 7.
        stmt.bindLong(1, entity.id);
        if (entity.userid == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, entity.userid);
        }
        if (entity.usernumber == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, entity.usernumber);
        }
        if (entity.nickname == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, entity.nickname);
        }
        stmt.bindLong(5, entity.id);
    }
}
