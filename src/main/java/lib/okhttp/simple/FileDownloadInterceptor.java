package lib.okhttp.simple;

/**
 * Network interceptor of downloadFile: reports download progress like RequestInterceptor.
 */
class FileDownloadInterceptor extends RequestInterceptor {

    /**
     * Adds nothing of its own; progress comes from RequestInterceptor.intercept.
     */
    FileDownloadInterceptor(HttpManager httpManager, HttpCallback callback) {
        super(httpManager, callback);
    }
}
