/*
 * Gson body of the conversation list; ConversationsCallback sets hashCode to owner.msgType before
 * posting it.
 */
package com.bratetix.commonapp.module.message;

import com.bratetix.commonapp.pojo.ResponseResult;

import java.util.ArrayList;

public class IMConversationsResponse extends ResponseResult {

    public ArrayList<IMConversationData> data;
    public int total_unread;
    public int hashCode;//请求时传过来 返回时再带回去，用于分辨多种请求
}
