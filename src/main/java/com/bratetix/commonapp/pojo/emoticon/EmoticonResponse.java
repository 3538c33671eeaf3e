/*
 * Carries the emoticon sets of an answer in data, next to the shared api_code and api_msg.
 */
package com.bratetix.commonapp.pojo.emoticon;

import com.bratetix.commonapp.pojo.ResponseResult;

import java.util.ArrayList;

/**
 * Answer of v5/emoticon/myList and shopList.
 */
public class EmoticonResponse extends ResponseResult {
    public ArrayList<EmoticonItem> data;
}
