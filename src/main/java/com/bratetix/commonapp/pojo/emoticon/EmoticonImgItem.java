package com.bratetix.commonapp.pojo.emoticon;

import java.io.Serializable;

/**
 * One image of an emoticon set; its path is dir + file.
 */
public class EmoticonImgItem implements Serializable {
    /**
     * dir ends with its separator, so dir + file is the full path.
     */
    public String dir;
    public String file;
}
