/*
 * OkHttp response body wrapper that takes length and media type from the wrapped body but serves
 * its bytes through a ProgressForwardingSource. As a result, reading the body reports progress.
 * With the one-argument constructor the listener is null, so bytes are still counted but nothing
 * is reported.
 */
package lib.glide;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Okio;
import okio.Source;
import okio.BufferedSource;

public class ProgressResponseBody extends ResponseBody {
    final ResponseBody responseBody;
    final ProgressListener listener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody) {
        this.responseBody = responseBody;
        this.listener=null;
    }

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
        this.responseBody = responseBody;
        this.listener=listener;
    }

    @Override public long contentLength() {return responseBody.contentLength();}
    @Override public MediaType contentType() {return responseBody.contentType();}
    @Override public BufferedSource source() {
        // Built once and cached, so repeated source() calls share one buffer and one running
        // count; wrapping again would restart the count at zero.
        if (bufferedSource == null) bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        return bufferedSource;
    }

    private Source wrapSource(Source source) {return new ProgressForwardingSource(this,source);}
}
