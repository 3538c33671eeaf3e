package com.bratetix.commonapp.pojo.emoticon;

import java.io.Serializable;

/**
 * A tab of the emoticon panel: the set's cover icon, and whether it is the page shown.
 */
public class EmoticonCateItem implements Serializable {
    public String cover;
    /**
     * True on the tab whose page is currently shown.
     */
    public boolean selected;
}
