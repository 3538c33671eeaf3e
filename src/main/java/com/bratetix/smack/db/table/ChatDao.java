/*
 * Room data-access interface for the table_chat rows defined by ChatTable. One-to-one messages are
 * selected by remoteid with groupid IS NULL, while group messages are selected by groupid alone,
 * so a row's groupid decides which queries can see it. History is read newest first by time, in
 * pages, and the oldest time of one page is passed as starttime to get the next.
 */
package com.bratetix.smack.db.table;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface ChatDao {
    @Insert(onConflict = 1)
    long insert(ChatTable chatTable);

    @Update(onConflict = 1)
    void update(ChatTable chatTable);

    @Query("DELETE FROM table_chat WHERE conversation_id = :conversation")
    int deleteByConversation(long conversation);

    @Query("SELECT * FROM table_chat")
    List<ChatTable> getAll();

    @Query("SELECT * FROM table_chat WHERE id = :picid LIMIT 1")
    ChatTable getById(long picid);

    /**
     * Uses time <= starttime, so a row stamped exactly at starttime is included; a page holds at
     * most 30 rows, newest first.
     */
    @Query("SELECT * FROM table_chat WHERE remoteid = :remoteid AND groupid IS NULL AND time <= :starttime ORDER BY time DESC LIMIT 30")
    List<ChatTable> getLatestPage(String remoteid, long starttime);

    @Query("SELECT * FROM table_chat WHERE remoteid = :remoteid AND groupid IS NULL AND time <= :starttime ORDER BY time DESC LIMIT 1")
    ChatTable getLatestBefore(String remoteid, long starttime);

    /**
     * Strictly older than starttime: after a page spanning times 100 down to 71, passing 71
     * returns up to size rows from before 71 without repeating it.
     */
    @Query("SELECT * FROM table_chat WHERE remoteid = :remoteid AND groupid IS NULL AND time < :starttime ORDER BY time DESC LIMIT :size")
    List<ChatTable> getPreviousPage(String remoteid, long starttime, int size);

    @Query("SELECT * FROM table_chat WHERE remoteid = :remoteid LIMIT 1")
    ChatTable getLatestByRemote(String remoteid);

    @Query("SELECT * FROM table_chat WHERE remoteid = :remoteid AND groupid IS NULL AND time > :starttime AND issend == 1 ORDER BY time")
    List<ChatTable> getSentAfter(String remoteid, long starttime);

    @Query("SELECT * FROM table_chat WHERE remoteid = :remoteid AND msg_id = :msg_id LIMIT 1")
    ChatTable getByRemoteAndMsgId(String remoteid, String msg_id);

    @Query("SELECT * FROM table_chat WHERE msg_id = :msg_id LIMIT 1")
    ChatTable getByMsgId(String msg_id);

    @Query("SELECT * FROM table_chat WHERE groupid = :remoteid AND time < :starttime ORDER BY time DESC LIMIT :size")
    List<ChatTable> getGroupPreviousPage(String remoteid, long starttime, int size);

    @Query("SELECT * FROM table_chat WHERE groupid = :groupid AND time = :time AND issend = 1 LIMIT 1")
    ChatTable getGroupByTime(String groupid, long time);

    /**
     * msg_id is text; msg_id*1 makes SQLite order it by numeric value, so "10" ranks above "9",
     * which text ordering would reverse. Returns null when the group has no rows.
     */
    @Query("SELECT msg_id FROM table_chat WHERE groupid = :groupid ORDER BY msg_id*1 DESC LIMIT 1")
    String getLastGroupMsgId(String groupid);

    /**
     * Declared as a List but limited to one row, so the result is either empty or holds the single
     * newest match.
     */
    @Query("SELECT * FROM table_chat WHERE groupid = :remoteid AND msg_id > :msg_id AND issend == 1 ORDER BY time DESC LIMIT 1")
    List<ChatTable> getGroupAfterMsgId(String remoteid, String msg_id);

    @Query("SELECT * FROM table_chat WHERE groupid = :remoteid AND msg_id > :msg_id ORDER BY time DESC LIMIT 1")
    List<ChatTable> getGroupLatestAfterMsgId(String remoteid, String msg_id);

    @Query("DELETE FROM table_chat WHERE groupid = :groupid")
    void deleteByGroup(String groupid);

    /**
     * The subquery picks the size newest rows before starttime, and the outer DELETE removes those
     * ids, so ORDER BY and LIMIT decide exactly which rows go.
     */
    @Query("DELETE FROM table_chat WHERE id IN (SELECT id FROM table_chat WHERE groupid = :remoteid AND time < :starttime ORDER BY time DESC LIMIT :size)")
    void deleteGroupOlderThan(String remoteid, long starttime, int size);

    @Query("DELETE FROM table_chat WHERE groupid = :groupid AND msg_id < :msg_id")
    void deleteGroupOlderMsg(String groupid, String msg_id);

    @Query("SELECT * FROM table_chat WHERE hongbao_id = :hongbaoid LIMIT 1")
    ChatTable getByHongbaoId(String hongbaoid);

    @Query("SELECT * FROM table_chat WHERE ticket_id = :ticketid LIMIT 1")
    ChatTable getByTicketId(String ticketid);

    @Query("SELECT * FROM table_chat WHERE hongbao_status = -1 AND remoteid = :remoteid AND success = 1 LIMIT 1")
    ChatTable getFailedByRemote(String remoteid);
}
