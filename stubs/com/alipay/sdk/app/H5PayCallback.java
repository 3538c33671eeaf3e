package com.alipay.sdk.app;

import com.alipay.sdk.util.H5PayResultModel;

/**
 * Stand-in for the Alipay SDK's H5PayCallback (the SDK is not served by Maven Central): told the
 * result of an H5 payment that PayTask took over.
 */
public interface H5PayCallback {
    void onPayResult(H5PayResultModel result);
}
