package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the UMeng social SDK's UMShareAPI, i.e. the QQ, WeChat and Weibo sign-in services
 * (not served by Maven Central; they need the platforms' apps and servers). It signs nobody in:
 * getPlatformInfo answers cancelled unless a test's own call to setStandInUser(platform, data) has
 * set the user that platform would return (keys as the SDK gives them: openid, unionid, uid,
 * access_token, screen_name, profile_image_url, gender). Answers come on the calling thread.
 */
public class UMShareAPI {
    public static final int ACTION_GET_INFO = 2;

    private static final Map<SHARE_MEDIA, Map<String, String>> standInUsers = new EnumMap<>(SHARE_MEDIA.class);
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    /** For tests only: later sign-ins on this platform answer with this user; null resets. */
    public static synchronized void setStandInUser(SHARE_MEDIA platform, Map<String, String> data) {
        if (data == null) {
            standInUsers.remove(platform);
        } else {
            standInUsers.put(platform, new HashMap<>(data));
        }
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        Map<String, String> data;
        synchronized (UMShareAPI.class) {
            data = standInUsers.get(platform);
        }
        if (data == null) {
            listener.onCancel(platform, ACTION_GET_INFO);
        } else {
            listener.onComplete(platform, ACTION_GET_INFO, new HashMap<>(data));
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
