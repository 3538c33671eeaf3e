/*
 * Room access to table_friend: add, change or remove one FriendTable, empty the table, or read
 * every row.
 */
package com.bratetix.smack.db.table;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface FriendDao {
    /**
     * Conflict strategy 1 is REPLACE; the returned long is the row id.
     */
    @Insert(onConflict = 1)
    long insert(FriendTable friendTable);

    @Update(onConflict = 1)
    void update(FriendTable friendTable);

    @Delete
    int delete(FriendTable friendTable);

    @Query("delete from table_friend")
    int clear();

    @Query("SELECT * FROM table_friend")
    List<FriendTable> getAll();
}
