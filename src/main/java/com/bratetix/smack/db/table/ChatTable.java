/*
 * Room entity for one chat message in table_chat, carrying sender, group, media, gift, location,
 * hongbao and ticket fields in a single wide row. Each row belongs to a Conversation through
 * conversation_id. ChatDao queries these rows by remoteid, groupid, time and msg_id. isUploading
 * is marked @Ignore and is never stored.
 */
package com.bratetix.smack.db.table;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;

import lib.util.StringUtil;

/**
 * conversation_id must name an existing Conversation id, and the index on it serves
 * ChatDao.deleteByConversation and the foreign-key checks.
 */
@Entity(foreignKeys = {@ForeignKey(childColumns = {"conversation_id"}, entity = Conversation.class, onDelete = 5, parentColumns = {"id"})}, indices = {@Index({"conversation_id"})}, tableName = "table_chat")
public class ChatTable implements Serializable {
    @ColumnInfo
    public String address;
    @ColumnInfo
    public String btnname;
    @ColumnInfo
    public int conver_type;
    @ColumnInfo
    public long conversation_id;
    @ColumnInfo
    public String dynamicid;
    @ColumnInfo
    public String extraname;
    @ColumnInfo
    public String file;
    @ColumnInfo
    public String fileurl;
    @ColumnInfo
    public String flutter_url;
    @ColumnInfo
    public String giftcount;
    @ColumnInfo
    public String giftid;
    @ColumnInfo
    public String giftname;
    @ColumnInfo
    public String giftpic;
    // Null marks a one-to-one message: ChatDao's remoteid queries require groupid IS NULL, and its
    // group queries match on this column.
    @ColumnInfo
    public String groupid;
    @ColumnInfo
    public String groupname;
    @ColumnInfo
    public String grouppic;
    @ColumnInfo
    public String hongbao_id;
    @ColumnInfo
    public String hongbao_money;
    @ColumnInfo
    public String hongbao_num;
    @ColumnInfo
    public int hongbao_status;
    @ColumnInfo
    public String hongbao_words;
    // Left at 0 on a new message, it is bound through nullif(?, 0) as NULL, so SQLite assigns the
    // next id.
    @PrimaryKey(autoGenerate = true)
    public long id;
    @ColumnInfo
    public long interval;
    @ColumnInfo
    public String intro;
    @ColumnInfo
    public boolean isScreenshoted;
    @Ignore
    public boolean isUploading;
    @ColumnInfo
    public String is_video;
    @ColumnInfo
    public boolean issend;
    @ColumnInfo
    public String lat;
    @ColumnInfo
    public String latlng;
    @ColumnInfo
    public String lng;
    // Stored as text; ChatDao casts it with msg_id*1 when ordering, so numeric strings sort by
    // value.
    @ColumnInfo
    public String msg_id;
    @ColumnInfo
    public String netimg;
    @ColumnInfo
    public String picid;
    @ColumnInfo
    public String picscreenshotid;
    @ColumnInfo
    public String price;
    @ColumnInfo
    public String productid;
    @ColumnInfo
    public String remoteavatar;
    @ColumnInfo
    public String remoteid;
    @ColumnInfo
    public String remotename;
    @ColumnInfo
    public int reviewcount;
    @ColumnInfo
    public String roomnumber;
    // Defaults to true, so a message counts as successful until it is set otherwise; it is stored
    // as 1 or 0.
    @ColumnInfo
    public boolean success = true;
    @ColumnInfo
    public String text;
    @ColumnInfo
    public String ticket_id;
    @ColumnInfo
    public long time;
    @ColumnInfo
    public int type;
    @ColumnInfo
    public String url;
    @ColumnInfo
    public String userpageid;
    @ColumnInfo
    public String validtime;
    @ColumnInfo
    public String valied;

    // True only for the exact string "1". Null, empty, "0" or "true" all give false, and the
    // null/empty check runs first so equals is never called on null.
    public boolean isVideo() {
        if (StringUtil.isEmptyOrNull(this.is_video) || !this.is_video.equals("1")) {
            return false;
        }
        return true;
    }
}
