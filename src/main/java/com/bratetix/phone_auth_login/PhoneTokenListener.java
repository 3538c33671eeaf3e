package com.bratetix.phone_auth_login;

import android.util.Log;
import android.widget.Toast;

import com.mobile.auth.gatewayauth.ResultCode;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import org.greenrobot.eventbus.EventBus;

/**
 * "600001" only says the page is shown; "600000" carries the token, which is posted and the page
 * closed. A failure closes the page and, unless the user cancelled, shows the SDK's message.
 */
class PhoneTokenListener implements TokenResultListener {
    final PhoneAuthHelper helper;

    PhoneTokenListener(PhoneAuthHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onTokenSuccess(String result) {
        TokenRet tokenRet = TokenRet.fromJson(result);
        // An answer that doesn't parse is dropped without closing the page.
        if (tokenRet == null || ResultCode.CODE_START_AUTHPAGE_SUCCESS.equals(tokenRet.getCode())) {
            return;
        }
        // Any other code is ignored and leaves the page open. The event goes out before the page
        // is closed.
        if (ResultCode.CODE_SUCCESS.equals(tokenRet.getCode())) {
            EventBus.getDefault().post(new PhoneAuthResultEvent(tokenRet.getToken(), result));
            helper.authHelper.quitLoginPage();
        }
    }

    @Override
    public void onTokenFailed(String result) {
        Log.e("PhoneAuthHelper", "onTokenFailed: " + result);
        // Closed before parsing, so the page goes away even when the answer can't be parsed. No
        // message is shown in that case.
        helper.authHelper.quitLoginPage();
        TokenRet tokenRet = TokenRet.fromJson(result);
        if (tokenRet != null && !ResultCode.CODE_ERROR_USER_CANCEL.equals(tokenRet.getCode())) {
            Toast.makeText(helper.activity, tokenRet.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
