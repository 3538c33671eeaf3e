package com.bratetix.commonapp.pojo.emoticon;

import java.io.Serializable;
import java.util.List;

/**
 * An emoticon set the user owns: its icon, and its image files under the directory dir (which ends
 * with its separator).
 */
public class EmoticonItem implements Serializable {
    public String icon;
    public String dir;
    /**
     * File names only; each full path is dir + name, so a/ + 1.png gives a/1.png.
     */
    public List<String> files;
}
