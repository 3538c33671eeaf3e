package com.bratetix.commonapp.module.message.chat;

import com.bratetix.smack.db.table.ChatTable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An older page of the open chat's stored messages, newest first.
 */
public class UserChatData implements Serializable {
    /**
     * Newest first; this page is older than the messages already shown.
     */
    public ArrayList<ChatTable> list;
}
