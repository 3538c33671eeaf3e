package com.bratetix.commonapp.module.message.activity;

import com.bratetix.smack.db.table.Conversation;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The stored conversation list, the system conversation first, as MessageManager.loadConversations
 * builds it.
 */
public class AllConversationData implements Serializable {
    /**
     * The system conversation comes first; code reading this list may rely on that position.
     */
    public ArrayList<Conversation> list;
    public ArrayList<Conversation> friendlist;
    public ArrayList<Conversation> nofriendlist;
    public int nofriendunread;
}
