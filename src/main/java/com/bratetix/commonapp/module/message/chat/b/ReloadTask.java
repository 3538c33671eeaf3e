/*
 * Each run calls the owner's sendReadReceipt.
 */
package com.bratetix.commonapp.module.message.chat.b;

class ReloadTask implements Runnable {

    final ChatSender owner;

    ReloadTask(ChatSender owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.sendReadReceipt();
    }
}
