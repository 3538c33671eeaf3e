/*
 * Handles the server's reply to a WeChat payment order request and hands it to the WeChat SDK
 * through the owning PayChooseActivity. The JSON body is parsed into a WxPayResponse. An api_code
 * of "200" launches either a mini program or an in-app PayReq, then records the order. Any other
 * code shows the server message, and network failures only show an error.
 */
package com.bratetix.commonapp.widget.activity.pay;

import com.google.gson.Gson;
import com.bratetix.commonapp.pojo.pay.WxPayResponse;
import com.bratetix.commonapp.util.HttpUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpCallback;

class WxPayCallback extends HttpCallback {
    final PayChooseActivity activity;

    WxPayCallback(PayChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CallMessage callMessage, String s) {
        try {
            Gson gson = new Gson();
            WxPayResponse response = gson.fromJson(s, WxPayResponse.class);
            // A null response or missing api_code throws here and falls into the catch block as a
            // parse error.
            if (response.getApi_code().equals("200")) {
                // The API is created and registered only once per activity, so later replies with
                // a different appid keep the first one.
                if (activity.wxApi == null) {
                    activity.wxApi = WXAPIFactory.createWXAPI(activity, response.appid);
                    activity.wxApi.registerApp(response.appid);
                }
                if (response.isProgramPay()) {
                    WXLaunchMiniProgram.Req launchMiniProgramReq = new WXLaunchMiniProgram.Req();
                    launchMiniProgramReq.userName = response.originalId;  // 填小程序原始id
                    launchMiniProgramReq.path = response.path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    activity.wxApi.sendReq(launchMiniProgramReq);
                } else {
                    PayReq req = new PayReq();
                    req.appId = response.appid;
                    req.partnerId = response.partnerid;
                    req.prepayId = response.prepayid;
                    req.nonceStr = response.noncestr;
                    req.timeStamp = response.timestamp;
                    req.packageValue = response.packageValue;
                    req.sign = response.sign;
                    activity.wxApi.sendReq(req);
                }
                // Runs right after sendReq returns, before WeChat reports any payment result.
                activity.saveLastPayOrder();
            } else {
                activity.showToastShort(response.getApi_msg());
            }
        } catch (Exception e) {
            // Any exception, including one thrown by sendReq or saveLastPayOrder, is shown and
            // reported as a parse error with the raw body.
            activity.showParseError();
            HttpUtil.getInstance(activity.getApplication()).reportRequestError(callMessage, s);
        }
    }

    @Override
    public void onFailure(CallMessage callMessage, Throwable throwable) {
        activity.showNetError();
    }
}
