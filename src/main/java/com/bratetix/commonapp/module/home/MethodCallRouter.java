/*
 * Dispatches calls arriving on a Flutter method channel to methods of the owning
 * BaseFlutterActivity, chosen by the call's method name. Each recognised name logs, optionally
 * hands the whole MethodCall to one activity method, and then answers Flutter with an empty-string
 * success. The reply is sent only after the activity method returns, so an exception thrown there
 * propagates out of onMethodCall and success is never sent. Several names, such as toPersonalPage,
 * to_personal, chat_customer and chat_noticeOrder, only reply success. Unknown names get an error
 * reply instead.
 */
package com.bratetix.commonapp.module.home;

import androidx.annotation.NonNull;

import com.bratetix.commonapp.util.LogUtil;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

class MethodCallRouter implements MethodChannel.MethodCallHandler {
    final BaseFlutterActivity activity;

    MethodCallRouter(BaseFlutterActivity flutterActivity) {
        activity = flutterActivity;
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // Every call is logged with its method name and raw arguments before dispatch, unknown
        // ones included.
        LogUtil.log("flutter..." + call.method + "..." + call.arguments);
        // Names are matched exactly, including case.
        switch (call.method) {
            case "page_back":
                activity.onPageHide();
                result.success("");
                break;
            case "onTabs":
                activity.handleMethodCall(call);
                result.success("");
                break;
            case "msg_refresh":
                activity.refreshUserInfo();
                result.success("");
                break;
            case "msg_detail":
                activity.setDetail(call);
                result.success("");
                break;
            case "msg_remove":
                activity.startChatFromDetail(call);
                result.success("");
                break;
            // Both names reach setConversationTop with the same call object; the method name
            // inside call is the only thing that differs between them.
            case "msg_top":
            case "msg_removeTop":
                activity.setConversationTop(call);
                result.success("");
                break;
            case "open_banner":
                activity.openBanner(call);
                result.success("");
                break;
            case "toPersonalPage":
                result.success("");
                break;
            case "gotoLevelPage":
                activity.gotoLevelPage(call);
                result.success("");
                break;
            case "to_function":
                activity.openFunctionItem(call);
                result.success("");
                break;
            case "pay":
                activity.openPay(call);
                result.success("");
                break;
            case "to_personal":
                result.success("");
                break;
            case "chat_customer":
                result.success("");
                break;
            case "chat_byUserid":
                activity.startChatByUserID(call);
                result.success("");
                break;
            case "chat_noticeOrder":
                result.success("");
                break;
            case "openFile":
                activity.openWebView(call);
                result.success("");
                break;
            case "copy":
                activity.copyText(call);
                result.success("");
                break;
            case "webview":
                activity.openAdvUrl(call);
                result.success("");
                break;
            case "exit_login":
                activity.loginOut();
                result.success("");
                break;
            case "exit_505":
                activity.show505NoTicePage();
                result.success("");
                break;
            case "to_avcscan":
                activity.openQrScan();
                result.success("");
                break;
            // Unmatched names reply with error code 404, a message that ends with the method name,
            // and no details object.
            default:
                result.error("404", "未匹配到对应的方法" + call.method, null);
                break;
        }
    }
}
