package com.bratetix.commonapp.module.message.chat.b;

/**
 * Sends media using the type, file and duration already set on the sender.
 */
class MediaSendTask implements Runnable {

    final ChatSender owner;

    MediaSendTask(ChatSender owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.sendMedia(owner.msgType, owner.fileText, owner.interval);

    }
}
