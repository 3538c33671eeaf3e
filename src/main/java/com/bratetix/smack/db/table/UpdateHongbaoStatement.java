/*
 * Deletes a group's messages older than a given msg_id; ChatTableDaoImpl binds the group id, then
 * the msg id.
 */
package com.bratetix.smack.db.table;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Shared statement of ChatDao.deleteGroupOlderMsg; the binds in ChatTableDaoImpl follow its placeholders.
 */
class UpdateHongbaoStatement extends SharedSQLiteStatement {
    final ChatTableDaoImpl dao;

    UpdateHongbaoStatement(ChatTableDaoImpl chatTableDaoImpl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = chatTableDaoImpl;
    }

    @Override
    public String createQuery() {
        // The comparison is strict, so the message with the bound msg_id itself is kept.
        return "DELETE FROM table_chat WHERE groupid = ? AND msg_id < ?";
    }
}
