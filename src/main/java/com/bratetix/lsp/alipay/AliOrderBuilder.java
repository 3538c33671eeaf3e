/*
 * Turns order extras into quoted key="value" pairs joined by '&'. It signs their UTF-8 bytes with
 * SHA1withRSA using a Base64 PKCS#8 key and appends the URL-encoded signature. Any failure returns
 * null, which AliPayTask reports as pay_fail.
 */
package com.bratetix.lsp.alipay;

import android.text.TextUtils;
import android.util.Base64;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Builds an Alipay mobile order string ("mobile.securitypay.pay") from the order extras and signs it
 * with the merchant's RSA key (PKCS#8, Base64).
 */
class AliOrderBuilder {

    /**
     * Null when a needed value is missing or the key cannot sign.
     */
    static String buildSignedOrder(String partner, String seller, String orderId, String body,
                                   String price, String notifyUrl, String privateKey) {
        // Only these three values are required: without a partner, an order id or a key there is
        // nothing to sign.
        if (TextUtils.isEmpty(partner) || TextUtils.isEmpty(orderId) || TextUtils.isEmpty(privateKey)) {
            return null;
        }
        // The body text fills both subject and body. The order must not change after signing,
        // because the signature covers exactly these bytes.
        String order = "partner=\"" + partner + "\""
                + "&seller_id=\"" + seller + "\""
                + "&out_trade_no=\"" + orderId + "\""
                + "&subject=\"" + body + "\""
                + "&body=\"" + body + "\""
                + "&total_fee=\"" + price + "\""
                + "&notify_url=\"" + notifyUrl + "\""
                + "&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\""
                + "&_input_charset=\"utf-8\""
                + "&it_b_pay=\"30m\"";
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(key);
            signature.update(order.getBytes("UTF-8"));
            String sign = Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
            // NO_WRAP keeps the Base64 signature on one line. URL-encoding then escapes its '+',
            // '/' and '=' characters.
            return order + "&sign=\"" + URLEncoder.encode(sign, "UTF-8") + "\"&sign_type=\"RSA\"";
        } catch (Exception e) {
            return null;
        }
    }
}
