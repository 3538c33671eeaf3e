/*
 * Gson model of one conversation entry whose camelCase fields map to snake_case JSON keys through
 * @SerializedName; every value, numbers and flags included, stays a string.
 */
package com.bratetix.commonapp.module.message;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Test implements Serializable {
    @SerializedName("userid")
    public String userid;//"1",
    @SerializedName("usernumber")
    public String usernumber;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("last_msg")
    public String lastMsg;//"消息长度大于50会自动折叠为卡片，上中下都可自填内容，发送给对方的userid为to字段",
    /**
     * Holds seconds as text, as the sample shows; nothing here converts it.
     */
    @SerializedName("last_msg_time")
    public String lastMsgTime;//"1566792807",
    @SerializedName("last_msg_time_str")
    public String lastMsgTimeStr;//"16:40",
    @SerializedName("unread")
    public String unread;//"0",
    @SerializedName("is_top")
    public String isTop;//"1"
}
