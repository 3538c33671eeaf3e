/*
 * Turns a payment-order response into a WeChat SDK request. The JSON body is parsed into a
 * WxPayResponse, and when api_code is "200" the shared WxPayHelper.api is created on first use and
 * sends either a mini-program launch or an app PayReq. Any other code shows the server's message.
 * Any exception clears the pay state and reports the request, and a network failure clears it and
 * shows a network error.
 */
package com.bratetix.commonapp.util;

import android.app.Activity;

import com.google.gson.Gson;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.pojo.pay.WxPayResponse;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpCallback;

class WxPayCallback extends HttpCallback {
    final Activity activity;

    WxPayCallback(Activity activity) {
        this.activity = activity;

    }

    @Override
    public void onSuccess(CallMessage msg, String responseBody) {
        try {
            Gson gson = new Gson();
            WxPayResponse response = gson.fromJson(responseBody, WxPayResponse.class);
            // An empty body makes fromJson return null and a missing api_code makes getApi_code()
            // null; both throw here and go to the catch.
            if (response.getApi_code().equals("200")) {// 请求成功
                // The api is static and created only once, with the appid of the first successful
                // response; later responses reuse it even if their appid differs.
                if (WxPayHelper.api == null) {
                    WxPayHelper.api = WXAPIFactory.createWXAPI(activity, response.appid);
                    WxPayHelper.api.registerApp(response.appid);
                }
                if (response.isProgramPay()) {
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = response.originalId; // 填小程序原始id
                    req.path = response.path;                  // 拉起小程序页面的路径
                    WxPayHelper.api.sendReq(req);
                } else {
                    PayReq request = new PayReq();
                    request.appId = response.appid;
                    request.partnerId = response.partnerid;
                    request.prepayId = response.prepayid;
                    request.nonceStr = response.noncestr;
                    request.timeStamp = response.timestamp;
                    request.packageValue = response.packageValue;
                    request.sign = response.sign;
                    WxPayHelper.api.sendReq(request);
                }

            } else {
                WxPayHelper.showPayError(activity,response.getApi_msg());              //支付错误消息显示
            }

        } catch (Exception e) {
            WxPayHelper.clearPayState(activity);
            HttpUtil.getInstance(activity.getApplication()).reportRequestError(msg, responseBody);
        }

    }

    /**
     * Network failures clear pay state and show the network error.
     */
    @Override
    public void onFailure(CallMessage msg, Throwable throwable) {
        WxPayHelper.clearPayState(activity);
        WxPayHelper.showPayError(activity, activity.getResources().getString(R.string.module_base_net_exception));
    }
}
