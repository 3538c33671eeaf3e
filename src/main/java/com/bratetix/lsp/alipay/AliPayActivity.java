package com.bratetix.lsp.alipay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Pays an order with Alipay and closes. The order string is the server-signed "paystring" when
 * given; otherwise it is built from the order extras and signed with the merchant key. The result
 * is posted on EventBus as a map with "pay_result" = "pay_ok" or "pay_fail".
 */
public class AliPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String payString = intent.getStringExtra("paystring");
        // A server-signed paystring wins; the order extras are read only when it is null or empty.
        if (TextUtils.isEmpty(payString)) {
            // This can be null; AliPayTask then reports pay_fail without opening Alipay.
            payString = AliOrderBuilder.buildSignedOrder(intent.getStringExtra("partner"),
                    intent.getStringExtra("seller"),
                    intent.getStringExtra("orderid"),
                    intent.getStringExtra("body"),
                    intent.getStringExtra("price"),
                    intent.getStringExtra("notifyurl"),
                    intent.getStringExtra("private"));
        }
        // PayTask blocks until Alipay answers, so it runs on a worker thread.
        new Thread(new AliPayTask(this, payString)).start();
    }
}
