package com.bratetix.commonapp.widget.activity.largepic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.activity.BaseTitleActivity;
import com.bratetix.commonapp.module.message.chat.PicReviewCountItem;
import com.bratetix.commonapp.module.message.chat.ScreenShotRegistEvent;

import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows a chat picture large (a local file or a url); a tap closes it. A picture that may be seen
 * only a number of times ("reviewcount" above 0) uses one view when it opens: the chat hears the
 * new count and watches for screenshots while it is shown.
 */
public class LargePicActivity extends BaseTitleActivity {
    private ImageView picImage;
    private PicItem picItem;
    private PicReviewCountItem countItem;

    @Override
    protected void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);
        // These keys must match the ones the opening screen puts in the intent.
        picItem = (PicItem) intent.getSerializableExtra("PICPATH");
        countItem = (PicReviewCountItem) intent.getSerializableExtra("reviewcount");
    }

    @Override
    protected void setLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_largepic);
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        picImage = (ImageView) findViewById(R.id.iv_pic);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        super.bindListeners(savedInstanceState);
        picImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_pic) {
            finish();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The full picture wins and the thumbnail is the fallback; with neither, or with no
        // PicItem at all, the screen closes at once.
        String path = picItem == null ? null : (StringUtil.isEmptyOrNull(picItem.large) ? picItem.thum : picItem.large);
        if (StringUtil.isEmptyOrNull(path)) {
            finish();
            return;
        }
        Glide.with(this).load(path).into(picImage);
        // Each open uses one view. For example, a count of 3 is posted as 2. With no count item or
        // a count of 0, nothing is posted and no screenshot watch starts.
        if (countItem != null && countItem.reviewCount > 0) {
            countItem.reviewCount--;
            EventBus.getDefault().post(countItem);
            ScreenShotRegistEvent event = new ScreenShotRegistEvent();
            event.itemPosition = countItem.itemPosition;
            // Registers the screenshot watch for this chat row, found by its item position.
            EventBus.getDefault().post(event);
        }
    }
}
