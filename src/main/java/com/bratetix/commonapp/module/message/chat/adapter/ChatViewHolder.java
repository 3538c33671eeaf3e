/*
 * Caches the views of one chat row by id when the holder is built, so binding does not search the
 * row again. Every field is public for the chat adapter to fill.
 */
package com.bratetix.commonapp.module.message.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.R;

/**
 * The views of one chat row. Row layouts differ by message type, so any view a layout lacks is
 * null.
 */
public class ChatViewHolder extends RecyclerView.ViewHolder {
    public ImageView avatarView;
    public TextView timeView;
    public View resendView;
    public View bubbleView;
    public TextView textView;
    public ImageView imageView;
    public ProgressBar progressBar;
    public ImageView gifView;
    public TextView durationView;
    public ImageView voiceAnimView;
    public View voiceIconView;
    public TextView priceView;
    public TextView introView;
    public TextView buttonView;
    public TextView extraView;
    public TextView validTimeView;

    /**
     * Each lookup is separate, so a missing id only leaves that one field null. The generic
     * findViewById takes its type from the field, so a view of another class under one of these
     * ids fails with a ClassCastException at that assignment.
     */
    public ChatViewHolder(View itemView) {
        super(itemView);
        avatarView = itemView.findViewById(R.id.iv_avatar);
        timeView = itemView.findViewById(R.id.tv_time);
        // A plain View, so the resend mark can be any kind of view in the layout.
        resendView = itemView.findViewById(R.id.v_resend);
        bubbleView = itemView.findViewById(R.id.bubbleLL);
        textView = itemView.findViewById(R.id.tv_text);
        imageView = itemView.findViewById(R.id.iv_image);
        progressBar = itemView.findViewById(R.id.pb_upload);
        gifView = itemView.findViewById(R.id.iv_gif);
        durationView = itemView.findViewById(R.id.tv_duration);
        voiceAnimView = itemView.findViewById(R.id.iv_voice_anim);
        voiceIconView = itemView.findViewById(R.id.iv_voice_icon);
        priceView = itemView.findViewById(R.id.tv_price);
        introView = itemView.findViewById(R.id.tv_intro);
        buttonView = itemView.findViewById(R.id.tv_button);
        extraView = itemView.findViewById(R.id.tv_extra);
        validTimeView = itemView.findViewById(R.id.tv_validtime);
    }
}
