package com.alibaba.sdk.android.push;

/**
 * Stand-in for the Aliyun mobile push SDK (not served by Maven Central): the answer to a push
 * service request.
 */
public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
