package com.bratetix.commonapp.pojo.message.top;

import java.io.Serializable;

/**
 * Describes one message page tab; type is matched against the TYPE_ constants.
 */
public class MessageTopItem implements Serializable {

    public static final String TYPE_FRIEND = "friend";
    public static final String TYPE_BEFRIEND = "befriend";
    public static final String TYPE_FILM = "film";
    public static final String TYPE_MSG_MIX = "msgmix";//系统通知，收藏视频回复等
    public static final String TYPE_FOCUS = "focus";//关注
    public static final String TYPE_DYNAMIC = "dynamic";//朋友圈
    public static final String TYPE_CONVERSATION = "conversation";//对话

    public String name;
    public String url;
    public String type;
    public String defaulton;// 是否默认选中
    public boolean selected;// 是否选中
    public int nameId;

    /**
     * Only the exact string "1" starts the tab selected.
     */
    public boolean isDefaultOn() {
        return "1".equals(defaulton);
    }

}
