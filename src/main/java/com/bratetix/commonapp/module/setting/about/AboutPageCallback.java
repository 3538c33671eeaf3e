/*
 * Parses the about-pages answer on the callback thread. Only a codeOk answer is kept in response
 * and posted, so that run passes it to showPages on the main thread. Refusals, unreadable bodies
 * and failures call the activity's message methods directly from the callback thread.
 */
package com.bratetix.commonapp.module.setting.about;

import com.google.gson.Gson;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.util.HttpUtil;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpCallback;

/**
 * Shows the listed pages on the main thread; a refusal or failure leaves the list empty with the
 * matching message.
 */
class AboutPageCallback extends HttpCallback implements Runnable {
    final AboutActivity activity;
    /**
     * Written in onSuccess before activity.post, and read only by run.
     */
    private AboutPageResponse response;

    AboutPageCallback(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CallMessage message, String result) {
        try {
            response = new Gson().fromJson(result, AboutPageResponse.class);
            if (ApiUrl.codeOk.equals(response.getApi_code())) {
                activity.post(this);
            } else {
                activity.showApiError(response.getApi_msg());
            }
        } catch (Exception e) {
            activity.showJsonError();
            HttpUtil.getInstance(activity.getApplication()).reportRequestError(message, result);
        }
    }

    @Override
    public void onFailure(CallMessage message, Throwable error) {
        activity.showNetError();
    }

    @Override
    public void run() {
        activity.showPages(response);
    }
}
