package com.bratetix.smack.db.table;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface SessionInfoDao {
    /**
     * The first record row, or null before any message was stored.
     */
    @Query("SELECT * FROM table_chatrecord ORDER BY id LIMIT 1")
    SessionInfo get();

    /**
     * onConflict 1 is REPLACE: a record with the same id is deleted before the new one is written.
     */
    @Insert(onConflict = 1)
    long insert(SessionInfo sessionInfo);

    @Update(onConflict = 1)
    void update(SessionInfo sessionInfo);
}
