/*
 * Trims a group's history: of the messages older than a time, it deletes at most a given count.
 */
package com.bratetix.smack.db.table;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Shared statement of ChatDao.deleteGroupOlderThan; the binds in ChatTableDaoImpl follow its placeholders.
 */
class UpdateTimeStatement extends SharedSQLiteStatement {
    final ChatTableDaoImpl dao;

    UpdateTimeStatement(ChatTableDaoImpl chatTableDaoImpl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = chatTableDaoImpl;
    }

    @Override
    public String createQuery() {
        // The subquery chooses which ids go. For example, with 8 rows older than the time and a
        // count of 5, the 5 newest are deleted and the 3 oldest stay.
        return "DELETE FROM table_chat WHERE id IN (SELECT id FROM table_chat WHERE groupid = ? AND time < ? ORDER BY time DESC LIMIT ?)";
    }
}
