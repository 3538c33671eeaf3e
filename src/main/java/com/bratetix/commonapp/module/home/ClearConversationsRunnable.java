/*
 * Deletes every stored conversation one at a time through the owning activity's message manager,
 * which is read when run executes, so clearConversations creates the manager before starting the
 * thread.
 */
package com.bratetix.commonapp.module.home;

import com.bratetix.smack.db.table.Conversation;

import java.util.List;

import lib.util.ListUtil;

class ClearConversationsRunnable implements Runnable {
    final HomeFlutterActivity activity;

    ClearConversationsRunnable(HomeFlutterActivity homeFlutterActivity) {
        activity = homeFlutterActivity;
    }

    @Override
    public void run() {
        List<Conversation> listAll = activity.messageManager.getConversationTable().getAll();
        // A null or empty list skips the loop, so nothing is deleted.
        if (!ListUtil.isEmptyOrNull(listAll)) {
            for (Conversation conversation : listAll) {
                activity.messageManager.getConversationTable().delete(conversation);
            }
        }
    }
}
