/*
 * Forwards every checked change of the private switch to SettingActivity.applyPrivateToggle with
 * the new state, and ignores which button sent it.
 */
package com.bratetix.commonapp.module.setting;

import android.widget.CompoundButton;

class PrivateSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final SettingActivity settingActivity;

    PrivateSwitchListener(SettingActivity activity) {
        settingActivity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        settingActivity.applyPrivateToggle(isChecked);
    }
}
