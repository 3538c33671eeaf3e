/*
 * Outgoing chat message that is filled through its setters and turned into JSON by toString. Each
 * setTo method sets the action ("chat" or "groupchat") together with the recipient, and group ids
 * are kept with a "G" prefix. The mode constructor marks a hongbao send or take by setting one of
 * two flag strings to "1" and the other to null.
 */
package com.bratetix.smack.socket;

import com.google.gson.Gson;
import com.bratetix.commonapp.cache.user.UserCache;
import com.bratetix.smack.xml.ExtraInfoXML;
import com.bratetix.smack.xml.FileXML;
import com.bratetix.smack.xml.GiftXML;
import com.bratetix.smack.xml.InformXML;
import com.bratetix.smack.xml.InviteInfoXML;
import com.bratetix.smack.xml.LocationInfoXML;
import com.bratetix.smack.xml.UserInfoXML;

import java.io.Serializable;

import lib.util.StringUtil;

public class ChatMessage implements Serializable {

    public static final String ROOMCHAT_ID = "1";
    public String action;

    public String from;

    public String to;

    public String words;

    public String num;

    public String money;


    public ChatBody body;

    public GiftXML giftinfo;

    public UserInfoXML userinfo;

    public LocationInfoXML locationinfo;

    public ExtraInfoXML extrainfo;

    public InformXML informinfo;

    public FileXML fileinfo;

    public InviteInfoXML inviteinfo;

    public String isWelcome;

    public String sendhongbao;

    public String gethongbao;

    public String userid;

    public String sid;

    public static final String KEY_MSG_READ = "msg_read";

    /**
     * Turns this message into a read marker by overwriting action; to and body are left as they
     * were.
     */
    public void setMsgRead(String userid) {
        this.action = KEY_MSG_READ;
        this.userid = userid;
    }

    public static final int HONGBAO_SEND = 0;
    public static final int HONGBAO_TAKE = 1;

    public int mode;

    /**
     * Any mode other than HONGBAO_SEND or HONGBAO_TAKE leaves both flag strings null.
     */
    public ChatMessage(int mode) {
        this.mode = mode;
        if (mode == HONGBAO_SEND) {
            sendhongbao = "1";
            gethongbao = null;
        } else if (mode == HONGBAO_TAKE) {
            gethongbao = "1";
            sendhongbao = null;
        }
    }

    public ChatMessage() {
    }

    public static final String GROUP_PRE = "G";

    /**
     * Does not add the prefix twice: "12" becomes "G12", and "G12" is returned unchanged.
     */
    public static String genGroupId(String groupid) {
        if (groupid.startsWith(GROUP_PRE)) {
            return groupid;
        }
        return GROUP_PRE + groupid;
    }

    /**
     * replace strips every "G" in the string, not only the leading one; for example "G12" gives
     * "12". Ids without the prefix are returned as they are.
     */
    public static String deGroupId(String groupid) {
        if (groupid.startsWith(GROUP_PRE)) {
            return groupid.replace(GROUP_PRE, "");
        }
        return groupid;
    }

    public void setToGroupId(String groupid) {
        action = "groupchat";
        to = genGroupId(groupid);
    }

    public void setToRoom() {
        action = "groupchat";
        to = GROUP_PRE + ROOMCHAT_ID;
    }

    /**
     * This matches both the bare ROOMCHAT_ID "1" and the "G1" that setToRoom writes, so a
     * message addressed by setToRoom returns true here.
     */
    public boolean isRoomChat() {
        return ROOMCHAT_ID.equalsIgnoreCase(to) || (GROUP_PRE + ROOMCHAT_ID).equalsIgnoreCase(to);
    }

    public void setToUserId(String toUserId) {
        action = "chat";
        to = toUserId;
    }


    @Override
    public String toString() {
        // An empty sender is filled from the cached current user before serializing, so calling
        // toString also changes from.
        if (StringUtil.isEmptyOrNull(from)) {
            from = UserCache.getInstance().getCache().userid;
        }
        Gson gson = new Gson();
        return gson.toJson(this);
    }


    public static final int GROUP_PAGE_NUM = 10;
}
