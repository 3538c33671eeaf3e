package com.bratetix.smack.db.table;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * One row of the conversation list: the peer (remoteid) or the group (groupid, conver_type 1),
 * the preview of the newest message and the unread count. Deleting a row deletes its ChatTable
 * rows through the foreign key.
 */
@Entity(tableName = "table_conversation")
public class Conversation implements Serializable, Comparable<Conversation> {
    /**
     * Column names are the field names, so renaming a field renames the column and breaks the
     * schema check in XmppDataBase_Impl. An id of 0 lets Room assign one on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    @ColumnInfo
    public String remoteid;
    @ColumnInfo
    public String remotename;
    @ColumnInfo
    public String remoteavatar;
    @ColumnInfo
    public String text;
    @ColumnInfo
    public String file;
    @ColumnInfo
    public String latlng;
    @ColumnInfo
    public String giftid;
    @ColumnInfo
    public String giftname;
    @ColumnInfo
    public String giftpic;
    @ColumnInfo
    public String giftcount;
    @ColumnInfo
    public long time;
    @ColumnInfo
    public int type;
    @ColumnInfo
    public int unreadcount;
    // Added by the 3 to 4 migration: 0 one-to-one, 1 group.
    @ColumnInfo
    public int conver_type;
    @ColumnInfo
    public String groupname;
    @ColumnInfo
    public String grouppic;
    @ColumnInfo
    public String groupid;
    // Added by the 4 to 5 migration.
    @ColumnInfo
    public String lat;
    @ColumnInfo
    public String lng;
    @ColumnInfo
    public String address;
    // Added by the 8 to 9 migration.
    @ColumnInfo
    public boolean issend;
    // Added by the 14 to 15 migration.
    @ColumnInfo
    public boolean is_top;
    @ColumnInfo
    public boolean is_ignore;
    @ColumnInfo
    public long is_top_time;
    @ColumnInfo
    public String announcement;
    @ColumnInfo
    public long announcement_time;
    @ColumnInfo
    public boolean is_todo;
    @ColumnInfo
    public boolean is_forbidden_words;

    /**
     * List order: pinned conversations first (the most recently pinned first), then by the time of
     * the newest message, newest first.
     */
    @Override
    public int compareTo(Conversation other) {
        // Worked order: A pinned at is_top_time 200, B pinned at 100 and C unpinned with time 999
        // sort as A, B, C.
        if (is_top != other.is_top) {
            return is_top ? -1 : 1;
        }
        // Unpinned rows, and rows pinned at the same moment, fall through to message time.
        if (is_top && is_top_time != other.is_top_time) {
            return Long.compare(other.is_top_time, is_top_time);
        }
        return Long.compare(other.time, time);
    }
}
