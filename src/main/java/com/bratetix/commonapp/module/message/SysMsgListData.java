package com.bratetix.commonapp.module.message;

import com.bratetix.commonapp.pojo.message.SysNewItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of system notices; list is null when the request failed. isOnlyLast marks the request for
 * the newest notice only (page 0, size 1).
 */
public class SysMsgListData implements Serializable {
    /**
     * Check for null before use: null marks a failed request, not an empty page.
     */
    public ArrayList<SysNewItem> list;
    public boolean isOnlyLast;
}
