/*
 * Handles OK on the logout confirmation dialog: it runs the base OK handling, then calls loginOut
 * on a new UserOutData.
 */
package com.bratetix.commonapp.module.setting;

import com.bratetix.commonapp.module.user.UserOutData;
import com.bratetix.commonapp.report.dialog.SubmitTipDialog;

class LogoutListener extends SubmitTipDialog.ConfirmDialogListener {

    final SettingActivity settingActivity;

    LogoutListener(SettingActivity activity) {
        settingActivity = activity;
    }

    @Override
    public void onOkClick() {
        super.onOkClick();
        new UserOutData().loginOut();
    }
}
