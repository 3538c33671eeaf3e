/*
 * Holds the picture view and text view of the empty row, looked up once by id when the holder is
 * built.
 */
package com.bratetix.commonapp.module.common.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.R;

class EmptyViewHolder extends RecyclerView.ViewHolder {
    final ImageView imageView;
    final TextView textView;

    EmptyViewHolder(View itemView) {
        super(itemView);
        // Either field stays null if the row layout lacks that id.
        imageView = (ImageView) itemView.findViewById(R.id.iv_empty);
        textView = (TextView) itemView.findViewById(R.id.tv_empty);
    }
}
