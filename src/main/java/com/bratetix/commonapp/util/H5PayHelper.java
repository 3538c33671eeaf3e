package com.bratetix.commonapp.util;

import android.app.Activity;
import android.content.Intent;

import com.bratetix.commonapp.activities.ActivityRegistry;
import com.bratetix.commonapp.cache.user.UserCache;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonbase.config.UrlBuilder;

import lib.okhttp.simple.RequestParam;
import lib.util.StringUtil;

/**
 * H5 payment: opens the server's charge page in the in-app web page, where the payment app is
 * reached through its H5 link (the web view hands alipay / weixin links over).
 */
public class H5PayHelper {

    /**
     * @param type  "alipay" or "weixin", sent as the action
     * @param price amount to charge
     */
    public static void start(Activity activity, HttpUtil.ActionParam params, String type, String price) {
        // The caller's params object is changed and keeps these entries afterwards.
        params.setAction(type);
        params.add("amount", price);
        params.add("platform", "android");
        StringBuilder url = new StringBuilder(ApiUrl.apiBase).append("v5/charge/h5?");
        for (RequestParam.ParamKV kv : params.getParams()) {
            // Values are URL-encoded, keys are not; the last pair leaves a trailing '&'.
            url.append(kv.getKey()).append('=').append(StringUtil.encodeURL(kv.getValue())).append('&');
        }
        Intent intent = new Intent();
        // The token is added after the query string is complete.
        intent.putExtra("URL", UrlBuilder.withToken(url.toString(), UserCache.getInstance().getCache().token));
        ActivityRegistry.createActivity("WEBACTIVITY").open(activity, intent);
    }
}
