/*
 * Builds a sent red-packet row from the owner's money, count and words, and makes sure a
 * conversation exists. The send result of sendUserInfo then replaces the row's success flag.
 */
package com.bratetix.commonapp.module.message.chat.b;

import com.bratetix.commonapp.R;
import com.bratetix.smack.db.table.ChatTable;

import lib.util.DateUtil;

class RedPacketSendTask implements Runnable {

    final ChatSender owner;

    RedPacketSendTask(ChatSender owner) {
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

        table.hongbao_money = owner.money;
        table.hongbao_num = owner.num;
        table.hongbao_words = owner.words;
        // Every new red-packet row starts with a status of -1.
        table.hongbao_status = -1;
        table.text = owner.activity.getResources().getString(R.string.chat_send_hongbao_out);

        table.success = true;
        table.msg_id = "0";

        // The conversation id is read on the next line, so saveConversation must set
        // owner.conversation when it is null.
        if (owner.conversation == null) {
            owner.saveConversation(table);
        }
        table.conversation_id = owner.conversation.id;
        // The success value of true set earlier is replaced here by the result of the send.
        table.success = owner.sendUserInfo(table.time);
    }
}
