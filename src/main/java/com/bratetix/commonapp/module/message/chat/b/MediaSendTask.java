package com.bratetix.commonapp.module.message.chat.b;

/**
 * Sends media with the type, file and duration given when it was queued.
 */
class MediaSendTask implements Runnable {

    final ChatSender owner;
    final int type;
    final String text;
    final long interval;

    MediaSendTask(ChatSender owner, int type, String text, long interval) {
        this.owner = owner;
        this.type = type;
        this.text = text;
        this.interval = interval;
    }

    @Override
    public void run() {
        owner.sendMedia(type, text, interval);

    }
}
