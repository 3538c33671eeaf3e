/*
 * Handles the answer to a send-code request for CodeCountdownManager. A success hands over to
 * startCountdown. Every other path clears manager.busy and posts a numbered outcome to the
 * manager: 4 for a failure, 5 for a refusal with api_msg, and 6 for an unreadable body.
 */
package com.bratetix.commonapp.module.getcode;

import com.google.gson.Gson;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.pojo.ResponseResult;
import com.bratetix.commonapp.util.HttpUtil;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpCallback;

/**
 * "200" starts the countdown; any other answer or a failure ends the busy state so the user may
 * try again.
 */
class SendCodeCallback extends HttpCallback {
    final CodeCountdownManager manager;

    SendCodeCallback(CodeCountdownManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(CallMessage message, Throwable error) {
        manager.busy = false;
        manager.post(4, null);
    }

    @Override
    public void onSuccess(CallMessage message, String result) {
        try {
            ResponseResult response = new Gson().fromJson(result, ResponseResult.class);
            // On codeOk, busy is left as it is here, and startCountdown takes over from this
            // point.
            if (ApiUrl.codeOk.equals(response.getApi_code())) {
                manager.startCountdown();
            } else {
                manager.busy = false;
                manager.post(5, response.getApi_msg());
            }
        } catch (Exception e) {
            manager.busy = false;
            manager.post(6, null);
            // The error report is sent only after busy is cleared and the outcome is posted.
            HttpUtil.getInstance(manager.application).reportRequestError(message, result);
        }
    }
}
