package lib.glide;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.D;
import okio.T;
import okio.s;

/**
 * Response body wrapper that reports read progress to an optional listener.
 */
public class ProgressResponseBody extends ResponseBody {
    final ResponseBody responseBody;
    final ProgressListener listener;
    private s bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody) {
        this.responseBody = responseBody;
        // With this constructor reading works but nothing is reported.
        this.listener=null;
    }

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
        this.responseBody = responseBody;
        this.listener=listener;
    }

    @Override public long contentLength() {return responseBody.contentLength();}
    @Override public MediaType contentType() {return responseBody.contentType();}
    @Override public s source() {
        // Wrapped lazily once, so repeated source() calls share one buffer and one byte count.
        if (bufferedSource == null) bufferedSource = D.a(wrapSource(responseBody.source()));
        return bufferedSource;
    }

    private T wrapSource(T source) {return new ProgressForwardingSource(this,source);}
}
