/*
 * Handles a folder picked from the video folder popup. It clears isselected on every folder, marks
 * only the picked one, calls selectFolder to refill showVideos with that folder's videos, and
 * shows its name in folderText.
 */
package com.bratetix.commonapp.widget.activity.multipick;

import java.util.Iterator;

class VideoFolderListener implements VideoFolderPopup.OnFolderSelectedListener {
    final MultiVideoPickActivity activity;

    VideoFolderListener(MultiVideoPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFolderSelected(VFolder folder) {
        Iterator it = this.activity.folders.iterator();
        while (it.hasNext()) {
            ((VFolder) it.next()).isselected = false;
        }
        folder.isselected = true;
        MultiVideoPickActivity.selectFolder(this.activity, folder);
        this.activity.folderText.setText(folder.name);
    }
}
