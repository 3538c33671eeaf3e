package com.bratetix.commonapp.pojo.adv;

import com.bratetix.commonapp.pojo.ResponseResult;

import java.util.ArrayList;

/**
 * An answer carrying a list of adverts.
 */
public class AdvResponse extends ResponseResult {
    /**
     * Adverts in the order the server sent them; null when the answer has no data.
     */
    public ArrayList<AdvItem> data;
}
