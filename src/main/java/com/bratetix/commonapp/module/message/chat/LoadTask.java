/*
 * Runnable that, for chat type 0 only, calls the message loader's loadNewChat for the peer with
 * requestTime. Other chat types are skipped.
 */
package com.bratetix.commonapp.module.message.chat;

class LoadTask implements Runnable {
    final ChatFragment chatFragment;

    LoadTask(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void run() {
        if (chatFragment.chatType == 0) {
            chatFragment.messageLoader.loadNewChat(chatFragment.remoteId, chatFragment.requestTime);
        }
    }
}
