/*
 * Handles the getNumber reply as a login. A response whose api_code equals ApiUrl.codeOk is saved
 * through saveLoginInfo and reposted as status 4, and a non-ok code or a failed save as 3 with the
 * server msg. A failed call posts 1 and a parse error posts 2, all on the manager's shared
 * loginData.
 */
package com.bratetix.commonapp.module.login.login;

import com.google.gson.Gson;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.pojo.user.login.LoginResponse;
import com.bratetix.commonapp.util.HttpUtil;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpCallback;

import org.greenrobot.eventbus.EventBus;

class PhoneNumberCallback extends HttpCallback {
    final LoginManager loginManager;

    PhoneNumberCallback(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onFailure(CallMessage message, Throwable error) {
        // The superclass handling runs first, then status 1 is posted.
        super.onFailure(message, error);
        loginManager.loginData.status = 1;
        EventBus.getDefault().post(loginManager.loginData);
    }

    @Override
    public void onSuccess(CallMessage message, String result) {
        // Called outside the try, so an exception from the superclass skips the status posts.
        super.onSuccess(message, result);
        try {
            Gson gson = new Gson();
            LoginResponse response = gson.fromJson(result, LoginResponse.class);
            if (response.getApi_code().equals(ApiUrl.codeOk)) {
                // With haveinfo true, saveLoginInfo also refreshes the current user after storing
                // the token.
                boolean success = loginManager.saveLoginInfo(response, true);
                if (success) {
                    loginManager.loginData.status = 4;
                    EventBus.getDefault().post(loginManager.loginData);
                } else {
                    loginManager.loginData.status = 3;
                    loginManager.loginData.msg = response.getMsg();
                    EventBus.getDefault().post(loginManager.loginData);
                }
            } else {
                loginManager.loginData.status = 3;
                loginManager.loginData.msg = response.getMsg();
                EventBus.getDefault().post(loginManager.loginData);
            }
        } catch (Exception e) {
            loginManager.loginData.status = 2;
            EventBus.getDefault().post(loginManager.loginData);
            HttpUtil.getInstance(loginManager.application).reportRequestError(message, result);
        }
    }
}
