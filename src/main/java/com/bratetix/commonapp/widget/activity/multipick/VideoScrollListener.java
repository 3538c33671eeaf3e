/*
 * Drives two overlays from the video grid's scrolling. A time label is visible only while the list
 * moves and shows the date of the entry in allVideos at the first visible position. A bottom view
 * is shown only near the end of showVideos.
 */
package com.bratetix.commonapp.widget.activity.multipick;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.config.Constants;

import lib.util.DateUtil;

class VideoScrollListener extends RecyclerView.OnScrollListener {
    final MultiVideoPickActivity activity;

    VideoScrollListener(MultiVideoPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // State 0 is RecyclerView.SCROLL_STATE_IDLE, 4 is View.INVISIBLE and 0 is View.VISIBLE, so
        // the label hides as soon as scrolling stops.
        if (newState == 0) {
            this.activity.timeText.setVisibility(4);
        } else {
            this.activity.timeText.setVisibility(0);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The label is updated only while it is visible, which onScrollStateChanged allows only
        // during dragging or settling.
        if (this.activity.timeText.getVisibility() == View.VISIBLE) {
            Video video = this.activity.allVideos.get(this.activity.recyclerView.getFirstVisiblePosition());
            this.activity.timeText.setText(DateUtil.formatDate(video.time, Constants.dateFormat));
        }
        // The bottom view shows when within four items of the end of showVideos.
        if (this.activity.recyclerView.getLastVisiblePosition() >= this.activity.showVideos.size() - 4) {
            // For example, with 20 videos shown, a last visible position of 16 meets 20 - 4 and
            // shows the view, while 15 hides it.
            this.activity.bottomView.setVisibility(View.VISIBLE);
        } else {
            this.activity.bottomView.setVisibility(View.GONE);
        }
    }
}
