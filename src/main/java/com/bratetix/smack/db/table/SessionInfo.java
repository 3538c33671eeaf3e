package com.bratetix.smack.db.table;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * The one record row of table_chatrecord (created by the 9 to 10 migration): lastTime is the time
 * in milliseconds of the newest stored message, sent to the chat server in seconds as
 * lastOnlineTime so it only delivers what came after.
 */
@Entity(tableName = "table_chatrecord")
public class SessionInfo implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public long id;
    /**
     * Milliseconds; sent in seconds, so 1500000000123 ms goes out as 1500000000 after integer
     * division by 1000.
     */
    @ColumnInfo(name = "lastmsg_time")
    public long lastTime;
    @ColumnInfo
    public int type;
    // Not stored; the table has no column for it.
    @Ignore
    public int unreadCount;
}
