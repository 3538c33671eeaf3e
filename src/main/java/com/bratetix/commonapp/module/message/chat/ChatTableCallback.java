/*
 * Resend listener for chat rows: after the base handling, the given ChatTable row is passed back
 * to the fragment's chat manager through dispatchChatTable.
 */
package com.bratetix.commonapp.module.message.chat;

import com.bratetix.commonapp.module.message.chat.adapter.ChatResendListener;
import com.bratetix.smack.db.table.ChatTable;

class ChatTableCallback extends ChatResendListener {
    final ChatFragment chatFragment;

    ChatTableCallback(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onResend(ChatTable item) {
        super.onResend(item);
        chatFragment.chatManager.dispatchChatTable(item);
    }
}
