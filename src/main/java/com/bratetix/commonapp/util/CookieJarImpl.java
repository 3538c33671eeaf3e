package com.bratetix.commonapp.util;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookie jar of HttpUtil's client, over its persistent cookie store ("okhttp_cookie").
 */
class CookieJarImpl implements CookieJar {

    /**
     * The HttpUtil argument is not kept; both methods use the static HttpUtil.cookieStore.
     */
    CookieJarImpl(HttpUtil httpUtil) {
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        HttpUtil.cookieStore.add(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return HttpUtil.cookieStore.get(url);
    }
}
