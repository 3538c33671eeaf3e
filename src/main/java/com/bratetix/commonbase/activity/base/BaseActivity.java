/*
 * Supplies empty bodies for the reporting, navigation, refresh and click callbacks it overrides,
 * so a concrete activity built on AbsActivity only overrides the ones it uses. Each method shown
 * here does nothing until a subclass replaces it.
 */
package com.bratetix.commonbase.activity.base;

import android.content.Intent;
import android.view.View;

import com.bratetix.commonbase.activity.abs.AbsActivity;
import com.bratetix.commonbase.navigation.Navigator;

public abstract class BaseActivity extends AbsActivity implements View.OnClickListener,Navigator {
    @Override
    public void reportEvent(String eventId, String eventName) {

    }

    @Override
    public void reportEventWithLabel(String eventId, String eventName, String label) {

    }

    @Override
    public void reportEventWithParams(String eventId, String eventName, String key, String value) {

    }

    @Override
    public void reportEventWithFlag(String eventId, String eventName, String key, boolean flag) {

    }

    /**
     * Ignores both the request code and the intent, so no activity is started unless a subclass
     * overrides this.
     */
    @Override
    public void openActivityForResult(int requestCode, Intent intent) {

    }

    @Override
    public void openPage(String url) {

    }

    @Override
    public void closePage(String url) {

    }

    @Override
    public void finishPage2(String url) {

    }

    @Override
    public void navigateTo(String url) {

    }

    @Override
    public void replacePage(String url) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void refreshPage() {

    }

    @Override
    public void clearStack() {

    }
}
