/*
 * Carries one report: the reported item's jubao_id, a reason, and a type that should hold one of
 * the TYPE_ string codes below, so the whole report can be passed around as a Serializable object.
 */
package com.bratetix.commonapp.pojo;

import java.io.Serializable;

public class ReportEvent implements Serializable {
    public String jubao_id;
    public String reason;
    public String type;

    /**
     * The codes are distinct decimal strings from "0" to "13", so a type must be matched with
     * equals on these constants rather than parsed as a number.
     */
    public static final String TYPE_DYNAMIC = "0";//动态
    public static final String TYPE_USER = "1";//用户
    public static final String TYPE_PROJECT = "2";//个人项目
    public static final String TYPE_PLAY = "3";//陪玩
    public static final String TYPE_ZUO_PIN = "4";//作品
    public static final String TYPE_ZHENG_GAO = "5";//征稿
    public static final String TYPE_ZHAO_MU = "6";//个人需求招募
    public static final String TYPE_ZHAO_SHANG = "7";//招商免费广告
    public static final String TYPE_PLAY_COMMENT = "8";//陪玩订单评论项目
    public static final String TYPE_PROJECT_COMMENT = "9";//个人项目评论
    public static final String TYPE_ZUO_PIN_COMMENT = "10";//作品评论
    public static final String TYPE_FILM_COMMENT = "11";//影视评论
    public static final String TYPE_COURSE  = "12";//课程
    public static final String TYPE_COURSE_COMMENT = "13";//课程评论
}
