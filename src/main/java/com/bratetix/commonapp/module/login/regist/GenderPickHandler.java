/*
 * Handles the choice from GenderDialog. Value "1" shows the boy label, and any other value,
 * including null, shows the girl label. The raw value is stored unchanged in saveParams.gender for
 * submitInfo.
 */
package com.bratetix.commonapp.module.login.regist;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.module.editinfo.dialog.GenderDialog;

class GenderPickHandler extends GenderDialog.GenderListener {

    final RegistEditInfoActivity activity;

    GenderPickHandler(RegistEditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGenderSelected(String value) {
        if ("1".equals(value)) {
            activity.genderView.setText(activity.getResources().getString(R.string.gender_boy));
        } else {
            activity.genderView.setText(activity.getResources().getString(R.string.gender_girl));
        }
        activity.saveParams.gender = value;
    }
}
