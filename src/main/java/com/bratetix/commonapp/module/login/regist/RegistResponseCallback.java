/*
 * Turns the server's answer to the registration POST into a status on the manager's shared
 * RegistData and posts it. The statuses are 1 for a transport failure, 4 once login details are
 * saved, 2 when saving or parsing fails, and 3 with the server message for any other API code.
 * Both callbacks restore the manager's ready flag, so a new attempt can follow.
 */
package com.bratetix.commonapp.module.login.regist;

import com.google.gson.Gson;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.module.login.login.LoginManager;
import com.bratetix.commonapp.pojo.user.login.LoginResponse;
import com.bratetix.commonapp.util.HttpUtil;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpCallback;

import org.greenrobot.eventbus.EventBus;

class RegistResponseCallback extends HttpCallback {

    final RegistManager manager;

    RegistResponseCallback(RegistManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onFailure(CallMessage msg, Throwable throwable) {
        this.manager.ready = true;
        this.manager.result.status = 1;
        EventBus.getDefault().post(this.manager.result);
    }

    @Override
    public void onSuccess(CallMessage msg, String response) {
        try {
            Gson gson = new Gson();
            LoginResponse loginResponse = gson.fromJson(response, LoginResponse.class);
            // On the success code the response is stored as a login through a LoginManager created
            // once per RegistManager, with login type "1".
            if (loginResponse.getApi_code().equals(ApiUrl.codeOk)) {
                if (this.manager.loginHelper == null) {
                    this.manager.loginHelper = new LoginManager(manager.application);
                }
                this.manager.loginHelper.setLoginType("1");
                if (this.manager.loginHelper.saveLoginInfo(loginResponse,true)) {
                    this.manager.result.status = 4;
                    EventBus.getDefault().post(this.manager.result);
                } else {
                    this.manager.result.status = 2;
                    EventBus.getDefault().post(this.manager.result);
                }
            } else {
                this.manager.result.status = 3;
                this.manager.result.msg = loginResponse.getMsg();
                EventBus.getDefault().post(this.manager.result);
            }
        } catch (Exception e) {
            // Any exception in the block above, including a null parse result from an empty body,
            // is reported as status 2, and the raw response goes to the error reporter.
            this.manager.result.status = 2;
            EventBus.getDefault().post(this.manager.result);
            HttpUtil.getInstance(manager.application).reportRequestError(msg, response);

        }
        this.manager.ready = true;
    }
}
