package com.bratetix.commonapp.widget.activity.multipick;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Folder list of the picture picker.
 */
public class FolderPopup extends FolderListPopup<PFolder> {
    private OnFolderSelectedListener listener;

    public FolderPopup(Activity activity) {
        super(activity);
    }

    /** Keeps the list itself, so folders added later show too. */
    public void setFolders(ArrayList<PFolder> folders) {
        this.folders = folders;
    }

    public void setFolderListener(OnFolderSelectedListener listener) {
        this.listener = listener;
    }

    public void setPopupHeight(int height) {
        setHeight(height);
    }

    public void release() {
        if (getPopupWindow().isShowing()) {
            dismiss();
        }
        listener = null;
    }

    @Override
    void bindRow(PFolder folder, ImageView cover, TextView name, TextView count, ImageView mark) {
        if (folder.cover != null) {
            loadCover(folder.cover.path, cover);
        }
        name.setText(folder.name);
        count.setText(String.valueOf(folder.count));
        mark.setVisibility(folder.isselected ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    void onPicked(PFolder folder) {
        if (listener != null) {
            listener.onFolderSelected(folder);
        }
    }

    public interface OnFolderSelectedListener {
        void onFolderSelected(PFolder folder);
    }
}
