/*
 * Runs the Alipay payment on the calling thread, posts a pay_result map to EventBus, and finishes
 * the activity whatever the outcome.
 */
package com.bratetix.lsp.alipay;

import com.alipay.sdk.app.PayTask;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * resultStatus "9000" is paid; anything else (including no order string) is not.
 */
class AliPayTask implements Runnable {
    final AliPayActivity activity;
    final String payString;

    AliPayTask(AliPayActivity activity, String payString) {
        this.activity = activity;
        this.payString = payString;
    }

    @Override
    public void run() {
        boolean paid = false;
        // A null order string skips Alipay entirely, so it is reported as pay_fail.
        if (payString != null) {
            // payV2 blocks until Alipay answers, which is why this task runs off the main thread.
            Map<String, String> result = new PayTask(activity).payV2(payString, true);
            paid = result != null && "9000".equals(result.get("resultStatus"));
        }
        Map<String, String> event = new HashMap<>();
        event.put("pay_result", paid ? "pay_ok" : "pay_fail");
        EventBus.getDefault().post(event);
        activity.finish();
    }
}
