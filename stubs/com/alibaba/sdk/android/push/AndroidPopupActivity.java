package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.sdk.android.push.standin.PushCloud;

import java.util.Map;

/**
 * Stand-in for the Aliyun mobile push SDK's popup activity (not served by Maven Central): the
 * screen a vendor-channel notification opens when tapped. On creation it reads the notification
 * the push service put in its intent ({@link PushCloud#openPopup}) and calls onSysNoticeOpened;
 * an intent with no such notification is left to the subclass.
 */
public abstract class AndroidPopupActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().hasExtra(PushCloud.EXTRA_POPUP_EXT)) {
            onSysNoticeOpened(getIntent().getStringExtra(PushCloud.EXTRA_POPUP_TITLE),
                    getIntent().getStringExtra(PushCloud.EXTRA_POPUP_SUMMARY),
                    PushCloud.toMap(getIntent().getStringExtra(PushCloud.EXTRA_POPUP_EXT)));
        }
    }

    /** A vendor-channel notification was tapped: its title, text and extras. */
    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
