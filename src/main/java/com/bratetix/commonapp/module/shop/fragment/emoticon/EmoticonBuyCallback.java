/*
 * Handles the reply to the buy request sent by EmoticonShopHelper.buyEmoticon. When the api code
 * equals the literal string "200", it posts the helper's shared buyResult on the default EventBus
 * and then calls UserRepository.refreshCurrentUser(). Other codes, parse exceptions and network
 * failures only show an error on helper.activity and post nothing.
 */
package com.bratetix.commonapp.module.shop.fragment.emoticon;

import com.google.gson.Gson;
import com.bratetix.commonapp.module.user.UserRepository;
import com.bratetix.commonapp.pojo.ResponseResult;
import com.bratetix.commonapp.util.HttpUtil;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpCallback;

import org.greenrobot.eventbus.EventBus;

class EmoticonBuyCallback extends HttpCallback {
    final EmoticonShopHelper helper;
    EmoticonBuyCallback(EmoticonShopHelper helper) { this.helper = helper; }

    @Override
    public void onSuccess(CallMessage callMessage, String s) {
        try {
            Gson gson = new Gson();
            ResponseResult responseResult = gson.fromJson(s, ResponseResult.class);
            if (responseResult.getApi_code().equals("200")) {
                // buyResult is posted unchanged, and it is the same object on every successful
                // buy.
                EventBus.getDefault().post(helper.buyResult);
                UserRepository.refreshCurrentUser();
            } else {
                helper.activity.showApiError(responseResult.getApi_msg());
            }
        } catch (Exception e) {
            helper.activity.showJsonError();
            HttpUtil.getInstance(helper.application).reportRequestError(callMessage, s);
        }
    }

    @Override
    public void onFailure(CallMessage callMessage, Throwable throwable) {
        helper.activity.showNetError();
    }
}
