/*
 * Serializable holder pairing a live type's id and name with a tag's id and name.
 */
package com.bratetix.commonapp.cache.show;

import java.io.Serializable;

/**
 * 最近选中的直播标签数据
 */
public class LastLiveTagData implements Serializable {
    public String typeId;
    public String typeName;
    public String tagId;
    public String tagName;
}
