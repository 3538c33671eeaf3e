/*
 * Handles the password login reply by reposting the manager's loginData: 1 when the call fails, 4
 * after saveLoginInfo succeeds, 3 with the server msg when api_code differs from ApiUrl.codeOk or
 * saving fails, and 2 when parsing throws.
 */
package com.bratetix.commonapp.module.login.login;

import com.google.gson.Gson;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.pojo.user.login.LoginResponse;
import com.bratetix.commonapp.util.HttpUtil;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpCallback;

import org.greenrobot.eventbus.EventBus;

class PasswordLoginCallback extends HttpCallback {
    final LoginManager loginManager;

    PasswordLoginCallback(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onFailure(CallMessage message, Throwable error) {
        loginManager.loginData.status = 1;
        EventBus.getDefault().post(loginManager.loginData);
    }

    @Override
    public void onSuccess(CallMessage message, String result) {
        try {
            Gson gson = new Gson();
            LoginResponse response = gson.fromJson(result, LoginResponse.class);
            // A body that Gson cannot turn into a LoginResponse with an api_code throws on this
            // line and is reported as status 2.
            if (response.getApi_code().equals(ApiUrl.codeOk)) {
                boolean success = loginManager.saveLoginInfo(response, true);
                if (success) {
                    // msg is not reset on success, so it may still hold text from an earlier
                    // failure.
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
            // The raw result goes to HttpUtil's error report only after status 2 is posted.
            HttpUtil.getInstance(loginManager.application).reportRequestError(message, result);
        }
    }
}
