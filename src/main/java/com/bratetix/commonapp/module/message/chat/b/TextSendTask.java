/*
 * Resends the owner's current text row with the given row's time. It records success on the
 * current row, saves that row and posts the owner's chat data.
 */
package com.bratetix.commonapp.module.message.chat.b;

import com.bratetix.smack.db.table.ChatTable;

import org.greenrobot.eventbus.EventBus;

class TextSendTask implements Runnable {

    final ChatSender owner;

    final ChatTable table;

    TextSendTask(ChatSender owner, ChatTable table) {
        this.owner = owner;
        this.table = table;
    }

    @Override
    public void run() {
        owner.text = owner.currentTable.text;
        owner.currentTable.success = owner.sendTextMessage(table.time);
        owner.getChatDao().update(owner.currentTable);
        // The post comes after the database update, so anything receiving the event sees the row
        // as saved.
        EventBus.getDefault().post(owner.userChatData);
    }
}
