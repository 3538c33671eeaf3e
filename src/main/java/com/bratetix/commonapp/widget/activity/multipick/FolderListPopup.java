/*
 * Popup holding a ListView of media folders, shared by the picture and video pickers through the
 * folder type F. The adapter reads the folders field on each call, so it shows whatever list
 * setFolders last handed in, refreshed each time show runs. A row tap dismisses the popup, then
 * reports the folder at that position to the listener. setHeight keeps its value so that show can
 * apply it to the window before each opening, and destroy dismisses the popup and drops the
 * listener.
 */
package com.bratetix.commonapp.widget.activity.multipick;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bratetix.commonapp.R;
import com.bratetix.commonbase.popup.BasePopup;

import java.util.ArrayList;

/**
 * The folder list of the pickers: one row per folder (cover, name, count, a mark on the folder
 * shown), opened above the folder label; tapping a row closes the list and picks the folder.
 */
abstract class FolderListPopup<F extends MediaFolder<?>> extends BasePopup {
    /**
     * Starts empty so the adapter works before setFolders; setFolders replaces it without copying.
     */
    ArrayList<F> folders = new ArrayList<>();
    private FolderListener<F> listener;
    /**
     * WRAP_CONTENT until setHeight is called.
     */
    private int popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private final ListView listView;
    private final FolderAdapter adapter = new FolderAdapter();

    FolderListPopup(Context context) {
        super(context);
        listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        setContentView(listView);
        // Only the width is fixed here; the height is set in show.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** Keeps the list itself, so folders added later show too. */
    public void setFolders(ArrayList<F> folders) {
        this.folders = folders;
    }

    public void setOnFolderSelectedListener(FolderListener<F> listener) {
        this.listener = listener;
    }

    public void destroy() {
        // Dismisses only when the popup is showing.
        if (getPopupWindow().isShowing()) {
            dismiss();
        }
        // With the listener gone, a tap that still arrives reports nothing.
        listener = null;
    }

    @Override
    public void setHeight(int height) {
        super.setHeight(height);
        popupHeight = height;
    }

    /** Shows the list at the anchor with the offsets given, rows refreshed. */
    public void show(View anchor, int x, int y) {
        PopupWindow window = getPopupWindow();
        // The height is set and the rows refreshed before showing, so counts and selection marks
        // changed since the last opening appear.
        window.setHeight(popupHeight);
        adapter.notifyDataSetChanged();
        window.showAsDropDown(anchor, x, y);
    }

    /** Fills one row from a folder. */
    private void bindRow(F folder, ImageView cover, TextView name, TextView count, ImageView mark) {
        if (folder.cover != null) {
            // A 120x120 centre-cropped thumbnail, with the source data cached on disk.
            Glide.with(getContext()).load(folder.cover.path).override(120, 120).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).into(cover);
        }
        name.setText(folder.name);
        count.setText(String.valueOf(folder.count));
        // INVISIBLE rather than GONE keeps the mark's space, so every row lines up the same.
        mark.setVisibility(folder.isselected ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindView(View view) {
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses before calling the listener, so the listener sees the popup already
                // closed.
                dismiss();
                if (listener != null) {
                    listener.onFolderSelected(folders.get(position));
                }
            }
        });
    }

    interface FolderListener<F> {
        void onFolderSelected(F folder);
    }

    /**
     * Reads the outer folders field on every call, so it follows setFolders without needing a new
     * adapter.
     */
    private class FolderAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return folders.size();
        }

        @Override
        public Object getItem(int position) {
            return folders.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the row id.
            return position;
        }

        @Override
        public View getView(int position, View row, ViewGroup parent) {
            // Reuses a recycled row when ListView offers one, inflating only when none is given.
            if (row == null) {
                row = LayoutInflater.from(getContext()).inflate(R.layout.item_multipick_folder, parent, false);
            }
            bindRow(folders.get(position), (ImageView) row.findViewById(R.id.iv_cover), (TextView) row.findViewById(R.id.tv_name),
                    (TextView) row.findViewById(R.id.tv_count), (ImageView) row.findViewById(R.id.iv_selected));
            return row;
        }
    }
}
