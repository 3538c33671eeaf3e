package com.bratetix.commonapp.module.message.chat;

import com.bratetix.smack.db.table.ChatTable;

import java.io.Serializable;

/**
 * A stored message changed (read state, invite, red packet...); the chat redraws the row with the
 * same id.
 */
public class UpdateItemEvent implements Serializable {
    /**
     * The changed row; its id picks which shown row is redrawn.
     */
    public ChatTable chatMessage;
}
