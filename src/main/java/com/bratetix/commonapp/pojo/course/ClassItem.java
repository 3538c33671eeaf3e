/*
 * Holds one lesson of a course as string fields; isFree reports whether isfree is exactly "1".
 */
package com.bratetix.commonapp.pojo.course;

import java.io.Serializable;

public class ClassItem implements Serializable {
    
    public String classid;
    public String showtitle;
    public String showid;
    public String class_time;
    public String videocover;
    public String isfree;
    public String videoid;
    public String have_learnd;

    /**
     * 该节课当前用户是否有权限观看
     *
     * @return
     */
    public boolean isFree() {
        // Calling equals on the constant means a null isfree gives false instead of throwing.
        return "1".equals(isfree);
    }


}
