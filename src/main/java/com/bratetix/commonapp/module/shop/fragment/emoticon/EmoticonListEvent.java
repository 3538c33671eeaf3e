package com.bratetix.commonapp.module.shop.fragment.emoticon;

import com.bratetix.commonapp.pojo.emoticon.EmoticonItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Emoticon sets loaded for the requester whose tag is hashCode; list is null when the request
 * failed.
 */
public class EmoticonListEvent implements Serializable {
    /**
     * This is not Object.hashCode but the tag matching the event to its requester.
     */
    public int hashCode;
    public ArrayList<EmoticonItem> list;
}
