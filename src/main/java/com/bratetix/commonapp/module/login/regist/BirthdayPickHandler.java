/*
 * Receives the date chosen in DateDialog and copies its text form into the birthday view and into
 * the birthday field that submitInfo later saves.
 */
package com.bratetix.commonapp.module.login.regist;

import com.bratetix.commonapp.module.editinfo.dialog.DateDialog;

class BirthdayPickHandler implements DateDialog.DateSelectListener {

    final RegistEditInfoActivity activity;

    BirthdayPickHandler(RegistEditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(long ms, String data) {
        this.activity.birthView.setText(data);
        this.activity.saveParams.birthday = data;
    }
}
