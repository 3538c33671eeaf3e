/*
 * Deletes the stored chat rows for the fragment's remote party. It finds the conversation by
 * remote id, then deletes the chats by that conversation's id.
 */
package com.bratetix.commonapp.module.message.chat;

import com.bratetix.smack.db.table.Conversation;

class ConversationRemover implements Runnable {

    final ChatFragment fragment;

    ConversationRemover(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Conversation conversation = fragment.chatManager.getConversationDao().getByRemoteId(fragment.remoteId);
        // If no conversation is stored for this remote id, nothing is deleted.
        if (conversation != null) {
            fragment.chatManager.getChatDao().deleteByConversation(conversation.id);
        }
    }
}
