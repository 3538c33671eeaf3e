/*
 * Handles a folder picked from the image folder popup. It clears isselected on every folder in the
 * activity's list, marks only the picked one, passes it to selectFolder and shows its name in
 * folderText.
 */
package com.bratetix.commonapp.widget.activity.multipick;

import java.util.Iterator;

class ImageFolderListener implements FolderPopup.OnFolderSelectedListener {
    final MultiImagePickActivity activity;

    ImageFolderListener(MultiImagePickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFolderSelected(PFolder folder) {
        Iterator it = this.activity.folders.iterator();
        while (it.hasNext()) {
            ((PFolder) it.next()).isselected = false;
        }
        folder.isselected = true;
        MultiImagePickActivity.selectFolder(this.activity, folder);
        this.activity.folderText.setText(folder.name);
    }
}
