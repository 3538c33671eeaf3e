/*
 * Turns a yes-or-no API answer into one of four outcomes on the HTTP callback thread. It stores
 * the outcome in state and the server's text in msg, then posts itself to the activity so that run
 * reports the result on the main thread. Both fields are written before activity.post and are read
 * only inside run, so the activity's queue carries the handoff between threads. Subclasses supply
 * only onOk, and every outcome hides the progress first.
 */
package com.bratetix.commonapp.module.common;

import com.google.gson.Gson;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.pojo.ResponseResult;
import com.bratetix.commonapp.util.HttpUtil;
import com.bratetix.commonbase.activity.base.BaseActivity;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpCallback;

/**
 * Answer of a call that only says yes or no ({api_code, api_msg}). On the screen's main thread it
 * hides the progress, then calls onOk for "200" or shows the server's message, the parse error or
 * the network error.
 */
public abstract class ApiResultCallback extends HttpCallback implements Runnable {
    /**
     * Outcome codes kept in state. NET_ERROR, and any value not listed, falls to the default
     * branch of run.
     */
    private static final int OK = 0;
    private static final int REFUSED = 1;
    private static final int UNREADABLE = 2;
    private static final int NET_ERROR = 3;

    protected final BaseActivity activity;
    private int state;
    private String msg;

    protected ApiResultCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CallMessage message, String result) {
        try {
            ResponseResult response = new Gson().fromJson(result, ResponseResult.class);
            msg = response.getApi_msg();
            // A null or missing api_code fails the equals check and counts as REFUSED, so its
            // api_msg is shown.
            state = ApiUrl.codeOk.equals(response.getApi_code()) ? OK : REFUSED;
        } catch (Exception e) {
            // An empty body makes Gson return null, so the getApi_msg call throws and control
            // lands here as well.
            state = UNREADABLE;
            HttpUtil.getInstance(activity.getApplication()).reportRequestError(message, result);
        }
        activity.post(this);
    }

    @Override
    public void onFailure(CallMessage message, Throwable error) {
        state = NET_ERROR;
        activity.post(this);
    }

    @Override
    public void run() {
        activity.hideProgress();
        switch (state) {
            case OK:
                onOk(msg);
                break;
            case REFUSED:
                activity.showApiError(msg);
                break;
            case UNREADABLE:
                activity.showJsonError();
                break;
            default:
                activity.showNetError();
                break;
        }
    }

    /**
     * Runs on the main thread when the server answered "200".
     */
    protected abstract void onOk(String msg);
}
