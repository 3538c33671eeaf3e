/*
 * Holds one course review: its author, content, score, like count and like state as strings, plus
 * a showReport flag. isZan reports whether is_zan is "1".
 */
package com.bratetix.commonapp.pojo.course;

import java.io.Serializable;

public class PinLunItem implements Serializable {
    public boolean native_isHead;
    public String id;
    public String nickname;
    public String userid;
    public String evaluate_time;
    public String evaluate_content;
    public String zan_num;
    public String is_zan;
    public String update_avatar_time;
    public boolean showReport;
    public String evaluate_point;
    public String viewer_source;

    public boolean isZan() {
        return is_zan.equals("1");
    }
}
