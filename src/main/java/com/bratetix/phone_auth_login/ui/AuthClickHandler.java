/*
 * Receives click events from the auth SDK's login page, registered by PortraitAuthPage.setupPage,
 * and acts on them through that page's authHelper and context. Each event arrives as a string code
 * plus a JSON payload. The payload is parsed first, then the code picks the action: closing the
 * page, warning about an unticked agreement, restyling the login button or just logging.
 */
package com.bratetix.phone_auth_login.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bratetix.phone_auth_login.R;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;

import org.json.JSONException;
import org.json.JSONObject;

class AuthClickHandler implements AuthUIControlClickListener {
    /**
     * Owning page, used for its shared authHelper and application context.
     */
    final PortraitAuthPage page;

    AuthClickHandler(PortraitAuthPage portraitAuthPage) {
        this.page = portraitAuthPage;
    }

    @Override
    public void onClick(String code, Context view, String jsonObj) {
        JSONObject jsonObject;
        // An empty payload or malformed JSON gives an empty object, so codes 700002 to 700004
        // always have an object to read from.
        try {
            if (!TextUtils.isEmpty(jsonObj)) {
                jsonObject = new JSONObject(jsonObj);
            } else {
                jsonObject = new JSONObject();
            }
        } catch (JSONException e) {
            jsonObject = new JSONObject();
        }
        switch (code) {
            case "700000"://点击了授权页默认返回按钮
                Log.e("全屏竖屏样式", "点击了授权页默认返回按钮");
                page.authHelper.quitLoginPage();
                break;
            case "700001"://点击了授权页默认切换其他登录方式
                Log.e("全屏竖屏样式", "点击了授权页默认切换其他登录方式");
                break;
            case "700002"://点击了授权页默认登录按钮
                // optBoolean gives false when "isChecked" is missing, so an empty or unparsable
                // payload also shows the toast.
                if (!jsonObject.optBoolean("isChecked")) {
                    Toast.makeText(page.context, R.string.custom_toast, Toast.LENGTH_SHORT).show();
                }
                break;
            case "700003"://点击切换协议checkbox
                //在选择协议时，更改登录按钮的背景
                if (!jsonObject.optBoolean("isChecked")) {
                    // The unticked state shows shape_login_btn_no, and the ticked state goes back
                    // to selector_btn_common, the same background setupPage starts with.
                    page.authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                            .setLogBtnBackgroundPath("shape_login_btn_no")
                            .create());
                } else {
                    page.authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                            .setLogBtnBackgroundPath("selector_btn_common")
                            .create());
                }
                Log.e("全屏竖屏样式", "checkbox状态变为" + jsonObject.optBoolean("isChecked"));
                break;
            case "700004"://点击协议文本
                // Missing name or url keys are logged as empty text rather than throwing.
                Log.e("全屏竖屏样式", "点击协议，name: " + jsonObject.optString("name") + ", url: " + jsonObject.optString("url"));
                break;
            // Any other code is ignored.
            default:
                break;
        }
    }


}
