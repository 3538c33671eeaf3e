package com.bratetix.commonapp.module.message.chat.b;

/**
 * Sends the sender's current text as a local message.
 */
class PendingTextTask implements Runnable {

    final ChatSender owner;

    PendingTextTask(ChatSender owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.sendTextDirect(owner.text);
    }
}
