/*
 * Stores on the owner each chat created on this device, replacing any chat stored before. Chats
 * started by the remote side are ignored.
 */
package com.bratetix.commonapp.module.message.chat.b;

import org.jivesoftware.smack.chat.Chat;
import org.jivesoftware.smack.chat.ChatManagerListener;

class ChatCreatedListener implements ChatManagerListener {

    final ChatSender owner;

    ChatCreatedListener(ChatSender owner) {
        this.owner = owner;
    }

    @Override
    public void chatCreated(Chat chat, boolean createdLocally) {
        if (createdLocally) {// 保存本地主动发起的聊天
            owner.chat = chat;
        }
    }
}
