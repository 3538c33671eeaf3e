/*
 * Serializable holder of public String fields with no methods. Every field, including ones named
 * like numbers or dates such as height and birthday, is a String and starts as null.
 */
package com.bratetix.commonapp.module.user;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or removing a
 * field means older serialized copies can no longer be read back.
 */
public class UserSaveParams implements Serializable {
    public String nickname;
    public String province;
    public String city;
    public String place;
    public String birthday;
    public String tizhong;
    public String emotion;
    public String job;
    public String income;
    public String bust;
    public String hipline;
    public String waistline;
    public String xingge;
    public String school;
    public String speciality;
    public String height;
    public String summary;
    public String hello_text;
    public String email;
    public String mobile;
    public String recommend;
    public String chat_top;
    public String photo_pics;
    public String video_cover;
    public String video_intro;
    public String livecover;
    public String gender;
    public String role;
    public String dbzp;
    public String is_show_photo;//是否显示相册
    public String radio_intro;
    public String radio_time;
    public String player;
    public String video_name;
    public String unread;//未读
}
