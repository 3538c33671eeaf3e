/*
 * Full-screen portrait layout for the auth login page. setupPage wires AuthClickHandler for SDK
 * control clicks, clears earlier custom views and registers the switch-message view with a no-op
 * click handler. It then sets the UI config: agreement text and colours, navigation and status bar
 * look, images, animations and screen orientation. AuthClickHandler later changes the login button
 * background when the checkbox flips, and the selector_btn_common set here matches its ticked
 * state.
 */
package com.bratetix.phone_auth_login.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;

import com.bratetix.phone_auth_login.DisplayUtil2;
import com.bratetix.phone_auth_login.R;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

public class PortraitAuthPage extends BaseAuthPage {
    private final String styleName = "全屏竖屏样式";

    public PortraitAuthPage(Activity activity, PhoneNumberAuthHelper authHelper) {
        super(activity, authHelper);
    }

    @Override
    public void setupPage() {
        //授权页点击事件回调
        authHelper.setUIClickListener(new AuthClickHandler(this));
        // Both removals run before the add, so calling setupPage again does not stack a second
        // switch view.
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();
        //SDK其他登录方式
        authHelper.addAuthRegistViewConfig("switch_msg", new AuthRegisterViewConfig.Builder()
                .setView(createSwitchView(100))
                .setRootViewId(AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY)
                .setCustomInterface(new CustomViewClickHandler(this))
                .build());

        // On Android O exactly, the page uses SCREEN_ORIENTATION_BEHIND and takes the orientation
        // of the activity beneath it; every other level locks to sensor portrait.
        int orientation = Build.VERSION.SDK_INT == Build.VERSION_CODES.O ?
                ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;

        String tiaokuan1 = activity.getResources().getString(R.string.flav_tiaokuan_1);
        String tiaokuan2 = activity.getResources().getString(R.string.flav_tiaokuan_2);
        String url1 = "http://m.app.example/" + tiaokuan1;
        String url2 = "http://m.app.example/" + tiaokuan2;
        // The orientation chosen above is passed in here. The image, background and animation
        // values are resource names that the SDK looks up.
        authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
//              ============================================ 协议配置     ===============================                             
                .setPrivacyBefore("同意")
                .setAppPrivacyOne("《法律条款与隐私政策》", url2)
                .setPrivacyEnd("并授权示例应用获取本机号码")
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#8A42DF"))
                .setProtocolGravity(Gravity.LEFT)
                .setSwitchAccHidden(true)
                .setLogBtnToastHidden(true)
//              ============================================ 基础配置     ===============================
                .setStatusBarColor(Color.WHITE)
                .setNavColor(Color.WHITE)
                .setNavText("")
                .setNavReturnImgPath("ic_back_black")
                .setNavReturnImgHeight(DisplayUtil2.dpToPx(activity, 12))
                .setNavReturnImgWidth(DisplayUtil2.dpToPx(activity, 20))
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_VISIBLE)
                .setLightColor(true)
                .setWebNavTextSize(20)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPrivacyOffsetY(350)
                .setCheckedImgPath("ic_login_phone_auth_on")
                .setUncheckedImgPath("ic_login_phone_auth_no")
                //屏幕方向设置
                .setScreenOrientation(orientation)
                .setPageBackgroundPath("page_background_color")
                .setLogoImgPath("mytel_app_launcher")
                .setLogBtnBackgroundPath("selector_btn_common")
                .create());
    }

}
