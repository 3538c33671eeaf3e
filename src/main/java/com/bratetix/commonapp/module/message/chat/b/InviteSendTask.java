/*
 * Sends a room, dispatch or call invitation, or updates one that is no longer valid. inviteType
 * picks the message type and text, and inviteValid decides between building a new row and updating
 * the stored row found by ticket.
 */
package com.bratetix.commonapp.module.message.chat.b;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.module.message.chat.UpdateItemEvent;
import com.bratetix.smack.db.table.ChatTable;
import com.bratetix.smack.xml.InviteInfoXML;

import org.greenrobot.eventbus.EventBus;

import lib.util.DateUtil;

class InviteSendTask implements Runnable {

    final ChatSender owner;

    InviteSendTask(ChatSender owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // "0" gives type 6, "1" gives 7 and "2" gives 9. Any other value leaves msgType and text
        // as they were. A null inviteType throws NullPointerException, because a switch on a null
        // string does.
        switch (owner.inviteType) {
            case "0":
                owner.msgType = 6;
                owner.text = owner.activity.getResources().getString(R.string.module_smack_room_1v1);
                break;
            case "1":
                owner.msgType = 7;
                owner.text = owner.activity.getResources().getString(R.string.module_smack_room_paidan);
                break;
            case "2":
                owner.msgType = 9;
                owner.text = owner.activity.getResources().getString(R.string.module_smack_voice_call);
                break;
        }

        // A valid invitation gets a new sent row with the room number, ticket and validity, and a
        // conversation is created first if needed.
        if (InviteInfoXML.isValied(owner.inviteValid)) {

            ChatTable table = new ChatTable();
            table.remotename = owner.remoteName;
            table.remoteid = owner.remoteId;
            table.remoteavatar = owner.getRemoteAvatar();
            long millis = DateUtil.getCurrentMS();
            table.time = millis;
            table.issend = true;
            table.type = owner.msgType;
            table.text = owner.text;
            table.roomnumber = owner.roomNumber;
            table.ticket_id = owner.inviteTicket;
            table.valied = owner.inviteValid;
            table.success = true;
            table.msg_id = "0";

            if (owner.conversation == null) {
                owner.saveConversation(table);
            }
            // owner.conversation is read straight after saveConversation, so that call must leave
            // it set.
            table.conversation_id = owner.conversation.id;
            owner.sendInviteMessage(table.time);
        } else {//非有效解除,应该为已取消邀请的操作.
            // The earlier invitation is found by its ticket id, so the stored row and the resend
            // both keep their original time.
            ChatTable table = owner.getChatDao().getByTicketId(owner.inviteTicket);
            if (table != null) {
                table.valied = owner.inviteValid;
                owner.getChatDao().update(table);

                // Posting UpdateItemEvent with the changed row lets an open chat list redraw that
                // item's new validity.
                UpdateItemEvent event = new UpdateItemEvent();
                event.chatMessage = table;
                EventBus.getDefault().post(event);

                owner.sendInviteMessage(table.time);
            } else {// 数据库中没有该邀请时，以当前时间发送
                // Because there is no stored row to take a time from, the message is sent with the
                // current time instead.
                owner.sendInviteMessage(DateUtil.getCurrentMS());
            }
        }
    }
}
