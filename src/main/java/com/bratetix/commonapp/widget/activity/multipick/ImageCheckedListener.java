/*
 * Copies a compound button's checked state into the picker activity's isReviewOnce field on every
 * change and does nothing else with the event.
 */
package com.bratetix.commonapp.widget.activity.multipick;

import android.widget.CompoundButton;

class ImageCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final MultiImagePickActivity activity;

    ImageCheckedListener(MultiImagePickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.isReviewOnce = isChecked;
    }
}
