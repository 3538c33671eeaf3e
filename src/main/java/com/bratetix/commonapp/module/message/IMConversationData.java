/*
 * Gson model of one entry in the conversation list, with counts, flags and times kept as strings.
 */
package com.bratetix.commonapp.module.message;

import java.io.Serializable;

import lib.util.DateUtil;

public class IMConversationData implements Serializable {
    public String userid;//发送者userid
    public String usernumber;//发送者用户number
    public String avatar;//发送者头像地址
    public String nickname;//发送者昵称
    public String last_msg;//最后一条信息
    public String last_msg_time;//最后一条信息发送时间
    public String last_msg_time_str;//最后信息时间
    public String unread;//未读消息数量
    public String is_top;//是否置顶1是0否
    public IMChatMsg gLast_msg;//last_msg对应的实体

    /**
     * Turns the seconds string into milliseconds, so "1566792807" becomes "1566792807000"; null or
     * unparsable text falls back to the current time.
     */
    public String getLast_msg_time() {
        String now_time = DateUtil.getCurrentMS() + "";
        try {
            now_time = Long.valueOf(last_msg_time) * 1000 + "";
        } catch (Exception e) {

        }
        return now_time;
    }
}
