package com.bratetix.commonapp.module.message.chat.adapter;

import com.bratetix.smack.db.table.ChatTable;

/**
 * Told when the resend mark of a failed message is tapped; subclasses send the row again.
 */
public class ChatResendListener {
    /**
     * Does nothing here; a subclass must override it to resend item.
     */
    public void onResend(ChatTable item) {
    }
}
