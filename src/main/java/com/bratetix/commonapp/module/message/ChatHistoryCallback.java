/*
 * Stores one peer's chat history from an HTTP reply in the local database. On an ok reply with
 * data, it first makes sure a Conversation row exists for remoteId. Then, for each message, it
 * looks up the ChatTable row by remoteId and message id, fills it from the JSON in the msg field,
 * and inserts or updates it. Every outcome (stored, empty, error code, exception or network
 * failure) ends by posting an IMChatHistoryEvent tagged with owner.msgType.
 */
package com.bratetix.commonapp.module.message;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.cache.user.UserCache;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.util.LogUtil;
import com.bratetix.smack.db.table.ChatTable;
import com.bratetix.smack.db.table.Conversation;

import org.greenrobot.eventbus.EventBus;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpCallback;
import lib.util.DateUtil;
import lib.util.ListUtil;
import lib.util.StringUtil;

class ChatHistoryCallback extends HttpCallback {

    final MessageManager owner;
    final String remoteId;
    final Context context;

    ChatHistoryCallback(MessageManager owner, String remoteId, Context context) {
        this.owner = owner;
        this.remoteId = remoteId;
        this.context = context;
    }

    @Override
    public void onSuccess(CallMessage callMessage, String msg) {
        // Any exception, such as a null parse result or a bad number, is logged and ends the
        // batch: rows already written stay, and the remaining messages are skipped.
        try {
            Gson gson = new Gson();
            IMChatHistoryResponse response = gson.fromJson(msg, IMChatHistoryResponse.class);
            if (response.getApi_code().equals(ApiUrl.codeOk) && !ListUtil.isEmptyOrNull(response.data)) {
                //需要存储到ChatTable表中
                if (owner.getConversationTable().getByRemoteId(remoteId) == null) {
                    //说明这个会话本地没有，需要先插入一个新会话
                    Conversation conversation = new Conversation();
                    conversation.remoteid = remoteId;
                    conversation.conver_type = 0;
                    conversation.time = DateUtil.getCurrentMS();
                    conversation.type = 0;
                    conversation.is_top = false;
                    owner.getConversationTable().insert(conversation);
                }
                String userID = UserCache.getInstance().getCache().userid;
                for (IMChatData chatData : response.data) {
                    //拿到service中发过来的历史消息列表 本地存储
                    ChatTable oldChat = owner.getChatMessageTable().getByRemoteAndMsgId(remoteId, chatData.id);//先在本地查一下
                    boolean isNew;
                    if (oldChat == null) {
                        oldChat = new ChatTable();
                        LogUtil.debug("没找到聊天..." + chatData.id);
                        isNew = true;
                    } else {
                        isNew = false;
                    }

                    // An existing row keeps any field the parsed message does not set below, such
                    // as its text when body is null.
                    oldChat.msg_id = chatData.id;
                    oldChat.remoteid = remoteId;
                    IMChatMsg gMsg;
                    if (!StringUtil.isEmptyOrNull(chatData.msg)) {
                        gMsg = gson.fromJson(chatData.msg, IMChatMsg.class);
                        if (gMsg != null) {//这里可以通过from确定this这个聊天消息是发送的还是收到的
                            // ts is in seconds, so 1566792807 becomes 1566792807000 ms.
                            oldChat.time = gMsg.ts * 1000;
                            if (gMsg.body != null) {
                                oldChat.text = gMsg.body.content;
                            }
                            if (gMsg.userinfo != null) {
                                oldChat.remoteavatar = gMsg.userinfo.avatar;
                                oldChat.remotename = gMsg.userinfo.name;
                                // A positive userinfo.time replaces that value as it is, with no
                                // scaling.
                                if (gMsg.userinfo.time > 0) {
                                    //以这个为准
                                    oldChat.time = gMsg.userinfo.time;
                                }
                            }
                            // issend is only ever set to true here; a message from another user
                            // leaves it at its current value.
                            if (userID.equals(gMsg.from)) {
                                oldChat.issend = true;
                            }
                            if (gMsg.extrainfo != null) {
                                // Type 10 marks a product message, but a fileinfo block below
                                // overwrites the type.
                                if (gMsg.extrainfo.isProduct()) {
                                    oldChat.type = 10;//商品消息
                                }
                                oldChat.flutter_url = gMsg.extrainfo.flutter_url;
                                oldChat.netimg = gMsg.extrainfo.img;
                                oldChat.intro = gMsg.extrainfo.intro;
                                oldChat.extraname = gMsg.extrainfo.name;
                                oldChat.price = gMsg.extrainfo.price;
                                oldChat.productid = gMsg.extrainfo.productid;
                            }
                            if (gMsg.fileinfo != null) {
                                // getType parses a string, so a missing or non-numeric type throws
                                // and ends the batch. Types 1, 2, 14 and 15 replace the text with
                                // a placeholder string, and only type 1 also sets fileurl; any
                                // other type keeps the body text.
                                oldChat.type = gMsg.fileinfo.getType();
                                switch (oldChat.type) {
                                    case 1:
                                        oldChat.text = context.getResources().getString(R.string.module_smack_pic);//图片默认显示[图片]以后要以附件字段为准
                                        oldChat.fileurl = gMsg.fileinfo.filename;
                                        break;
                                    case 2:
                                        oldChat.text = context.getResources().getString(R.string.module_smack_voice);//语音默认显示[语音]以后要以附件字段为准
                                        break;
                                    case 14:
                                        oldChat.text = context.getResources().getString(R.string.module_smack_video);//默认显示[视频]以后要以附件字段为准
                                        break;
                                    case 15:
                                        oldChat.text = context.getResources().getString(R.string.module_smack_gif);// 表情发送[表情]
                                        break;
                                }
                                oldChat.file = gMsg.fileinfo.filename;
                                oldChat.picid = gMsg.fileinfo.picid;
                                oldChat.reviewcount = gMsg.fileinfo.reviewcount;
                                oldChat.interval = gMsg.fileinfo.time;
                            }
                        }
                    }
                    // This second lookup finds the conversation ensured above and supplies the
                    // row's conversation id.
                    oldChat.conversation_id = owner.getConversationTable().getByRemoteId(remoteId).id;
                    if (isNew) {
                        //本地没有。新增
                        long id = owner.getChatMessageTable().insert(oldChat);
                        Log.d("聊天历史...插入...", id + "..." + oldChat.msg_id);

                    } else {
                        //更新一下
                        owner.getChatMessageTable().update(oldChat);
                        Log.d("聊天历史...更新...", oldChat.msg_id);
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.error(e.toString());
        }
        // Posted outside the try, so it also follows an exception.
        EventBus.getDefault().post(new IMChatHistoryEvent(owner.msgType));

    }

    @Override
    public void onFailure(CallMessage callMessage, Throwable e) {
        // Posting the same event on failure gives subscribers one event per request either way.
        EventBus.getDefault().post(new IMChatHistoryEvent(owner.msgType));
    }
}
