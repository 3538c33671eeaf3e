/*
 * Handles the phone-code login reply by reposting the manager's loginData: 1 when the call fails,
 * 4 once saveLoginInfo succeeds, 3 with the server msg for a non-ok api_code or a failed save, and
 * 2 when parsing throws. The loginData keeps the hashCode that loginByPhone set, which
 * PhoneCodeActivity matches.
 */
package com.bratetix.commonapp.module.login.login;

import com.google.gson.Gson;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.pojo.user.login.LoginResponse;
import com.bratetix.commonapp.util.HttpUtil;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpCallback;

import org.greenrobot.eventbus.EventBus;

class PhoneCodeLoginCallback extends HttpCallback {
    final LoginManager loginManager;

    PhoneCodeLoginCallback(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onFailure(CallMessage message, Throwable error) {
        // The superclass handler runs before status 1 is posted.
        super.onFailure(message, error);
        loginManager.loginData.status = 1;
        EventBus.getDefault().post(loginManager.loginData);
    }

    @Override
    public void onSuccess(CallMessage message, String result) {
        // super.onSuccess runs outside the try, so an exception from it skips every status post
        // below.
        super.onSuccess(message, result);
        try {
            Gson gson = new Gson();
            LoginResponse response = gson.fromJson(result, LoginResponse.class);
            // A body that is empty, that cannot be parsed or that lacks api_code throws here and
            // becomes status 2.
            if (response.getApi_code().equals(ApiUrl.codeOk)) {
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
