package com.bratetix.commonapp.module.message;

import java.io.Serializable;

/**
 * Sum of the unread counts of the stored conversations.
 */
public class UnReadChatTotalData implements Serializable {
    /**
     * Summed over all stored conversations; 0 when none has unread messages.
     */
    public int unread;
}
