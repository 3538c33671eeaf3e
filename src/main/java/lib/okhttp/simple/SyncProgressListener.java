package lib.okhttp.simple;

/**
 * Upload progress of postSync's body, passed on like UploadProgressListener.
 */
class SyncProgressListener extends UploadProgressListener {

    SyncProgressListener(HttpManager httpManager, HttpCallback callback) {
        // Adds nothing of its own; UploadProgressListener does the forwarding.
        super(httpManager, callback);
    }
}
