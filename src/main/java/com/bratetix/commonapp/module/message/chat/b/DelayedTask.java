/*
 * Sends an inform message stamped with the time fixed when the task was built, not when it runs.
 */
package com.bratetix.commonapp.module.message.chat.b;

class DelayedTask implements Runnable {

    final ChatSender owner;
    final long time;

    DelayedTask(ChatSender owner, long time) {
        this.owner = owner;
        this.time = time;
    }

    @Override
    public void run() {
        owner.sendInformMessage(time);
    }
}
