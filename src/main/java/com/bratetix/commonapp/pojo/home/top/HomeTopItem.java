/*
 * Describes one home-page tab as a serializable bean: a display name or nameId, a url, a type
 * string whose known values are the TYPE_ constants, a defaulton flag sent as text and a separate
 * runtime selected flag. The constructor sets app_tag to the normal tag, and isDefaultOn turns the
 * text flag into a boolean.
 */
package com.bratetix.commonapp.pojo.home.top;

import java.io.Serializable;

public class HomeTopItem implements Serializable {

    /**
     * Each TYPE_ constant's string is a value the type field can hold; no two constants share a
     * string, so each type value maps to exactly one constant.
     */
    public static final String TYPE_HOT = "hot";
    public static final String TYPE_HOT_ONLY = "hot_only";// 热门直播 只选热门
    public static final String TYPE_NEAR = "near";
    public static final String TYPE_NEAR_STAGGER = "live_video";//交错列表的热门看附近id
    public static final String TYPE_ATTENTION = "attention";//关注主播 关注动态，只显示他们的直播
    public static final String TYPE_ATTENTION_USER = "attention_user";//关注用户 关注动态，只显示他们的关注用户
    public static final String TYPE_ATTENTION_WITHDYNAMIC = "attention_withdynamic";//关注用户 关注动态，只显示他们的动态信息
    public static final String TYPE_BEFRIEND = "befriend";//交友
    public static final String TYPE_GAMEROOM = "gameroom";// 发布游戏房间页面的类型=gameroom,游戏房观众限制也显示
    public static final String TYPE_GAMESHOW = "gameshow";// 展示游戏页面的类型=gameshow，游戏房观众限制不显示
    public static final String TYPE_RANK = "rank";
    public static final String TYPE_WEB = "webview";
    public static final String TYPE_MING_JIA_DIAN_PING = "ming_jia_dian_ping";
    public static final String TYPE_XUAN_JUE = "xuan_jue";
    public static final String TYPE_GUIZU_TUIJIAN = "guizu_tuijian";//贵族用户的app推荐页面
    public static final String TYPE_ZAI_XIAN_KE_TANG = "zai_xian_ke_tang";// 在线课堂
    public static final String TYPE_ATTENTION_BEFRIEND = "attention_befriend";
    public static final String TYPE_TEACH_VIDEO = "teach_video";// 怎么用,使用教程
    public static final String TYPE_LOCATION_LIVE = "location_live";// 同城
    public static final String TYPE_COMMENT_CLASS = "comment_class";

    public static final String TYPE_VIDEO_ATTENTION = "video_attention";// 关注的视频
    public static final String TYPE_VIDEO_HOT = "video_hot";// 推荐的视频
    public static final String TYPE_VIDEO_RANDOM = "video_random";// 随机视频

    public static final String TYPE_OTOHOT = "oto_hot";// 视频热门小视频内容列表
    public static final String TYPE_OTONEW = "oto_new";// 视频最新小视频内容列表
    public static final String TYPE_HOT_VOICE = "hot_voice";//语音热门
    public static final String TYPE_HOT_TOP = "hot_top";// 礼物排行
    public static final String TYPE_DYNAMIC = "dynamic";// 关注 新建动态列表
    public static final String TYPE_SKILL_USER = "skill_user";// 技能和零食里面信息
    public static final String TYPE_TEC_LIVE = "tec_live";// 技术向直播

    public static final String TYPE_LITTLE_VIDEO="littlevideo";//小视频

    public static final String TYPE_DYNAMIC_ATTENTION="dynamic_attention";//关注用户的新建动态
    public static final String TYPE_DYNAMIC_PIC="dynamic_pic";
    public static final String TYPE_DYNAMIC_VIDEO="dynamic_video";
    public static final String TYPE_PIC_ATTENTION="pic_attention";

    public static final String TYPE_OTO_LIVE = "oto_live";//视频直播
    public String name;
    /**
     * Kept alongside name; this class does not choose between the two.
     */
    public int nameId;// 多语言id
    public String url;
    public String type;
    /**
     * Kept as text; only the exact string "1" counts as on in isDefaultOn.
     */
    public String defaulton;// 是否默认选中
    /**
     * Starts as TAG_APP_NOMAL from the constructor and keeps that value unless it is overwritten
     * after construction.
     */
    public String app_tag;
    public boolean selected;// 是否选中
    public static final String TAG_APP_NOMAL = "normal";
    public static final String TAG_APP_VTIME = "vtime";

    public HomeTopItem() {
        app_tag = TAG_APP_NOMAL;
    }


    /**
     * Calls equals on the constant, so a null defaulton gives false instead of throwing; "true", "
     * 1" or "01" also give false.
     */
    public boolean isDefaultOn() {
        return "1".equals(defaulton);
    }
}
