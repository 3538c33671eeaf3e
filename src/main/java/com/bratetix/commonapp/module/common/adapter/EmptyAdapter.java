package com.bratetix.commonapp.module.common.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.R;
import com.bratetix.commonbase.banner.BaseRecyclerAdapter;

import java.util.ArrayList;

/**
 * Stands in for a list's adapter while the list has no items: one row that says it is loading
 * (EmptyData type 0) or that there is nothing (type 1), as tall as the RecyclerView. With an empty
 * view given, that view is shown for the empty state instead of the row's own text. A tap on the
 * row tells the FooterCallback.
 */
public class EmptyAdapter extends BaseRecyclerAdapter<EmptyViewHolder, EmptyData> {

    private View emptyView;
    private FooterCallback footerCallback;
    private Bitmap thumbnail;

    public EmptyAdapter(Context context, ArrayList<EmptyData> data) {
        super(context, data);
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setFooterCallback(FooterCallback footerCallback) {
        this.footerCallback = footerCallback;
    }

    /**
     * Picture shown in the empty state; null shows the text only.
     */
    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
        // Rebinds every row so the picture shows at once.
        notifyDataSetChanged();
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_common_empty, parent, false);
    }

    @Override
    protected EmptyViewHolder createViewHolder(ViewGroup parent, View rootView, int viewType) {
        return new EmptyViewHolder(rootView);
    }

    @Override
    protected void afterBindViewHolder(EmptyViewHolder holder, int position) {
        EmptyData data = getItem(position);
        // A null item counts as loading, not empty.
        boolean empty = data != null && data.type == EmptyData.TYPE_EMPTY;
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null && recyclerView.getHeight() > 0) {
            // Applies only once the list has been laid out; before that the row keeps its inflated
            // height.
            holder.itemView.getLayoutParams().height = recyclerView.getHeight();
        }
        if (emptyView != null) {
            // The outside empty view is shown only in the empty state and hidden while loading.
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
        holder.textView.setText(empty ? R.string.common_list_empty : R.string.common_list_loading);
        // With an empty view given, the row's text hides in the empty state but still shows while
        // loading.
        holder.textView.setVisibility(empty && emptyView != null ? View.GONE : View.VISIBLE);
        // A recycled bitmap is skipped, since drawing it would throw.
        if (empty && thumbnail != null && !thumbnail.isRecycled()) {
            holder.imageView.setImageBitmap(thumbnail);
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }
        // A new listener on each bind picks up the current footerCallback, which may be null.
        holder.itemView.setOnClickListener(new EmptyRowClickListener(footerCallback));
    }
}
