/*
 * Binds a ChatTable to an INSERT OR REPLACE statement on table_chat for Room's insertion adapter.
 * createQuery lists 50 columns, and bind fills the matching 50 parameters by position. The column
 * order in the SQL and the index used for each field must therefore stay in step: a column added
 * to one but not the other shifts values into the wrong columns. Nullable strings go in as SQL
 * NULL, booleans as 1 or 0, and ints widen to long. isUploading is not a column and is not bound.
 */
package com.bratetix.smack.db.table;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class ChatTableInsertAdapter extends EntityInsertionAdapter<ChatTable> {
    final ChatTableDaoImpl dao;

    /**
     * Passes the database to the Room base class, which prepares the statement from createQuery
     * and reuses it; the owning DAO is kept in dao.
     */
    ChatTableInsertAdapter(ChatTableDaoImpl chatTableDaoImpl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = chatTableDaoImpl;
    }

    @Override
    public String createQuery() {
        // OR REPLACE means a row that collides on the primary key is replaced rather than failing
        // the insert. nullif(?, 0) turns an id of 0 into NULL so SQLite generates a fresh key. For
        // example, id 0 inserts a new row, while id 42 overwrites row 42.
        return "INSERT OR REPLACE INTO `table_chat`(`id`,`conversation_id`,`remoteid`,`remotename`,`remoteavatar`,`time`,`type`,`text`,`fileurl`,`file`,`latlng`,`issend`,`interval`,`success`,`giftid`,`giftname`,`giftpic`,`giftcount`,`conver_type`,`groupname`,`grouppic`,`groupid`,`address`,`lat`,`lng`,`reviewcount`,`picid`,`picscreenshotid`,`isScreenshoted`,`ticket_id`,`roomnumber`,`valied`,`netimg`,`price`,`intro`,`btnname`,`extraname`,`validtime`,`userpageid`,`dynamicid`,`productid`,`hongbao_money`,`hongbao_id`,`hongbao_num`,`hongbao_words`,`hongbao_status`,`url`,`is_video`,`msg_id`,`flutter_url`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Each of the 50 indexes is bound on every call, null or not, because a reused prepared
     * statement keeps its earlier bindings; skipping an index would carry over the previous
     * entity's value.
     */
    @Override
    public void bind(SupportSQLiteStatement stmt, ChatTable entity) {
        stmt.bindLong(1, entity.id);
        // Bound without a check; it has to name an existing Conversation id to satisfy the foreign
        // key declared on ChatTable.
        stmt.bindLong(2, entity.conversation_id);
        // Null becomes SQL NULL rather than an empty string, which matters for the IS NULL tests
        // ChatDao runs. The same pattern repeats for every String field below.
        if (entity.remoteid == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, entity.remoteid);
        }
        if (entity.remotename == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, entity.remotename);
        }
        if (entity.remoteavatar == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, entity.remoteavatar);
        }
        // time is the sort key for ChatDao's paging queries.
        stmt.bindLong(6, entity.time);
        stmt.bindLong(7, (long) entity.type);
        if (entity.text == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, entity.text);
        }
        if (entity.fileurl == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, entity.fileurl);
        }
        if (entity.file == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, entity.file);
        }
        if (entity.latlng == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindString(11, entity.latlng);
        }
        // Booleans are stored as 1 or 0, matching ChatDao's issend == 1 and success = 1 filters.
        stmt.bindLong(12, entity.issend ? 1 : 0);
        stmt.bindLong(13, entity.interval);
        stmt.bindLong(14, entity.success ? 1 : 0);
        if (entity.giftid == null) {
            stmt.bindNull(15);
        } else {
            stmt.bindString(15, entity.giftid);
        }
        if (entity.giftname == null) {
            stmt.bindNull(16);
        } else {
            stmt.bindString(16, entity.giftname);
        }
        if (entity.giftpic == null) {
            stmt.bindNull(17);
        } else {
            stmt.bindString(17, entity.giftpic);
        }
        if (entity.giftcount == null) {
            stmt.bindNull(18);
        } else {
            stmt.bindString(18, entity.giftcount);
        }
        stmt.bindLong(19, (long) entity.conver_type);
        if (entity.groupname == null) {
            stmt.bindNull(20);
        } else {
            stmt.bindString(20, entity.groupname);
        }
        if (entity.grouppic == null) {
            stmt.bindNull(21);
        } else {
            stmt.bindString(21, entity.grouppic);
        }
        // A null groupid here is what places the row among one-to-one messages rather than group
        // messages.
        if (entity.groupid == null) {
            stmt.bindNull(22);
        } else {
            stmt.bindString(22, entity.groupid);
        }
        if (entity.address == null) {
            stmt.bindNull(23);
        } else {
            stmt.bindString(23, entity.address);
        }
        if (entity.lat == null) {
            stmt.bindNull(24);
        } else {
            stmt.bindString(24, entity.lat);
        }
        if (entity.lng == null) {
            stmt.bindNull(25);
        } else {
            stmt.bindString(25, entity.lng);
        }
        stmt.bindLong(26, (long) entity.reviewcount);
        if (entity.picid == null) {
            stmt.bindNull(27);
        } else {
            stmt.bindString(27, entity.picid);
        }
        if (entity.picscreenshotid == null) {
            stmt.bindNull(28);
        } else {
            stmt.bindString(28, entity.picscreenshotid);
        }
        stmt.bindLong(29, entity.isScreenshoted ? 1 : 0);
        if (entity.ticket_id == null) {
            stmt.bindNull(30);
        } else {
            stmt.bindString(30, entity.ticket_id);
        }
        if (entity.roomnumber == null) {
            stmt.bindNull(31);
        } else {
            stmt.bindString(31, entity.roomnumber);
        }
        if (entity.valied == null) {
            stmt.bindNull(32);
        } else {
            stmt.bindString(32, entity.valied);
        }
        if (entity.netimg == null) {
            stmt.bindNull(33);
        } else {
            stmt.bindString(33, entity.netimg);
        }
        if (entity.price == null) {
            stmt.bindNull(34);
        } else {
            stmt.bindString(34, entity.price);
        }
        if (entity.intro == null) {
            stmt.bindNull(35);
        } else {
            stmt.bindString(35, entity.intro);
        }
        if (entity.btnname == null) {
            stmt.bindNull(36);
        } else {
            stmt.bindString(36, entity.btnname);
        }
        if (entity.extraname == null) {
            stmt.bindNull(37);
        } else {
            stmt.bindString(37, entity.extraname);
        }
        if (entity.validtime == null) {
            stmt.bindNull(38);
        } else {
            stmt.bindString(38, entity.validtime);
        }
        if (entity.userpageid == null) {
            stmt.bindNull(39);
        } else {
            stmt.bindString(39, entity.userpageid);
        }
        if (entity.dynamicid == null) {
            stmt.bindNull(40);
        } else {
            stmt.bindString(40, entity.dynamicid);
        }
        if (entity.productid == null) {
            stmt.bindNull(41);
        } else {
            stmt.bindString(41, entity.productid);
        }
        if (entity.hongbao_money == null) {
            stmt.bindNull(42);
        } else {
            stmt.bindString(42, entity.hongbao_money);
        }
        if (entity.hongbao_id == null) {
            stmt.bindNull(43);
        } else {
            stmt.bindString(43, entity.hongbao_id);
        }
        if (entity.hongbao_num == null) {
            stmt.bindNull(44);
        } else {
            stmt.bindString(44, entity.hongbao_num);
        }
        if (entity.hongbao_words == null) {
            stmt.bindNull(45);
        } else {
            stmt.bindString(45, entity.hongbao_words);
        }
        // Stored as a plain integer; a value of -1 is what ChatDao.getFailedByRemote matches.
        stmt.bindLong(46, (long) entity.hongbao_status);
        if (entity.url == null) {
            stmt.bindNull(47);
        } else {
            stmt.bindString(47, entity.url);
        }
        if (entity.is_video == null) {
            stmt.bindNull(48);
        } else {
            stmt.bindString(48, entity.is_video);
        }
        // Kept as text, so numeric ordering depends on ChatDao casting it.
        if (entity.msg_id == null) {
            stmt.bindNull(49);
        } else {
            stmt.bindString(49, entity.msg_id);
        }
        // Index 50, the last placeholder, pairs with flutter_url, the last column in createQuery.
        if (entity.flutter_url == null) {
            stmt.bindNull(50);
        } else {
            stmt.bindString(50, entity.flutter_url);
        }
    }
}
