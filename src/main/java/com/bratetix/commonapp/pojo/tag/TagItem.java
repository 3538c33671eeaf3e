/*
 * Serializable tag entry with display fields and two sets of constants: string type codes and int
 * tag_type codes, where tag_type defaults to TAG_TYPE_NORMAL. isFollowTag checks whether an id
 * equals "follow", the same value as TAG_TYPE_FOLLOW.
 */
package com.bratetix.commonapp.pojo.tag;

import java.io.Serializable;

public class TagItem implements Serializable {
    public String id;
    public String img;
    public int img_drawable_id;
    public String img2;
    public String name;
    public String intro;
    public boolean selected;
    public String type;

    /**
     * An int, while id is a String, so comparing against it needs a conversion.
     */
    public static final int RECOMMEND_TAG_ID = -1;
    public static final String TYPE_HUI_YI = "type_hui_yi";
    public static final String TYPE_TEACH_VIDEO = "teach_video";
    public static final String TYPE_MING_SHI = "type_ming_shi";
    public static final String TYPE_COMMENT_CLASS = "comment_class";
    public static final String TYPE_NORMAL = "type_normal";

    public static final int TAG_TYPE_NORMAL = 0;
    public static final int TAG_TYPE_LIVEHOT = 1;
    public static final int TAG_TYPE_VOICEHOT = 2;

    public boolean isEmpty = false;//是否是最后一个空的

    public int position = -1;//当前数据是第几个

    public String image;

    public int tag_type = TAG_TYPE_NORMAL;

    public static final String TAG_TYPE_FOLLOW = "follow";//id标记

    public String gift_id;
    public String gift_name;

    /**
     * The literal repeats TAG_TYPE_FOLLOW, so changing the constant means changing this check too;
     * a null id gives false.
     */
    public static boolean isFollowTag(String id) {//是不是关注标签
        return "follow".equals(id);
    }
}
