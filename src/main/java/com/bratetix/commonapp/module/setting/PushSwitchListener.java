/*
 * Forwards every checked change of the push switch to SettingActivity.applyPushToggle, passing
 * only the new checked state.
 */
package com.bratetix.commonapp.module.setting;

import android.widget.CompoundButton;

class PushSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final SettingActivity settingActivity;

    PushSwitchListener(SettingActivity activity) {
        settingActivity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        settingActivity.applyPushToggle(isChecked);
    }
}
