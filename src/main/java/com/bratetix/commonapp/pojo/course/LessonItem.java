/*
 * Holds one entry of a course list, marked as TYPE_HEAD or TYPE_CLASS by type, and entries can
 * nest through class_list. The access checks compare isfree and have_learnd with fixed strings, so
 * a null value simply gives false.
 */
package com.bratetix.commonapp.pojo.course;

import java.io.Serializable;
import java.util.ArrayList;

public class LessonItem implements Serializable {
    public boolean native_isHead;
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_CLASS = 1;
    public int type;

    public String sub_cate;
    public String position;

    public ArrayList<LessonItem> class_list;

    //class
    public String class_num;
    public String classid;
    public String showtitle;
    public String showid;
    public String class_time;
    public String videocover;
    public String isfree;
    public String videoid;
    public String playauth;
    public String have_learnd;//是否已经学习过, 是否看过(预览课程)

    public String viewer_source;


    /**
     * 该节课当前用户是否有权限观看
     *
     * @return
     */
    public boolean isFree() {
        return "1".equals(isfree);
    }

    /**
     * 是否是VIP可观看
     *
     * @return
     */
    public boolean isVipFree() {
        // "1" and "2" are separate values of isfree, so isFree and isVipFree are never both true
        // for the same item.
        return "2".equals(isfree);
    }

    /**
     * 是否已经学习过
     * 包括课程的列表中不可操作的一项'预览课程'
     *
     * @return
     */
    public boolean haveLearned() {
        return "1".equals(have_learnd);
    }

}
