/*
 * Each run calls the owner's saveConversation with the owner's chatTable.
 */
package com.bratetix.commonapp.module.message.chat.b;

class ConversationOpenTask implements Runnable {

    final ChatSender owner;

    ConversationOpenTask(ChatSender owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.saveConversation(owner.chatTable);
    }
}
