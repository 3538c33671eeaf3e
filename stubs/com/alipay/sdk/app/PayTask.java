package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.util.H5PayResultModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (billing; the SDK is not served by Maven Central). Like the
 * SDK it takes app payments (payV2) and takes over Alipay H5 cashier pages (hosts under
 * alipay.com), answering those on a worker thread; but it never takes money: every payment
 * answers unpaid ("6001", no return page) unless a test's own call to setStandInPaid(returnUrl)
 * has set paid ("9000").
 */
public class PayTask {
    private static volatile String paidReturnUrl;

    /**
     * The activity is ignored here; the SDK uses it to open Alipay or its cashier page.
     */
    public PayTask(Activity activity) {
    }

    /** For tests only: later payments answer paid ("9000") with this return page; null resets. */
    public static void setStandInPaid(String returnUrl) {
        paidReturnUrl = returnUrl;
    }

    /**
     * App payment of an order string: "resultStatus" is "6001" (not paid) unless a test set paid,
     * then "9000".
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        boolean paid = paidReturnUrl != null;
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", paid ? "" : "not paid (stand-in)");
        return result;
    }

    public boolean payInterceptorWithUrl(String url, boolean isShowPayLoading, final H5PayCallback callback) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host == null || !(host.equals("alipay.com") || host.endsWith(".alipay.com"))) {
            return false;
        }
        final H5PayResultModel result = new H5PayResultModel();
        String paid = paidReturnUrl;
        if (paid != null) {
            result.setResultCode("9000");
            result.setReturnUrl(paid);
        } else {
            result.setResultCode("6001");
        }
        if (callback != null) {
            new Thread(() -> callback.onPayResult(result), "alipay-standin").start();
        }
        return true;
    }
}
