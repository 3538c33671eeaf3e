/*
 * Holds a course's details, its anchor user and its lessons, with helpers that turn the string
 * fields into a rating, a purchase flag and a free flag. Parse failures fall back to a default
 * value instead of throwing.
 */
package com.bratetix.commonapp.pojo.course;

import com.bratetix.commonapp.pojo.user.User;

import java.io.Serializable;
import java.util.ArrayList;

import lib.util.StringUtil;

public class CourseItem implements Serializable {
    public  boolean native_isHead;
    public String classid;
    public String free_video_id;
    public String price;
    public String class_name;
    public String class_point;
    public String teacher_name;
    public String learn_num;

    public String count_num;
    public String intro;
    public String iseva;
    public String is_buy;
    public String total_time;
    public String class_roomnumber;
    public String isfollow;
    public String playauth;

    public String live_banner;
    public String androidalitype;
    public String androidwxtype;
    public String user_number;
    public String videoid;
    public String viewer_source;

    public User anchor;

    /**
     * Each LessonItem can hold its own nested class_list, so this list may be two levels deep.
     */
    public ArrayList<LessonItem> lesson_list;

    /**
     * 返回评分，是从后台的原始分，除以2得到正常的5分制的分数
     *
     * @return
     */
    public String getPingFen() {
        try {
            // A null or non-numeric class_point throws here, and the method then returns "0"; for
            // "9" the result is 4.5, formatted as "4.5".
            float raw = Float.valueOf(class_point);
            return StringUtil.formatDecimal(raw / 2f, "0.0");
        } catch (Exception e) {

        }
        return "0";
    }

    /**
     * 是否已购买
     *
     * @return
     */
    public boolean isBuy() {
        return "1".equals(is_buy);
    }

    public boolean isFree() {
        try {
            float f = Float.valueOf(price);
            // Only a price that parses to exactly zero counts as free, for example "0" or "0.00".
            return f == 0f;
        } catch (Exception e) {

        }
        // A null or unparseable price reaches this line, so it is treated as free.
        return true;
    }
}
