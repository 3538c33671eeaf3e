package lib.okhttp.simple;

import lib.glide.ProgressListener;

/**
 * 网络请求回调
 * Every hook does nothing by default, so a subclass overrides only what it needs. Hooks run on
 * the OkHttp thread that read the answer. Download progress reaches onProgress through the
 * request's network interceptor (a ProgressResponseBody), upload progress through the body's
 * ProgressListener.
 */
public class HttpCallback extends ProgressListener {

    /**
     * The server answered; body is the whole answer text (api_code 505 never gets here).
     */
    public void onSuccess(CallMessage callMessage, String body) {
    }

    /**
     * A download finished; path is the file the answer was written to.
     */
    public void onSuccess(String path) {
    }

    /**
     * No answer: connection, timeout or I/O failure.
     */
    public void onFailure(CallMessage callMessage, Throwable throwable) {
    }
}
