/*
 * Runnable that, for chat type 0 only, sets the loader's msgType to the fragment's hashId and then
 * requests one pageSize page of server history anchored at oldestTime. msgType is set first so it
 * already holds hashId when a reply is handled.
 */
package com.bratetix.commonapp.module.message.chat;

class ReloadHistoryTask implements Runnable {
    final ChatFragment chatFragment;

    ReloadHistoryTask(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void run() {
        if (chatFragment.chatType == 0) {
            chatFragment.messageLoader.setMsgType(chatFragment.hashId);
            chatFragment.messageLoader.loadHistoryAt(chatFragment.getContext(), chatFragment.remoteId, chatFragment.oldestTime, chatFragment
                    .pageSize);
        }
    }
}
