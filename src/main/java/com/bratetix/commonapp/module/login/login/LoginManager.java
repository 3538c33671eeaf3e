/*
 * Sends the login requests (phone code, password, oauth, getNumber) and reports progress through
 * one LoginData object posted on the default EventBus. A request method posts status 0, or 5 or 6
 * when password input is empty, then fires an async call whose callback updates the same loginData
 * and posts it again. Successful replies go through saveLoginInfo, which stores the token, the
 * user id and the current loginType in UserCache.
 */
package com.bratetix.commonapp.module.login.login;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.bratetix.commonapp.application.App;
import com.bratetix.commonapp.cache.channel.ChannelCache;
import com.bratetix.commonapp.cache.user.UserCache;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.module.user.UserRepository;
import com.bratetix.commonapp.pojo.user.login.LoginResponse;
import com.bratetix.commonapp.util.HttpUtil;
import com.bratetix.commonbase.activity.base.BaseActivity;

import lib.okhttp.simple.RequestParam;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;

public class LoginManager {
    Application application;
    /**
     * One object serves all requests: callbacks change its fields and repost it, so any field a
     * path does not set keeps its earlier value.
     */
    LoginData loginData;
    /**
     * Copied into loginData.hashCode only by loginByPhone, so a screen can pick out its own
     * events; it is 0 until setRequestCode is called.
     */
    private int requestCode;
    /**
     * Saved by saveLoginInfo and set by setLoginType, by loginByPassword ("1") and by the oauth
     * methods, while loginByPhone and requestPhoneNumber keep whatever value it already holds.
     */
    private String loginType;
    private String channelUid;

