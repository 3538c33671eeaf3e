/*
 * Video-folder list using the shared popup unchanged; its listener type ties the folder type to
 * VFolder.
 */
package com.bratetix.commonapp.widget.activity.multipick;

import android.app.Activity;

/**
 * Folder list of the video picker.
 */
public class VideoFolderPopup extends FolderListPopup<VFolder> {

    public VideoFolderPopup(Activity activity) {
        super(activity);
    }

    public interface OnFolderSelectedListener extends FolderListener<VFolder> {
    }
}
