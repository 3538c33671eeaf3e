/*
 * Wraps another request body to report upload progress. Content type and length pass straight
 * through, and writeTo sends the wrapped body through a counting sink that tells the listener
 * after every chunk it passes on. With no listener, the body is written to the sink directly and
 * nothing is counted.
 */
package lib.okhttp;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Request body wrapper that reports the bytes written (upload progress) to a listener.
 */
public class ProgressRequestBody extends RequestBody {
    private final RequestBody requestBody;
    private final ProgressListener listener;

    public ProgressRequestBody(RequestBody requestBody, ProgressListener listener) {
        this.requestBody = requestBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        if (listener == null) {
            requestBody.writeTo(sink);
            return;
        }
        // The total is read once, before writing. When the wrapped body reports -1 (unknown
        // length), done is never true.
        final long total = contentLength();
        // The wrapped body writes into this buffer, and each chunk the buffer hands down arrives
        // at write below.
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            long written = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Bytes are passed on before they are counted, so a write that throws reports
                // nothing. For example, a 20000-byte body sent in chunks of 8192, 8192 and 3616
                // reports 8192, 16384 and 20000, with done true only at the last.
                super.write(source, byteCount);
                written += byteCount;
                listener.onProgress(written, total, written == total);
            }
        });
        requestBody.writeTo(counting);
        // Without this flush, bytes still held in the wrapper's buffer would neither reach sink
        // nor be counted.
        counting.flush();
    }
}
