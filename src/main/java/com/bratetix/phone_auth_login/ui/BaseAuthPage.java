/*
 * Base for auth login page layouts: it holds the activity, its application context and the
 * PhoneNumberAuthHelper that subclasses configure, plus a factory that picks the subclass by a
 * type number. updateSize works out the page width and height in dp from the screen size and the
 * requested orientation. createSwitchView builds a text view that subclasses register as a custom
 * view. Callers create a page with createPage, then call setupPage to push its config into
 * authHelper.
 */
package com.bratetix.phone_auth_login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratetix.phone_auth_login.DisplayUtil2;
import com.bratetix.phone_auth_login.R;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

public abstract class BaseAuthPage {
    /**
     * Application context, used for resources, toasts and dp conversion; activity is kept for
     * window and view work.
     */
    public Context context;
    public Activity activity;
    public PhoneNumberAuthHelper authHelper;
    public int pageWidth;
    public int pageHeight;

    public BaseAuthPage(Activity activity, PhoneNumberAuthHelper authHelper) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.authHelper = authHelper;
    }

    /**
     * Only type 0 is known and yields a PortraitAuthPage; any other value returns null, so callers
     * must check before calling setupPage.
     */
    public static BaseAuthPage createPage(int auth_page_type, Activity activity, PhoneNumberAuthHelper authHelper) {
        switch (auth_page_type) {
            case 0:
                return new PortraitAuthPage(activity, authHelper);
        }
        return null;
    }

    public abstract void setupPage();


    /**
     * Results go into pageWidth and pageHeight, in dp. Example: with a screen of 360 by 780 dp and
     * a landscape request, rotation is forced to ROTATION_90, so pageWidth becomes 780 and
     * pageHeight 360. An orientation not listed in either case keeps the display's current
     * rotation.
     */
    protected void updateSize(int orientation) {
        int screenHeightDp = DisplayUtil2.pxToDp(context, DisplayUtil2.getScreenHeight(context));
        int screenWidthDp = DisplayUtil2.pxToDp(context, DisplayUtil2.getScreenWidth(context));
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        //转换下方向
        if (orientation == 3) {
            //如果是SCREEN_ORIENTATION_BEHIND
            orientation = activity.getRequestedOrientation();
        }
        switch (orientation) {
            case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
                rotation = Surface.ROTATION_90;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
                // Any portrait request lands here; ROTATION_180 shares the portrait branch with
                // ROTATION_0.
                rotation = Surface.ROTATION_180;
                break;
        }
        switch (rotation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                //竖屏
                pageWidth = screenWidthDp;
                pageHeight = screenHeightDp;
                break;
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                //横屏
                pageWidth = screenHeightDp;
                pageHeight = screenWidthDp;
                break;
        }
    }

    /**
     * y is a top margin in dp inside the parent. The view is 50 dp tall, as wide as its text,
     * horizontally centred, with 26 sp black text.
     */
    protected View createSwitchView(int y) {
        final TextView switchView = new TextView(activity);
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil2.dpToPx(activity, 50));
        relativeParams.setMargins(0, DisplayUtil2.dpToPx(context, y), 0, 0);
        // -1 is RelativeLayout.TRUE, which switches the rule on.
        relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        switchView.setText(R.string.switch_msg);
        switchView.setTextColor(Color.BLACK);
        switchView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        switchView.setLayoutParams(relativeParams);
        return switchView;
    }

    /**
     * Does nothing by default; subclasses can override it to free what they hold.
     */
    public void release() {
    }
}
