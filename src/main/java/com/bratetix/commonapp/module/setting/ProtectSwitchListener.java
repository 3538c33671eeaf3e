/*
 * Forwards every checked change of the protect switch to SettingActivity.applyProtectToggle with
 * the new state, and ignores the button argument.
 */
package com.bratetix.commonapp.module.setting;

import android.widget.CompoundButton;

class ProtectSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final SettingActivity settingActivity;

    ProtectSwitchListener(SettingActivity activity) {
        settingActivity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        settingActivity.applyProtectToggle(isChecked);
    }
}
