package com.bratetix.commonapp.pojo.emoticon;

import java.io.Serializable;

/**
 * An emoticon image was tapped; path is its path relative to the image host.
 */
public class EmoticonClickEvent implements Serializable {
    /**
     * A relative path; it needs the image host in front before loading.
     */
    public String path;
}