    public LoginManager(Application application) {
        this.application = application;
        loginData = new LoginData();
        // Read once here; the phone, oauth and getNumber requests send it as "u" only when it is
        // non-empty.
        channelUid = ChannelCache.getCache(App.getInstance()).U;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * 手机号验证码登录
     */
    public void loginByPhone(String phone, String code) {
        loginData.status = 0;
        loginData.hashCode = requestCode;
        EventBus.getDefault().post(loginData);
        RequestParam param = new HttpUtil.ActionParam();
        param.add("mobile", phone);
        param.add("code", code);
        if (!TextUtils.isEmpty(channelUid)) {
            param.add("u", channelUid);
        }
        HttpUtil.getInstance(application).getAsync(ApiUrl.apiBase + "v5/phone/login?", param, new PhoneCodeLoginCallback(this));

    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    /**
     * 账号密码登录
     */
    public void loginByPassword(String account, String password) {
        // The account is checked first, so when both are empty the status is 5; either check
        // returns before any request is sent.
        if (StringUtil.isEmptyOrNull(account)) {
            loginData.status = 5;
            EventBus.getDefault().post(loginData);
            return;
        }
        if (StringUtil.isEmptyOrNull(password)) {
            loginData.status = 6;
            EventBus.getDefault().post(loginData);
            return;
        }
        this.loginType = "1";
        loginData.status = 0;
        EventBus.getDefault().post(loginData);
        RequestParam param = new HttpUtil.ActionParam();
        param.add("username", account);
        param.add("password", password);
        HttpUtil.getInstance(application).postAsync(ApiUrl.apiBase + "v5/users/login?", param, new PasswordLoginCallback(this));

    }

    /**
     * Any exception, such as a response without a user, is logged and returns false, which the
     * callbacks report as status 3; with haveinfo true the current user is refreshed afterwards.
     */
    public boolean saveLoginInfo(LoginResponse response, boolean haveinfo) {
        UserCache userCache = new UserCache();
        try {
            HttpUtil.getInstance(application).setToken(response.token);
            userCache.token = response.token;
            userCache.userid = response.user.id;
            // Without a non-empty haoma, usernumber is left unset in the new cache.
            if (!StringUtil.isEmptyOrNull(response.user.haoma)) {
                userCache.usernumber = response.user.haoma;
            }
            userCache.logintype = loginType;
            UserCache.getInstance().saveCache(userCache);
            if (haveinfo) {
                UserRepository.refreshCurrentUser();//调获取个人信息接口
            }
            return true;
        } catch (Exception e) {
            Log.e("saveLoginInfo...", e.toString());
            return false;
        }
    }

    /**
     * Oauth type "3": the avatar URL is encoded and flagged with urlencode_avatar "1", and unionid
     * is sent as qq_unionid.
     */
    public void loginByQq(String unionid, String openid, String accessToken,
                          String nickname, String headimgurl, String sex) {
        HttpUtil.ActionParam params = new HttpUtil.ActionParam();
        params.add("type", "3");
        loginType = "3";

        params.add("external_uid", openid);
        params.add("access_token", accessToken);
        params.add("external_name", nickname);
        params.add("avatar", StringUtil.encodeURL(headimgurl));
        params.add("urlencode_avatar", "1");
        params.add("gender", sex);
        params.add("qq_unionid", unionid);
        submitOauthParams(params);
    }

    /**
     * Oauth type "4": openid is sent as both external_uid and other, and vchatid is sent as
     * openid.
     */
    public void loginByExternalPlatform(String openid, String vchatid, String nick, String headUrl,
                                        String sex) {
        HttpUtil.ActionParam params = new HttpUtil.ActionParam();
        params.add("type", "4");
        loginType = "4";

        params.add("external_uid", openid);
        String other = openid;
        params.add("other", other);
        params.add("openid", vchatid);
        params.add("external_name", nick);
        String newUrl = StringUtil.encodeURL(headUrl);
        params.add("avatar", newUrl);
        params.add("urlencode_avatar", "1");
        params.add("gender", sex);
        submitOauthParams(params);
    }

    /**
     * Oauth type "2", sending only the account, the name, the encoded avatar and the gender.
     */
    public void loginByExternalAccount(String account, String nick, String headUrl, String sex) {
        HttpUtil.ActionParam params = new HttpUtil.ActionParam();
        params.add("type", "2");
        loginType = "2";
        params.add("external_uid", account);
        params.add("external_name", nick);
        String newUrl = StringUtil.encodeURL(headUrl);
        params.add("avatar", newUrl);
        params.add("urlencode_avatar", "1");
        params.add("gender", sex);
        submitOauthParams(params);
    }

    /**
     * Leaves loginData.hashCode untouched, so oauth events carry whatever code an earlier
     * loginByPhone set.
     */
    private void submitOauthParams(HttpUtil.ActionParam params) {
        loginData.status = 0;
        EventBus.getDefault().post(loginData);
        if (!TextUtils.isEmpty(channelUid)) {
            params.add("u", channelUid);
        }
        HttpUtil.getInstance(application).getAsync(ApiUrl.apiBase + "v5/users/oauth?", params, new OauthLoginCallback(this));
    }


    /**
     * PhoneNumberCallback saves a successful getNumber reply as a login.
     */
    public void requestPhoneNumber(BaseActivity activity, String access, String openId) {
        loginData.status = 0;
        EventBus.getDefault().post(loginData);
        RequestParam param = new HttpUtil.ActionParam();
        param.add("access", access);
        if (!TextUtils.isEmpty(channelUid)) {
            param.add("u", channelUid);
        }
        HttpUtil.getInstance(application).getAsync(ApiUrl.apiBase + "v5/phone/getNumber?", param, new PhoneNumberCallback(this));
    }


    /**
     * A logout request is sent only when the cached token is non-empty, with null parameters and a
     * null callback; this method does not clear the local UserCache.
     */
    public static void logout(Application application) {
        if (!StringUtil.isEmptyOrNull(UserCache.getInstance().getCache().token)) {
            HttpUtil.getInstance(application).getAsync(ApiUrl.apiBase + "v5/users/logout?", null, null);
        }
    }
}
