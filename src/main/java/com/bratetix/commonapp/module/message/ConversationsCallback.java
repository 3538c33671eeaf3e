/*
 * Merges the server's conversation list into the local conversation table and notifies listeners.
 * On an ok reply it upserts each entry by peer userid, reloads the manager's conversations, then
 * posts the response and a TotalUnReadData, both tagged with owner.msgType. Parse and conversion
 * errors are only logged, and a failed request posts nothing, so subscribers hear only of ok
 * replies that are processed without error.
 */
package com.bratetix.commonapp.module.message;

import com.google.gson.Gson;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.util.LogUtil;
import com.bratetix.smack.db.table.Conversation;

import org.greenrobot.eventbus.EventBus;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpCallback;
import lib.util.ListUtil;
import lib.util.StringUtil;

class ConversationsCallback extends HttpCallback {
    final MessageManager owner;

    ConversationsCallback(MessageManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(CallMessage callMessage, String msg) {
        try {
            Gson gson = new Gson();
            IMConversationsResponse msgResponse = gson.fromJson(msg, IMConversationsResponse.class);
            if (msgResponse.getApi_code().equals(ApiUrl.codeOk)) {
                // Answers come in on several OkHttp threads at once: one upsert at a time, or two could
                // both find no row for a new peer and insert it twice.
                if (!ListUtil.isEmptyOrNull(msgResponse.data)) synchronized (ConversationsCallback.class) {
                    for (IMConversationData data : msgResponse.data) {
                        Conversation conversation;
                        boolean isnew;
                        conversation = owner.getConversationTable().getByRemoteId(data.userid);
                        if (conversation == null) {
                            isnew = true;
                            conversation = new Conversation();
                        } else {
                            isnew = false;
                        }
                        conversation.remoteid = data.userid;
                        conversation.remoteavatar = data.avatar;
                        conversation.remotename = data.nickname;
                        if (!StringUtil.isEmptyOrNull(data.last_msg)) {
                            // The parsed last message is kept on data.gLast_msg and travels with
                            // the posted response; conversation.text changes only when that
                            // message has a body.
                            IMChatMsg gMsg = gson.fromJson(data.last_msg, IMChatMsg.class);
                            if (gMsg != null) {
                                data.gLast_msg = gMsg;
                                if (gMsg.body != null) {
                                    conversation.text = gMsg.body.content;
                                }
                            }
                        }
                        // getLast_msg_time already returns milliseconds: "1566792807" gives
                        // 1566792807000, and text that cannot be parsed gives the current time.
                        conversation.time = Long.valueOf(data.getLast_msg_time());
                        // Only the exact string "1" sets is_top; null or "0" gives false.
                        conversation.is_top = "1".equals(data.is_top);
                        // A null or non-numeric unread value throws, which skips the remaining
                        // entries and the posts below.
                        conversation.unreadcount = Integer.valueOf(data.unread);
                        if (isnew) {
                            owner.getConversationTable().insert(conversation);
                        } else {
                            owner.getConversationTable().update(conversation);
                        }
                    }
                }
                // The saved rows, read back from the local database (off the main thread), for the screens;
                // one manager at a time, as its default rows are inserted once
                synchronized (ConversationsCallback.class) {
                    owner.loadConversations();
                }
                // The tag lets each manager's subscribers pick their own response out of the
                // shared bus.
                msgResponse.hashCode = owner.msgType;
                EventBus.getDefault().post(msgResponse);//数据更新或空值都需要通知
                TotalUnReadData totalUnReadData = new TotalUnReadData();
                totalUnReadData.unread = msgResponse.total_unread;
                totalUnReadData.hashCode = owner.msgType;
                EventBus.getDefault().post(totalUnReadData);
            }
        } catch (Exception e) {
            LogUtil.error(e.toString());
        }


    }

    /**
     * Nothing is posted on failure, so subscribers keep their earlier data.
     */
    @Override
    public void onFailure(CallMessage callMessage, Throwable e) {
        //不做处理
    }
}
