package lib.okhttp.simple;

/**
 * Network interceptor of downloadAsync: reports download progress like RequestInterceptor.
 */
class DownloadInterceptor extends RequestInterceptor {

    /**
     * Adds nothing of its own; progress comes from RequestInterceptor.intercept.
     */
    DownloadInterceptor(HttpManager httpManager, HttpCallback callback) {
        super(httpManager, callback);
    }
}
