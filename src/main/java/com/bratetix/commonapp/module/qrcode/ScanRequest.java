/*
 * Posts a scanned code and its type to the scanSuccess endpoint asynchronously, passing the
 * response to a ScanRequestCallback built with this request and the calling activity.
 */
package com.bratetix.commonapp.module.qrcode;

import android.app.Activity;
import android.app.Application;

import com.bratetix.commonapp.base.ToastHelper;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.util.HttpUtil;

import lib.okhttp.simple.RequestParam;

public class ScanRequest extends ToastHelper {
    ScanSuccessEvent successEvent;
    public Application application;

    public ScanRequest(Application application) {
        this.application = application;
    }

    public void requestScan(Activity activity, String type, String scannedData) {
        if (this.successEvent == null) {
            this.successEvent = new ScanSuccessEvent();
        }
        // Both values are sent as given; the caller picks the type, such as "2" from
        // PCLoginActivity.
        RequestParam rp = new HttpUtil.ActionParam();
        rp.add("type", type);
        rp.add("code", scannedData);
        HttpUtil.getInstance(this.application).postAsync(ApiUrl.apiBase + "v5/scan/scanSuccess?", rp, new ScanRequestCallback(this, activity));
    }
}
