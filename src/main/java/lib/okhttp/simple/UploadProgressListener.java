package lib.okhttp.simple;

import lib.okhttp.ProgressListener;

/**
 * Upload progress of postAsync's body, passed on to the callback's onProgress.
 */
class UploadProgressListener extends ProgressListener {
    final HttpCallback callback;

    UploadProgressListener(HttpManager httpManager, HttpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onProgress(long bytesWritten, long contentLength, boolean done) {
        // Without a callback progress is dropped. Numbers pass unchanged, so contentLength may be
        // -1 when unknown.
        if (callback != null) {
            callback.onProgress(bytesWritten, contentLength, done);
        }
    }
}
