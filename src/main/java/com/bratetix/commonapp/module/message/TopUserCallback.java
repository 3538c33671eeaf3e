/*
 * Handles the reply to MessageManager.setTopUser. When api_code equals ApiUrl.codeOk, it posts an
 * IMTopEvent with the manager's msgType as read at reply time, the requested pin state and the
 * peer id. A parse error or any other code posts nothing, and failures are ignored.
 */
package com.bratetix.commonapp.module.message;

import com.google.gson.Gson;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.pojo.ResponseResult;

import org.greenrobot.eventbus.EventBus;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpCallback;

class TopUserCallback extends HttpCallback {
    final MessageManager manager;
    /**
     * isTop and remoteId are fixed when the request is made, unlike msgType.
     */
    final boolean isTop;
    final String remoteId;

    TopUserCallback(MessageManager manager, boolean isTop, String remoteId) {
        this.manager = manager;
        this.isTop = isTop;
        this.remoteId = remoteId;
    }

    @Override
    public void onSuccess(CallMessage callMessage, String json) {
        try {
            ResponseResult result = new Gson().fromJson(json, ResponseResult.class);
            if (result.getApi_code().equals(ApiUrl.codeOk)) {
                EventBus bus = EventBus.getDefault();
                bus.post(new IMTopEvent(manager.msgType, isTop, remoteId));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(CallMessage callMessage, Throwable throwable) {
    }
}
