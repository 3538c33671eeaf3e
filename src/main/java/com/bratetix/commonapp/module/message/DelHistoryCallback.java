/*
 * Handles the reply to the delete-history request sent by MessageManager.deleteHistory. When the
 * server's api_code equals ApiUrl.codeOk, it posts an IMDelEvent on the default EventBus. A parse
 * error or any other code ends without an event, and failures are ignored.
 */
package com.bratetix.commonapp.module.message;

import com.google.gson.Gson;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.pojo.ResponseResult;

import org.greenrobot.eventbus.EventBus;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpCallback;

class DelHistoryCallback extends HttpCallback {
    final MessageManager manager;

    DelHistoryCallback(MessageManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(CallMessage callMessage, String json) {
        try {
            ResponseResult result = new Gson().fromJson(json, ResponseResult.class);
            if (result.getApi_code().equals(ApiUrl.codeOk)) {
                EventBus bus = EventBus.getDefault();
                // msgType is read when the reply arrives, not when the request is sent, so a
                // setMsgType call made while the request is in flight changes the value the event
                // carries.
                bus.post(new IMDelEvent(manager.msgType));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(CallMessage callMessage, Throwable throwable) {
    }
}
