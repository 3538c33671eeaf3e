package com.bratetix.commonapp.module.message.chat.event;

import java.io.Serializable;

/**
 * Result of checking the invitation of the chat row chat_id; a failed check marks it withdrawn.
 */
public class TicketCheckData implements Serializable {
    /**
     * false marks the invitation on row chat_id as withdrawn.
     */
    public boolean success;
    public long chat_id;
}
