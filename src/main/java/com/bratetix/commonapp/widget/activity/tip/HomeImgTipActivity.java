/*
 * Shows a full-screen tip image from an intent extra and reacts to two taps: the close icon ends
 * the screen, and the image opens its link. readIntentExtras reads the image path and the link
 * before initData runs. initData finishes at once when the path is empty, otherwise it loads the
 * image. A tapped link to the app's own host over http goes to the registered web screen with the
 * user's token added; any other link goes to a browser intent.
 */
package com.bratetix.commonapp.widget.activity.tip;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.activities.ActivityRegistry;
import com.bratetix.commonapp.application.activity.BaseTransActivity;
import com.bratetix.commonapp.cache.user.UserCache;
import com.bratetix.commonapp.util.ImageLoader;
import com.bratetix.commonbase.config.UrlBuilder;

import lib.util.IntentUtil;
import lib.util.StringUtil;

public class HomeImgTipActivity extends BaseTransActivity {
    private ImageView closeImage;
    private ImageView tipImage;
    private String picPath;
    private String picUri;


    @Override
    protected void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);
        // Either extra may be absent. A missing path ends the screen in initData, and a missing
        // link makes taps on the image do nothing.
        picPath = intent.getStringExtra("PICPATH");
        picUri = intent.getStringExtra("PICURI");
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        closeImage = (ImageView) findViewById(R.id.iv_close);
        tipImage = (ImageView) findViewById(R.id.iv_tip);
    }

    @Override
    protected void setLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_hometipimg);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        super.bindListeners(savedInstanceState);
        closeImage.setOnClickListener(this);
        tipImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_tip:
                // With no link the tap is ignored and the screen stays open.
                if (StringUtil.isEmptyOrNull(picUri)) {
                    return;
                }
                // 站内链接带上 token 用内置网页打开，其余交给浏览器
                Uri tipUri = Uri.parse(picUri);
                // Only the scheme "http" (any case) matches. An https link to the same host, or a
                // link with no scheme (getScheme gives null), goes to the browser branch instead.
                if ("http".equalsIgnoreCase(tipUri.getScheme())
                        && "m.liveapp.example".equalsIgnoreCase(tipUri.getHost())) {
                    // The token is read from the cached user when the image is tapped, not when
                    // the screen opens.
                    String token = UserCache.getInstance().getCache().token;
                    Intent toIntent = new Intent();
                    toIntent.putExtra("URL", UrlBuilder.appendToken(picUri, token));
                    ActivityRegistry.createActivity("WEBACTIVITY").start(this, toIntent);
                } else {
                    startActivity(IntentUtil.getExplorerIntent(picUri));
                }
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without a path there is nothing to show, so the screen closes before any image load
        // starts.
        if (StringUtil.isEmptyOrNull(picPath)) {
            finish();
            return;
        }
        ImageLoader.loadImageWithPlaceholder(this, tipImage, picPath);
    }
}
