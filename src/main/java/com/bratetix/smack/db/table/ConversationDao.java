/*
 * Declares the reads and writes on table_conversation that ConversationDaoImpl carries out. Its
 * default methods fill in SYSTEM_REMOTE_ID so callers can fetch the platform account's
 * conversation apart from the rest.
 */
package com.bratetix.smack.db.table;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface ConversationDao {
    /**
     * The peer id of the platform's own account; its conversation is kept apart from the others.
     */
    String SYSTEM_REMOTE_ID = "2";

    /**
     * 1 is OnConflictStrategy.REPLACE, so inserting with an existing id replaces that row.
     */
    @Insert(onConflict = 1)
    long insert(Conversation conversation);

    @Update(onConflict = 1)
    void update(Conversation conversation);

    @Delete
    int delete(Conversation conversation);

    /**
     * Every conversation except the platform account's one (see getSystemConversation).
     */
    @Query("SELECT * FROM table_conversation WHERE remoteid IS NULL OR remoteid != :systemId")
    List<Conversation> getAll(String systemId);

    /**
     * A NULL remoteid never satisfies !=, hence the IS NULL branch that keeps rows without a peer
     * id.
     */
    default List<Conversation> getAll() {
        return getAll(SYSTEM_REMOTE_ID);
    }

    @Query("SELECT * FROM table_conversation WHERE remoteid = :remoteid LIMIT 1")
    Conversation getByRemoteId(String remoteid);

    @Query("SELECT * FROM table_conversation WHERE groupid = :groupid LIMIT 1")
    Conversation getByGroupId(String groupid);

    default Conversation getSystemConversation() {
        return getByRemoteId(SYSTEM_REMOTE_ID);
    }

    @Query("SELECT * FROM table_conversation WHERE unreadcount > 0")
    List<Conversation> getUnreadConversations();
}
