/*
 * Scans a QR code with the camera and, when the code holds an action this screen knows, sends its
 * data to the server, then opens PCLoginActivity on success. onSetupContent asks for camera
 * permission through RxPermissions, and startScanner opens QrScanner with decodeScanResult as its
 * callback. decodeScanResult keeps the code's data in scannedData and sends it through one
 * ScanRequest that is created on first use. A ScanSuccessEvent on the default bus then passes
 * scannedData on as the "CODE" extra.
 */
package com.bratetix.commonapp.module.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.activity.BaseRouterActivity;
import com.tbruyelle.rxpermissions3.RxPermissions;

import lib.util.DES;
import lib.util.StringUtil;
import standin.device.QrScanner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class QRScanActivity extends BaseRouterActivity {
    static final String TAG = "QRScanActivity";
    private ScanRequest scanRequest;
    private RxPermissions permissions;
    private ImageView backButton;
    private String scannedData;

    private void requestCameraPermission() {
        if (this.permissions == null) {
            this.permissions = new RxPermissions(this);
        }
        this.permissions.request("android.permission.CAMERA").subscribe(new ScanPermissionObserver(this));
    }

    private void sendScanRequest() {
        if (this.scanRequest == null) {
            // It is built with the application rather than the activity and reused for later
            // scans; the activity is passed on each requestScan call.
            this.scanRequest = new ScanRequest(getApplication());
        }
        this.scanRequest.requestScan(this, "1", this.scannedData);
    }

    /** With the camera allowed, the scanner hands each text it reads to decodeScanResult. */
    final void startScanner() {
        QrScanner.open(this::decodeScanResult);
    }

    private void decodeScanResult(String decodedData) {
        try {
            // A code that fails to decrypt, is not JSON, or has no action or an unknown one ends
            // here with nothing sent. Only "scan_codeQr" stores its "data" value and starts the
            // request. scannedData must be set first because sendScanRequest reads it.
            String plain = DES.decryptDES(decodedData, "o4t53n1f");
            JSONObject jo = new JSONObject(plain);
            String action = jo.optString("action");
            if (!StringUtil.isEmptyOrNull(action)) {
                switch (action) {
                    case "scan_codeQr":
                        this.scannedData = jo.optString("data");
                        sendScanRequest();
                        break;
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onSetupContent(Bundle savedInstanceState) {
        requestCameraPermission();
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        this.backButton = (ImageView) findViewById(R.id.iv_back);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_qr_scan);
    }

    @Override
    protected void onInitExtras(Bundle savedInstanceState) {
        super.onInitExtras(savedInstanceState);
        this.backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The scanner closes first, so no decode callback arrives while the activity is being torn
        // down.
        QrScanner.close();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanSuccessEvent(ScanSuccessEvent scanSuccessEvent) {
        // The scanner reads a code in frame after frame; only the first success opens the login.
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(this, PCLoginActivity.class);
        intent.putExtra("CODE", this.scannedData);
        startActivity(intent);
        finish();
    }
}
