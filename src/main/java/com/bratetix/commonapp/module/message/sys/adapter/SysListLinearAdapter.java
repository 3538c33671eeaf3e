package com.bratetix.commonapp.module.message.sys.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.pojo.message.SysNewItem;

import java.util.ArrayList;

/**
 * The grid form of the notice list (SysListController's grid mode): the rows and load-more footer
 * of SysMessageAdapter in spanCount columns, the footer across the whole row.
 */
public class SysListLinearAdapter extends SysMessageAdapter {
    /**
     * Defaults to 1. Set it to the grid's column count, or the footer covers only part of the row.
     */
    private int spanCount = 1;

    public SysListLinearAdapter(Activity activity, ArrayList<SysNewItem> data) {
        super(activity, data);
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    /**
     * false once a page has arrived, so reaching the footer asks for the next one.
     */
    public void setLoading(boolean loading) {
        setLoadRequested(loading);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The lookup is only installed when the layout manager is already a GridLayoutManager at
        // attach time, so set the manager before the adapter.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // A null item is the load-more footer and takes the full row; e.g. with
                    // spanCount 3 the footer takes 3 columns and each notice takes 1.
                    return getItem(position) == null ? spanCount : 1;
                }
            });
        }
    }
}
