/*
 * Picture-folder list built on the shared popup logic; its methods only pass through to
 * setOnFolderSelectedListener, setHeight and destroy under other names.
 */
package com.bratetix.commonapp.widget.activity.multipick;

import android.app.Activity;

/**
 * Folder list of the picture picker.
 */
public class FolderPopup extends FolderListPopup<PFolder> {

    public FolderPopup(Activity activity) {
        super(activity);
    }

    public void setFolderListener(OnFolderSelectedListener listener) {
        setOnFolderSelectedListener(listener);
    }

    public void setPopupHeight(int height) {
        setHeight(height);
    }

    public void release() {
        destroy();
    }

    public interface OnFolderSelectedListener extends FolderListener<PFolder> {
    }
}
