package com.bratetix.commonapp.pojo.message;

import com.bratetix.commonapp.pojo.ResponseResult;

import java.util.ArrayList;

/**
 * Answer of v5/system/notice: a page of notices, newest first.
 */
public class SysNewsListResponse extends ResponseResult {
    /**
     * Left null by Gson when the answer has no data field.
     */
    public ArrayList<SysNewItem> data;
}
