package com.bratetix.commonapp.module.message.chat;

import com.bratetix.smack.db.table.ChatTable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The newest page of the open chat's stored messages, newest first.
 */
public class UserNewChatData implements Serializable {
    /**
     * Newest first; the latest stored messages of the open chat.
     */
    public ArrayList<ChatTable> list;
}
