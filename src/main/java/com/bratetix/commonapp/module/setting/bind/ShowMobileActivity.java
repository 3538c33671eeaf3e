/*
 * Shows the user's bound mobile from UserCache and opens the bind screen, found by the registry
 * key "BINDMOBILEACTIVITY", to bind or change it. Nothing is passed back from the bind screen.
 * onResumeWork reads the cache again on each return, so the row and the button label follow
 * whatever the bind screen saved.
 */
package com.bratetix.commonapp.module.setting.bind;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.activities.ActivityRegistry;
import com.bratetix.commonapp.application.activity.BaseTitleActivity;
import com.bratetix.commonapp.cache.user.UserCache;

import lib.util.StringUtil;

/**
 * Shows the bound mobile (middle digits hidden) and opens the bind screen to bind or change it.
 */
public class ShowMobileActivity extends BaseTitleActivity {

    private ImageView backButton;
    private TextView mobileText;
    private TextView changeText;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_show_mobile);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        backButton = (ImageView) findViewById(R.id.iv_back);
        mobileText = (TextView) findViewById(R.id.tv_mobile);
        changeText = (TextView) findViewById(R.id.tv_change);
    }

    @Override
    protected void onInitExtras(Bundle savedInstanceState) {
        super.onInitExtras(savedInstanceState);
        backButton.setOnClickListener(this);
        // Both views go to onClick, which tells them apart by id.
        changeText.setOnClickListener(this);
    }

    /**
     * Runs on every resume, so a number bound on the next screen shows on return.
     */
    @Override
    protected void onResumeWork() {
        super.onResumeWork();
        String mobile = UserCache.getInstance().getCache().bindmobile;
        // With no number, the row shows the "none" text and the button offers to bind instead of
        // to change.
        if (StringUtil.isEmptyOrNull(mobile)) {
            mobileText.setText(getString(R.string.bind_mobile_none));
            changeText.setText(getString(R.string.bind_mobile_bind));
        } else {
            // Only numbers of at least 11 characters are masked; shorter ones are shown as they
            // are.
            if (mobile.length() >= 11) {
                // The first three characters are kept, four asterisks are added and the rest from
                // index 7 follows, e.g. "12345678901" becomes "123" + "****" + "8901" =
                // "123****8901".
                mobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
            }
            mobileText.setText(mobile);
            changeText.setText(getString(R.string.bind_mobile_change));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_change:
                // A null intent means the bind screen starts with no extras.
                ActivityRegistry.createActivity("BINDMOBILEACTIVITY").open(this, null);
                break;
        }
    }
}
