package com.bratetix.commonapp.pojo.message;

import java.io.Serializable;

/**
 * One platform notice of v5/system/notice: strdate is "yyyy-MM-dd HH:mm:ss", url the page it
 * opens.
 */
public class SysNewItem implements Serializable {
    public String id;
    public String title;
    public String content;
    /**
     * Text in yyyy-MM-dd HH:mm:ss form; parse it with that exact pattern before comparing.
     */
    public String strdate;
    public String url;

    public String getStrdate() {
        return strdate;
    }

    public String getUrl() {
        return url;
    }
}
