/*
 * Keeps the WeChat binding's nickname and whether it may change; both fields carry Gson's Expose
 * mark.
 */
package com.bratetix.commonapp.pojo.user;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * WeChat binding kept in UserCache.
 */
public class WXOAuth implements Serializable {
    @Expose
    public boolean canChange;
    @Expose
    public String nick;
}
