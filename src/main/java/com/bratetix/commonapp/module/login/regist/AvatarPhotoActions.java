/*
 * Forwards the photo-source dialog's two choices to RegistEditInfoActivity: the camera option
 * starts the camera permission request, and the album option opens the photo picker.
 */
package com.bratetix.commonapp.module.login.regist;

import com.bratetix.commonapp.report.dialog.PhotoTypeDialog;

class AvatarPhotoActions extends PhotoTypeDialog.AvatarDialogListener {

    final RegistEditInfoActivity activity;

    AvatarPhotoActions(RegistEditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraClick() {
        activity.requestCameraPermission();
    }

    @Override
    public void onAlbumClick() {
        activity.choosePhotoFromAlbum();
    }
}
