/*
 * Drives two overlays from the image grid's scrolling. A time label is visible only while the list
 * moves and shows the date of the image at the first visible position. A bottom view is shown only
 * near the end of gridImages.
 */
package com.bratetix.commonapp.widget.activity.multipick;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.config.Constants;

import lib.util.DateUtil;

class ImageScrollListener extends RecyclerView.OnScrollListener {
    final MultiImagePickActivity activity;

    ImageScrollListener(MultiImagePickActivity activity) {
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
            Image image = this.activity.allImages.get(this.activity.photoList.getFirstVisiblePosition());
            this.activity.timeText.setText(DateUtil.formatDate(image.time, Constants.dateFormat));
        }
        // The bottom view appears once the last visible item is within four of the end.
        if (this.activity.photoList.getLastVisiblePosition() >= this.activity.gridImages.size() - 4) {
            // For example, with 20 items a last visible position of 16 meets 20 - 4 and shows the
            // view, while 15 hides it.
            this.activity.bottomView.setVisibility(View.VISIBLE);
        } else {
            this.activity.bottomView.setVisibility(View.GONE);
        }
    }
}
