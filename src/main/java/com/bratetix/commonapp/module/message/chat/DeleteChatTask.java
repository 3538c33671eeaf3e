/*
 * Runnable that deletes the chat rows stored under the chat manager's current conversation id.
 * When no conversation is loaded, it does nothing.
 */
package com.bratetix.commonapp.module.message.chat;

class DeleteChatTask implements Runnable {
    final ChatFragment chatFragment;

    DeleteChatTask(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void run() {
        if (chatFragment.chatManager.conversation != null) {
            chatFragment.chatManager.getChatDao().deleteByConversation(chatFragment.chatManager.conversation.id);
        }
    }
}
