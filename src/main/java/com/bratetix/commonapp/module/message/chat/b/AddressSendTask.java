/*
 * Sends the owner's current row address as a text message, stamped with the given row's time. It
 * records success on the current row, saves that row and posts the owner's chat data.
 */
package com.bratetix.commonapp.module.message.chat.b;

import com.bratetix.smack.db.table.ChatTable;

import org.greenrobot.eventbus.EventBus;

class AddressSendTask implements Runnable {

    final ChatSender owner;

    final ChatTable table;

    AddressSendTask(ChatSender owner, ChatTable table) {
        this.owner = owner;
        this.table = table;
    }

    @Override
    public void run() {
        // The address is passed through the owner's shared text field, not as an argument; only
        // the time is passed to the send.
        owner.text = owner.currentTable.address;
        owner.currentTable.success = owner.sendTextMessage(table.time);
        owner.getChatDao().update(owner.currentTable);
        EventBus.getDefault().post(owner.userChatData);
    }
}
