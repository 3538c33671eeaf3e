package lib.okhttp.simple;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookie jar of HttpManager's client, over its persistent cookie store ("okhttp_cookie").
 */
class CookieJarImpl implements CookieJar {

    CookieJarImpl(HttpManager httpManager) {
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // The store is HttpManager's static one, so every jar instance shares the same cookies.
        HttpManager.cookieStore.add(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return HttpManager.cookieStore.get(url);
    }
}
