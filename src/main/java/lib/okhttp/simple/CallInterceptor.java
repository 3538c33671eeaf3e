package lib.okhttp.simple;

/**
 * Network interceptor of prepareGetCall: reports download progress like RequestInterceptor.
 */
class CallInterceptor extends RequestInterceptor {

    CallInterceptor(HttpManager httpManager, HttpCallback callback) {
        // Adds nothing of its own; progress comes from RequestInterceptor.intercept.
        super(httpManager, callback);
    }
}
