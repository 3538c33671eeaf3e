package lib.okhttp;

/**
 * Told how much of a request body has been written; its default onProgress does nothing.
 */
public class ProgressListener {
    /**
     * done is true once bytesWritten equals contentLength.
     */
    public void onProgress(long bytesWritten, long contentLength, boolean done) {
    }
}
