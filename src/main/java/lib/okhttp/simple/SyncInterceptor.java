package lib.okhttp.simple;

/**
 * Network interceptor of getSync: reports download progress like RequestInterceptor.
 */
class SyncInterceptor extends RequestInterceptor {

    /**
     * Adds nothing of its own; progress comes from RequestInterceptor.intercept.
     */
    SyncInterceptor(HttpManager httpManager, HttpCallback callback) {
        super(httpManager, callback);
    }
}
