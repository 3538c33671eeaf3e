/*
 * Confirms a login from a scanned code. The code comes from the CODE intent extra, and the screen
 * closes at setup if that code is empty or null. Tapping login sends the code through ScanRequest
 * with type "2", and tapping back finishes. The activity stays registered on the default EventBus
 * from onCreate to onDestroy, and it finishes on any ScanSuccessEvent delivered on the main
 * thread.
 */
package com.bratetix.commonapp.module.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.activity.BaseTitleActivity;

import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PCLoginActivity extends BaseTitleActivity {
    private ScanRequest scanRequest;
    private String code;

    private void sendLoginRequest() {
        // The request object is created on the first login tap and reused for later taps.
        if (this.scanRequest == null) {
            this.scanRequest = new ScanRequest(getApplication());
        }
        this.scanRequest.requestScan(this, "2", this.code);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        this.code = intent.getStringExtra("CODE");
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pc_login);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id != R.id.tv_back) {
            if (id == R.id.tv_login) {
                sendLoginRequest();
                return;
            }
            return;
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate, so the subscription already exists during the base
        // class's setup.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanSuccessEvent(ScanSuccessEvent scanSuccessEvent) {
        finish();
    }

    @Override
    protected void onSetupContent(Bundle savedInstanceState) {
        if (StringUtil.isEmptyOrNull(this.code)) {
            finish();
        }
    }
}
