/*
 * Each run calls the owner's sendLocation.
 */
package com.bratetix.commonapp.module.message.chat.b;

class RefreshTask implements Runnable {

    final ChatSender owner;

    RefreshTask(ChatSender owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.sendLocation();
    }
}
