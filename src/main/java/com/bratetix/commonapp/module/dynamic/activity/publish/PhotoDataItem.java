/*
 * Wraps the local path of one chosen picture or video as a Serializable value.
 */
package com.bratetix.commonapp.module.dynamic.activity.publish;

import java.io.Serializable;

/**
 * 选中的一张图片或一段视频（本地路径）
 */
public class PhotoDataItem implements Serializable {
    public String path;

    public PhotoDataItem(String path) {
        this.path = path;
    }
}
