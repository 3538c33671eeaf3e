/*
 * Runnable that, for chat type 0 only, loads one local page of pageSize messages with the peer
 * anchored at oldestTime. The result arrives as a posted UserChatData event.
 */
package com.bratetix.commonapp.module.message.chat;

class ReloadTask implements Runnable {
    final ChatFragment chatFragment;

    ReloadTask(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void run() {
        if (chatFragment.chatType == 0) {
            chatFragment.messageLoader.loadUserChat(chatFragment.remoteId, chatFragment.oldestTime, chatFragment.pageSize);
        }
    }
}
