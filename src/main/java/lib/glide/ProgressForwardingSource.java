/*
 * Okio source wrapper that keeps a running byte count and reports it to the owning body's listener
 * after every read.
 */
package lib.glide;

import java.io.IOException;

import okio.Source;
import okio.Buffer;
import okio.ForwardingSource;

class ProgressForwardingSource extends ForwardingSource {
    long bytesRead = 0;
    final ProgressResponseBody body;
    ProgressForwardingSource(ProgressResponseBody body, Source source){
        super(source);
        this.body=body;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long bytesReadThisRead = super.read(sink, byteCount);
        // A -1 from the delegate marks end of stream and adds nothing: reads of 8192 then -1
        // report 8192 twice, the second with done true.
        bytesRead+=(bytesReadThisRead!=-1?bytesReadThisRead:0);
        if(body.listener!=null) body.listener.onProgress(bytesRead, body.responseBody.contentLength(), bytesReadThisRead==-1);
        return bytesReadThisRead;
    }
}
