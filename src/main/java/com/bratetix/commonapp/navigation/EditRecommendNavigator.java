/*
 * Starts EditRecommendActivity from the host activity, using the caller's intent when one is given
 * and an empty intent otherwise.
 */
package com.bratetix.commonapp.navigation;

import android.app.Activity;
import android.content.Intent;

import com.bratetix.commonapp.module.editinfo.EditRecommendActivity;
import com.bratetix.commonapp.navigation.contract.Navigator;

/**
 * @describe 编辑推荐信息
 */
public class EditRecommendNavigator implements Navigator {

    @Override
    public void open(Activity host, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // Any earlier target on the intent is replaced here.
        intent.setClass(host, EditRecommendActivity.class);
        host.startActivity(intent);
    }
}
