/*
 * Shows the page from the "URL" extra in a WebView under an optional "TITLE", and finishes at once
 * when the URL is empty or null. The toolbar back icon and the system back key share one handler.
 * It steps back through the WebView's history and finishes only when there is no earlier page.
 * Followed links stay in this WebView through TiaoKuanWebViewClient.
 */
package com.bratetix.commonapp.widget.activity.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.activity.BaseTitleActivity;

import lib.util.StringUtil;

public class TiaoKuanWebActivity extends BaseTitleActivity {
    private TextView titleView;
    private ImageView backIcon;
    private String title;
    private String url;
    private WebView webView;
    @Override
    protected void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);
        url = intent.getStringExtra("URL");
        title = intent.getStringExtra("TITLE");
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        backIcon = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        webView = (WebView) findViewById(R.id.webView);
    }

    @Override
    protected void setLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web_tiao_kuan);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        super.bindListeners(savedInstanceState);
        backIcon.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // The default back handling is replaced, so the key pages back through web history before
        // it closes the screen.
        startBackgroundInit();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                startBackgroundInit();
                break;
        }
    }

    private void startBackgroundInit() {
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (StringUtil.isEmptyOrNull(url)) {
            finish();
            return;
        }
        // With no title extra, the title view is left unchanged.
        if (!StringUtil.isEmptyOrNull(title)) {
            titleView.setText(title);
        }
        init();
    }

    private void init() {
        webView.loadUrl(url);
        webView.setWebViewClient(new TiaoKuanWebViewClient(this));
    }
}
