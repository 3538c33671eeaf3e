package com.alipay.sdk.util;

/**
 * Stand-in for the Alipay SDK's H5PayResultModel: the result code ("9000" paid, "6001" not paid)
 * and the page the merchant wants shown afterwards (empty when there is none).
 */
public class H5PayResultModel {
    private String resultCode = "";
    private String returnUrl = "";

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }
}
