/*
 * Gson model of one chat history entry; ChatHistoryCallback keys the local row on id and parses
 * msg as IMChatMsg JSON.
 */
package com.bratetix.commonapp.module.message;

import java.io.Serializable;

public class IMChatData implements Serializable {
    public String id;//消息id
    public String userid;//发送者userid
    public String msg;
    public String addtime;
    public String send_receipt;//是否需要发送已读回执1是0否
    public String is_read;//是否已读回执
    public String to;
    public IMChatMsg gMsg;//msg转出来的对象
}
