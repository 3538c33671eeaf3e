/*
 * Starts emoticon list loads and purchases as async GET requests and hands each reply to a
 * callback in this package. setListType must be called before a load for the wanted value to reach
 * the event's hashCode; if it is never set, the value stays 0. The buy callback reads activity,
 * application and buyResult from this object when its reply arrives.
 */
package com.bratetix.commonapp.module.shop.fragment.emoticon;

import android.app.Application;

import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.module.shop.activity.emoticon.EmoticonBuyResult;
import com.bratetix.commonapp.util.HttpUtil;
import com.bratetix.commonbase.activity.base.BaseActivity;

import lib.okhttp.simple.RequestParam;

/**
 * Makes a list event for each list request and reuses one buy result. The listType value is copied
 * into the event's hashCode field before each list request.
 */
public class EmoticonShopHelper {
    Application application;
    BaseActivity activity;

    private int listType;

    /**
     * Each load replaces this, so only the newest event is reachable here, while earlier callbacks
     * keep their own.
     */
    EmoticonListEvent listEvent;

    EmoticonBuyResult buyResult;

    public EmoticonShopHelper(Application application) {
        this.application = application;
    }

    public void setListType(int type) {
        this.listType = type;
    }

    public void loadMyEmoticons() {
        listEvent = new EmoticonListEvent();
        listEvent.hashCode = listType;
        String url = ApiUrl.apiBase + "v5/emoticon/myList?";
        // No query parameters are sent, so requestEmoticons passes null.
        requestEmoticons(url, null);
    }

    public void loadShopEmoticons() {
        listEvent = new EmoticonListEvent();
        listEvent.hashCode = listType;
        String url = ApiUrl.apiBase + "v5/emoticon/shopList?";
        requestEmoticons(url, null);
    }

    private void requestEmoticons(String url, HttpUtil.ActionParam actionParam) {
        HttpUtil.getInstance(application).getAsync(url, actionParam, new EmoticonListCallback(listEvent));
    }

    public void buyEmoticon(BaseActivity activity, String touserNumber, String goodsid) {
        this.activity = activity;
        if (buyResult == null) {
            buyResult = new EmoticonBuyResult();
        }
        RequestParam actionParam = new HttpUtil.ActionParam();
        actionParam.add("tousernumber", touserNumber);
        // The goodsid argument goes out under the name giftid.
        actionParam.add("giftid", goodsid);
        HttpUtil.getInstance(application).getAsync(ApiUrl.apiBase + "v5/emoticon/buy?", actionParam, new EmoticonBuyCallback(this));
    }
}
