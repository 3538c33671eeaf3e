/*
 * Serializable holder for a received chat payload, with every field public and small helpers that
 * interpret the raw strings. The group getters fall back from the group-specific fields to the
 * generic to, name and image fields whenever the group field is null or empty.
 */
package com.bratetix.smack.socket;

import com.bratetix.smack.xml.ExtraInfoXML;
import com.bratetix.smack.xml.FileXML;
import com.bratetix.smack.xml.GiftXML;
import com.bratetix.smack.xml.HongBaoXML;
import com.bratetix.smack.xml.InformXML;
import com.bratetix.smack.xml.InviteInfoXML;
import com.bratetix.smack.xml.LocationInfoXML;
import com.bratetix.smack.xml.UserInfoXML;

import java.io.Serializable;

import lib.util.StringUtil;

public class ChatReceiveJson implements Serializable {
    public static final String SUCCESS_CODE = "200";


    public String groupid;
    public String groupplayer;
    public String groupname;
    public String grouppic;

    public String name;

    public String image;

    public boolean isRecentMsg;
    public boolean isOfflineMsg;

    public String api_code;

    public String action;

    public String msg;

    public String msg_id;

    public String from;

    public String to;

    public ChatBody body;


    public int unread;

    public UserInfoXML to_userinfo;

    public UserInfoXML userinfo;
    public GiftXML giftinfo;
    public LocationInfoXML locationinfo;
    public ExtraInfoXML extrainfo;
    public InformXML informinfo;
    public FileXML fileinfo;
    public InviteInfoXML inviteinfo;
    public HongBaoXML hongbaoinfo;

    public String is_sys;
    public String is_todo;
    public String ts;
    public String userid;

    public String is_ignore;

    public String is_top;

    public String announcement;

    public long announcement_time;

    public String sys_text;


    public String sound;

    public String option;

    public String balance;

    /**
     * Matches only "G1", ignoring case; unlike ChatMessage.isRoomChat, a bare "1" does not count
     * as the room.
     */
    public boolean isRoomChat() {
        return "G1".equalsIgnoreCase(to);
    }

    /**
     * True only for sound "1" or "2"; null or any other value gives false.
     */
    public boolean isOrderTip() {
        return "1".equals(sound) || "2".equals(sound);
    }

    public boolean isPing() {
        return "ping".equals(action);
    }

    /**
     * A null or empty groupid falls back to to; for example groupid "" with to "G7" returns "G7".
     */
    public String getGroupId() {
        if (StringUtil.isEmptyOrNull(groupid)) {
            return to;
        }
        return groupid;
    }

    public String getGroupName() {
        if (StringUtil.isEmptyOrNull(groupname)) {
            return name;
        }
        return groupname;
    }

    public String getGroupPic() {
        if (StringUtil.isEmptyOrNull(grouppic)) {
            return image;
        }
        return grouppic;
    }

    public boolean isVisitor() {
        return false;
    }

    /**
     * Only the exact string "1" counts; values such as "true" or "01" give false.
     */
    public boolean isSysSend() {
        return "1".equals(is_sys);
    }


}
