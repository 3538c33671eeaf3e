/*
 * Photo-source dialog listener that sends the camera choice to the fragment's
 * requestCameraPermission and the album choice to its image picker.
 */
package com.bratetix.commonapp.module.message.chat;

import com.bratetix.commonapp.report.dialog.PhotoTypeDialog;

class ChatFragmentCallback extends PhotoTypeDialog.AvatarDialogListener {
    final ChatFragment chatFragment;

    ChatFragmentCallback(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onCameraClick() {
        chatFragment.requestCameraPermission();
    }

    @Override
    public void onAlbumClick() {
        chatFragment.openImagePicker();
    }
}
