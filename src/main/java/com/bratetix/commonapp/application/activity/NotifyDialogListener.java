package com.bratetix.commonapp.application.activity;

import com.bratetix.commonapp.module.setting.dialog.NotifyDialog;

import lib.util.SysUtil;

/**
 * Notification dialog listener of the main screens: the base handler runs first, then the system
 * notification settings open for this activity.
 */
class NotifyDialogListener extends NotifyDialog.Listener {

    final BaseMainNoTitleActivity activity;

    NotifyDialogListener(BaseMainNoTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpenSettings() {
        // The base handler runs first; the system notification settings for this activity open
        // only after it returns.
        super.onOpenSettings();
        SysUtil.openNotifycationSetting(activity);
    }
}
