/*
 * Holds the three text views of a message row, looked up by id once when the holder is built;
 * findViewById gives null for any id the layout lacks.
 */
package com.bratetix.commonapp.module.message.sys.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.R;

public class SysMessageViewHolder extends RecyclerView.ViewHolder {
    public TextView contentView;
    public TextView titleView;
    public TextView timeView;

    public SysMessageViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_txt);
        timeView = itemView.findViewById(R.id.tv_time);
        contentView = itemView.findViewById(R.id.tv_des);
    }
}
