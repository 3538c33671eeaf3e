/*
 * Resends the owner's current file row. It copies the file, interval and type into owner fields,
 * sends with the given row's time, and writes the result back to the current row.
 */
package com.bratetix.commonapp.module.message.chat.b;

import com.bratetix.smack.db.table.ChatTable;

import org.greenrobot.eventbus.EventBus;

class FileSendTask implements Runnable {

    final ChatSender owner;

    final ChatTable table;

    FileSendTask(ChatSender owner, ChatTable table) {
        this.owner = owner;
        this.table = table;
    }

    @Override
    public void run() {
        owner.fileText = owner.currentTable.file;
        owner.interval = owner.currentTable.interval;
        owner.msgType = owner.currentTable.type;
        owner.currentTable.success = owner.sendFileMessage(table.time);
        // The update and the event post come after success is set, so both carry the send result.
        owner.getChatDao().update(owner.currentTable);
        EventBus.getDefault().post(owner.userChatData);
    }
}
