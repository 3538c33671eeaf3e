/*
 * Handles the notification dialog's open-settings choice: after the base handling, SysUtil opens
 * the system notification settings, using the stored SettingActivity as context.
 */
package com.bratetix.commonapp.module.setting;

import com.bratetix.commonapp.module.setting.dialog.NotifyDialog;
import lib.util.SysUtil;

class NotifySettingsListener extends NotifyDialog.Listener {

    final SettingActivity settingActivity;

    NotifySettingsListener(SettingActivity activity) {
        settingActivity = activity;
    }

    @Override
    public void onOpenSettings() {
        super.onOpenSettings();
        SysUtil.openNotifycationSetting(settingActivity);
    }
}
