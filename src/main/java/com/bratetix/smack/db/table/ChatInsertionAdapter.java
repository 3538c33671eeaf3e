package com.bratetix.smack.db.table;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room update adapter for table_chat (ChatDao.update, onConflict REPLACE): rewrites every column of
 * the row found by its id. The fifty column binds are those of ChatTableInsertAdapter, in the same
 * order; index 51 is the WHERE id.
 */
class ChatInsertionAdapter extends EntityDeletionOrUpdateAdapter<ChatTable> {
    final ChatTableDaoImpl dao;
    private final ChatTableInsertAdapter columns;

    ChatInsertionAdapter(ChatTableDaoImpl chatTableDaoImpl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = chatTableDaoImpl;
        // Used only for its bind, which fills placeholders 1 to 50 in the SET order below.
        this.columns = new ChatTableInsertAdapter(chatTableDaoImpl, roomDatabase);
    }

    @Override
    public String createQuery() {
        // id is set to its own value, so the key never changes. A row whose id isn't in the table
        // is left as it is.
        return "UPDATE OR REPLACE `table_chat` SET `id` = ?,`conversation_id` = ?,`remoteid` = ?,`remotename` = ?,`remoteavatar` = ?,`time` = ?,`type` = ?,`text` = ?,`fileurl` = ?,`file` = ?,`latlng` = ?,`issend` = ?,`interval` = ?,`success` = ?,`giftid` = ?,`giftname` = ?,`giftpic` = ?,`giftcount` = ?,`conver_type` = ?,`groupname` = ?,`grouppic` = ?,`groupid` = ?,`address` = ?,`lat` = ?,`lng` = ?,`reviewcount` = ?,`picid` = ?,`picscreenshotid` = ?,`isScreenshoted` = ?,`ticket_id` = ?,`roomnumber` = ?,`valied` = ?,`netimg` = ?,`price` = ?,`intro` = ?,`btnname` = ?,`extraname` = ?,`validtime` = ?,`userpageid` = ?,`dynamicid` = ?,`productid` = ?,`hongbao_money` = ?,`hongbao_id` = ?,`hongbao_num` = ?,`hongbao_words` = ?,`hongbao_status` = ?,`url` = ?,`is_video` = ?,`msg_id` = ?,`flutter_url` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, ChatTable entity) {
        columns.bind(stmt, entity);
        // Must follow the 50 SET binds. One more column in table_chat moves this to 52, in the SET
        // list and here.
        stmt.bindLong(51, entity.id);
    }
}
