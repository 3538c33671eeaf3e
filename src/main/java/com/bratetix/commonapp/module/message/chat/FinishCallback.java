/*
 * Chat event handler that closes the hosting ChatActivity after the base event handling.
 */
package com.bratetix.commonapp.module.message.chat;

class FinishCallback extends ChatEventHandler {
    final ChatActivity chatActivity;

    FinishCallback(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }


    @Override
    public void onEvent() {
        super.onEvent();
        chatActivity.finish();
    }
}
