/*
 * Finishes a login by sending the user to the right screen. If this build requires a gender and
 * the cached user has none, it opens the login screen and stops. Otherwise it binds the push
 * account, asks for a chat socket connection through an event, opens the main screen and uploads
 * the push token. Screens are looked up by key in ActivityRegistry, and the caller's intent is
 * passed to whichever screen starts.
 */
package com.bratetix.commonapp.module.message;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.bratetix.alipush.AliPushHelper;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.cache.user.UserCache;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.module.user.UserRepository;
import com.bratetix.commonapp.activities.ActivityRegistry;
import com.bratetix.smack.event.SocketConnectData;

import org.greenrobot.eventbus.EventBus;

public class LoginHelper {

    public static void login(Activity activity, UserCache cache) {
        login(activity, cache, null);
    }

    public static void login(Activity activity, UserCache cache, Intent intent) {

        // The gender check runs only when the flav_login_check_gender resource is true, so builds
        // with it false go straight to the main flow even without a gender.
        if (activity.getResources().getBoolean(R.bool.flav_login_check_gender)) {
            if (!cache.hasGender()) { // 需要设置性别
                ActivityRegistry.createActivity("LOGINACTIVITY").startActivity(activity, intent);
                return;
            }
        }
        // The token returned by binding the user id is reused below as the device token uploaded
        // to the server.
        String push_token = AliPushHelper.bindAccount(cache.userid);
        Log.i("Push_Token", push_token);

        LoginHelper.connectSocket(cache);
        ActivityRegistry.createActivity("MAINACTIVITY").startActivity(activity, intent);
        LoginHelper.registerPush(activity.getApplication(), push_token);
    }

    public static void registerPush(Application application, String pushtoken) {
        UserRepository repository = new UserRepository(application);
        repository.uploadDeviceToken(pushtoken);
    }

    /**
     * Does not open a connection itself. It fills a SocketConnectData from the cached user, the IM
     * host and fixed icons, then posts it on EventBus, so whichever subscriber handles that event
     * does the connecting.
     */
    public static void connectSocket(UserCache cache) {
        SocketConnectData data = new SocketConnectData();
        data.isPushOn = cache.ispushon;
        data.userid = cache.userid;
        data.token = cache.token;
        data.nickname = cache.nickname;
        data.chat_host = ApiUrl.imHost;
        data.port = 5222;
        data.smallicon = R.mipmap.ic_launcher;
        data.largeicon = R.mipmap.ic_launcher;
        EventBus.getDefault().post(data);
    }
}
