/*
 * Validates registration input and sends it to the server as a single asynchronous POST. Every
 * outcome, from a validation failure to the server result, is reported by setting a status on the
 * one RegistData instance this manager owns and posting that object on the default EventBus.
 * RegistResponseCallback writes the server outcome into the same object. The ready flag limits the
 * manager to one request at a time, and the callback restores it.
 */
package com.bratetix.commonapp.module.login.regist;

import android.app.Application;
import android.text.TextUtils;

import com.bratetix.commonapp.application.App;
import com.bratetix.commonapp.cache.channel.ChannelCache;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.module.login.login.LoginManager;
import com.bratetix.commonapp.util.HttpUtil;

import lib.okhttp.simple.RequestParam;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;

public class RegistManager {
    Application application;
    boolean ready;
    RegistData result;

    LoginManager loginHelper;
    private String channelCode;

    public RegistManager(Application app) {
        this.application = app;
        this.ready = true;
        this.result = new RegistData();

        channelCode = ChannelCache.getCache(App.getInstance()).U;
    }

    /**
     * Checks run in this order and stop at the first failure: an empty account posts 5, an empty
     * code 7, an empty password or confirmation 8, and a mismatch 6. For example, "abc" with
     * confirmation "abd" passes the empty checks and posts 6. A call while ready is false returns
     * without posting anything.
     */
    public void regist(String account, String token, String pwd, String pwdConfirm, String name) {
        if (!this.ready) {
            return;
        }
        if (StringUtil.isEmptyOrNull(account)) {
            this.result.status = 5;
            EventBus.getDefault().post(result);
            return;
        }

        if (TextUtils.isEmpty(token)) {
            this.result.status = 7;
            EventBus.getDefault().post(result);
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            this.result.status = 8;
            EventBus.getDefault().post(result);
            return;
        }

        if (TextUtils.isEmpty(pwdConfirm)) {
            this.result.status = 8;
            EventBus.getDefault().post(result);
            return;
        }

        if (!pwd.equals(pwdConfirm)) {
            this.result.status = 6;
            EventBus.getDefault().post(result);
            return;
        }
        // ready is cleared before status 0 is posted, so a call made while this request runs is
        // dropped.
        this.ready = false;
        this.result.status = 0;
        EventBus.getDefault().post(this.result);
        // The account is sent as both external uid and external name, while nickname and channel
        // code are added only when non-empty.
        RequestParam map = new HttpUtil.ActionParam();
        map.add("type", "1");
        map.add("external_uid", account);
        map.add("external_name", account);
        map.add("password", pwd);
        map.add("token", token);

        if (!TextUtils.isEmpty(name)) {
            map.add("nick_name", name);
        }

        if (!TextUtils.isEmpty(channelCode)) {
            map.add("u", channelCode);
        }

        HttpUtil.getInstance(this.application).postAsync(ApiUrl.apiBase + "v5/users/oauth?", map, new RegistResponseCallback(this));
    }
}
