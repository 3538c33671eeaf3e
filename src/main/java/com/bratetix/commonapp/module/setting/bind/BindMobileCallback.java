/*
 * Bind request callback: ApiResultCallback handles the answer, and onOk tells the bind screen,
 * which stores the number, reloads the profile and closes.
 */
package com.bratetix.commonapp.module.setting.bind;

import com.bratetix.commonapp.module.common.ApiResultCallback;

class BindMobileCallback extends ApiResultCallback {
    final BindMobileActivity bindActivity;

    BindMobileCallback(BindMobileActivity activity) {
        super(activity);
        this.bindActivity = activity;
    }

    @Override
    protected void onOk(String msg) {
        bindActivity.onMobileBound();
    }
}
