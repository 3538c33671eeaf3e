package com.bratetix.commonapp.widget.activity.multipick;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Folder list of the video picker.
 */
public class VideoFolderPopup extends FolderListPopup<VFolder> {
    private OnFolderSelectedListener listener;

    public VideoFolderPopup(Activity activity) {
        super(activity);
    }

    /** Keeps the list itself, so folders added later show too. */
    public void setFolders(ArrayList<VFolder> folders) {
        this.folders = folders;
    }

    public void setOnFolderSelectedListener(OnFolderSelectedListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        if (getPopupWindow().isShowing()) {
            dismiss();
        }
        listener = null;
    }

    @Override
    void bindRow(VFolder folder, ImageView cover, TextView name, TextView count, ImageView mark) {
        if (folder.cover != null) {
            loadCover(folder.cover.path, cover);
        }
        name.setText(folder.name);
        count.setText(String.valueOf(folder.count));
        mark.setVisibility(folder.isselected ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    void onPicked(VFolder folder) {
        if (listener != null) {
            listener.onFolderSelected(folder);
        }
    }

    public interface OnFolderSelectedListener {
        void onFolderSelected(VFolder folder);
    }
}
