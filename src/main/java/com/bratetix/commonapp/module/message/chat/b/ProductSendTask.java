/*
 * Builds a sent product row from the owner's product fields and makes sure a conversation exists.
 * It then sends the product message stamped with the row's time.
 */
package com.bratetix.commonapp.module.message.chat.b;

import com.bratetix.commonapp.R;
import com.bratetix.smack.db.table.ChatTable;

import lib.util.DateUtil;
import lib.util.StringUtil;

class ProductSendTask implements Runnable {

    final ChatSender owner;

    ProductSendTask(ChatSender owner) {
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
        table.productid = owner.productId;
        table.flutter_url = owner.flutterUrl;
        table.extraname = owner.productSubtitle;
        table.intro = owner.productTitle;
        table.netimg = owner.productImg;
        table.price = owner.price;
        // The product subtitle is used as the display text. chat_send_product_out replaces it when
        // the subtitle is null or empty.
        table.text = table.extraname;

        if (StringUtil.isEmptyOrNull(table.text)) {
            table.text = owner.activity.getResources().getString(R.string.chat_send_product_out);
        }
        table.success = true;
        table.msg_id = "0";

        // owner.conversation.id is read right after, so saveConversation must leave a conversation
        // on the owner.
        if (owner.conversation == null) {
            owner.saveConversation(table);
        }
        table.conversation_id = owner.conversation.id;
        // Only the time is passed to the send; this task does not store the row it built.
        owner.sendProductMessage(table.time);
    }
}
