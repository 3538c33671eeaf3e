/*
 * First-run guide screen. Its enter button records that the guide was seen and moves on to the
 * login or main screen.
 */
package com.bratetix.commonapp.module.launcher.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.activity.BaseTransActivity;
import com.bratetix.commonapp.cache.userlaunch.LaunchCheck;
import com.bratetix.commonapp.module.launcher.launch.LauncherActivity;

/**
 * 首次启动引导页：点“立即体验”后记下已看过引导，继续启动流程（登录页或主界面）
 */
public class GuideActivity extends BaseTransActivity {
    private Button enterButton;

    @Override
    protected void setLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guide);
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        enterButton = (Button) findViewById(R.id.btn_guide_enter);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        enterButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the enter button gets this listener here, so other ids are ignored.
        if (v.getId() == R.id.btn_guide_enter) {
            enter();
        }
    }

    private void enter() {
        // The flag is saved before leaving. On the next start, LauncherActivity reads guideChecked
        // and skips the guide.
        LaunchCheck check = LaunchCheck.getCache(getApplication());
        check.guideChecked = true;
        LaunchCheck.saveCache(getApplication(), check);
        LauncherActivity.goLoginOrMain(this);
        // Closing the guide keeps back from returning to it.
        finish();
    }
}
