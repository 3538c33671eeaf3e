/*
 * Sends the gift described by the owner's current row. It copies the gift id, name, picture, count
 * and type into owner fields, sends with the given row's time, then stores the success result on
 * the row.
 */
package com.bratetix.commonapp.module.message.chat.b;

import com.bratetix.smack.db.table.ChatTable;

import org.greenrobot.eventbus.EventBus;

class GiftInfoSendTask implements Runnable {

    final ChatSender owner;

    final ChatTable table;

    GiftInfoSendTask(ChatSender owner, ChatTable table) {
        this.owner = owner;
        this.table = table;
    }

    @Override
    public void run() {
        owner.giftId = owner.currentTable.giftid;
        owner.giftName = owner.currentTable.giftname;
        owner.giftPic = owner.currentTable.giftpic;
        owner.giftCount = owner.currentTable.giftcount;
        owner.msgType = owner.currentTable.type;
        owner.currentTable.success = owner.sendGiftMessage(table.time);
        // The update runs after success is set, so the saved row and the posted chat data show the
        // outcome.
        owner.getChatDao().update(owner.currentTable);
        EventBus.getDefault().post(owner.userChatData);
    }
}
