/*
 * Builds a sent gift row from the owner's gift fields and makes sure a conversation exists. It
 * then sends the gift message stamped with the row's time.
 */
package com.bratetix.commonapp.module.message.chat.b;

import com.bratetix.commonapp.R;
import com.bratetix.smack.db.table.ChatTable;

import lib.util.DateUtil;
import lib.util.StringUtil;

class GiftSendTask implements Runnable {

    final ChatSender owner;

    GiftSendTask(ChatSender owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ChatTable table = new ChatTable();
        table.type = owner.msgType;
        table.remotename = owner.remoteName;
        table.remoteid = owner.remoteId;
        table.remoteavatar = owner.getRemoteAvatar();
        long millis = DateUtil.getCurrentMS();
        table.time = millis;
        // For chatType 1, the remote id and name are also stored as the group id and name.
        if (owner.chatType == 1) {
            // 群聊消息记录群信息
            table.groupid = owner.remoteId;
            table.groupname = owner.remoteName;
        }

        table.issend = true;
        table.interval = owner.interval;
        table.giftid = owner.giftId;
        // For example, a giftName of "Rose" and a giftCount of 3 give "Rose\nx3", with the name
        // and the count on separate lines.
        table.giftname = owner.giftName + "\nx" + owner.giftCount;
        table.giftcount = owner.giftCount;
        table.giftpic = owner.giftPic;
        table.text = owner.activity.getResources().getString(R.string.chat_send_gift_out);

        // If chat_send_gift_out resolves to null or empty, module_smack_gift is used instead.
        if (StringUtil.isEmptyOrNull(table.text)) {
            table.text = owner.activity.getResources().getString(R.string.module_smack_gift);
        }
        table.success = true;
        table.msg_id = "0";

        // The next line reads owner.conversation.id, so this code needs saveConversation to set
        // the conversation when none exists.
        if (owner.conversation == null) {
            owner.saveConversation(table);
        }
        table.conversation_id = owner.conversation.id;
        // Only the row's time is passed here; this task does not store the row itself.
        owner.sendGiftMessage(table.time);
    }
}
