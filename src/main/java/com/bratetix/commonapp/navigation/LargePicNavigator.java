/*
 * Starts LargePicActivity from the host, passing the caller's intent through so its extras reach
 * the preview screen.
 */
package com.bratetix.commonapp.navigation;

import android.app.Activity;
import android.content.Intent;

import com.bratetix.commonapp.navigation.contract.Navigator;
import com.bratetix.commonapp.widget.activity.largepic.LargePicActivity;

/**
 * @describe 预览图片（放大图）
 */
public class LargePicNavigator implements Navigator {
    @Override
    public void open(Activity host, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // setClass overrides any component the caller set beforehand.
        intent.setClass(host, LargePicActivity.class);
        host.startActivity(intent);
    }
}
