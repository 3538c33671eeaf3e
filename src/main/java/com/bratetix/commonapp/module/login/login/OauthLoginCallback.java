/*
 * Handles the oauth reply by updating the manager's shared loginData and reposting it: 1 when the
 * call fails, 4 plus isRegist once saveLoginInfo succeeds, 3 with the server msg when api_code is
 * not ApiUrl.codeOk or saving fails, and 2 when anything in parsing throws.
 */
package com.bratetix.commonapp.module.login.login;

import com.google.gson.Gson;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.pojo.user.login.LoginResponse;
import com.bratetix.commonapp.util.HttpUtil;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpCallback;

import org.greenrobot.eventbus.EventBus;

class OauthLoginCallback extends HttpCallback {
    final LoginManager loginManager;

    OauthLoginCallback(LoginManager loginManager) {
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
            LoginResponse response = gson.fromJson(result,
                    LoginResponse.class);
            // A body that is empty, that cannot be parsed or that has no api_code throws here and
            // ends in the catch.
            if (response.getApi_code().equals(ApiUrl.codeOk)) {
                boolean success = loginManager.saveLoginInfo(response, true);
                if (success) {
                    loginManager.loginData.status = 4;
                    // Only this callback copies isRegist, so the other login paths leave it at its
                    // previous value.
                    loginManager.loginData.isRegist = response.isRegist();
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
            // Status 2 is posted first, then the raw result is handed to HttpUtil for error
            // reporting.
            HttpUtil.getInstance(loginManager.application).reportRequestError(message, result);
        }
    }
}
