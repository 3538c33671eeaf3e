package com.bratetix.commonapp.module.message.chat.b;

/**
 * Sends the text given when it was queued as a local message.
 */
class PendingTextTask implements Runnable {

    final ChatSender owner;
    final String text;

    PendingTextTask(ChatSender owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        owner.sendTextDirect(text);
    }
}
