/*
 * Glide data fetcher that runs one OkHttp call from a supplied factory synchronously and hands the
 * response body's byte stream back through the callback. loadData creates and executes the call,
 * then calls exactly one of onLoadFailed or onDataReady, unless it was cancelled. cleanup later
 * closes the stream and cancels the call. cancel only sets a flag, which loadData checks once,
 * after execute returns.
 */
package lib.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

public class CallStreamFetcher implements com.bumptech.glide.load.data.DataFetcher<InputStream> {
    private InputStream stream;
    private boolean cancelled;
    private Call call;
    private String url;
    private CallFactoryLoader.CallFactory callFactory;

    public CallStreamFetcher(String url, CallFactoryLoader.CallFactory callFactory) {
        this.url = url;
        this.callFactory = callFactory;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull com.bumptech.glide.load.data.DataFetcher.DataCallback<? super InputStream> callback) {
        // Every IOException, including a non-2xx response, is reported through onLoadFailed.
        try {
            call = callFactory.newCall(url);
            Response response = call.execute();
            // If cancel ran while execute was blocking, the response is closed and neither
            // callback is invoked.
            if (cancelled) { response.close(); return; }

            if(!response.isSuccessful()) { response.close(); throw new IOException("Unexpected code " + response); }

            // The stream stays open after loadData returns; only cleanup closes it.
            stream =response.body().byteStream();
        } catch (IOException e) {
            callback.onLoadFailed(e);
            return;
        }
        // Called outside the try, so an IOException thrown by the callback itself is not reported
        // as a load failure.
        callback.onDataReady(stream);
    }

    @Override
    public void cleanup(){
        // The field is reset whether or not close throws, so a second cleanup skips the close.
        if(stream!=null){
            try {
                stream.close();
                stream=null;
            } catch (IOException e) {
                stream=null;
            }
        }
        if(call!=null){
            call.cancel();
        }
    }

    @Override
    public void cancel() {
        cancelled=true;
    }

    @Override
    @NonNull
    public Class<InputStream> getDataClass() {
        return null;
    }

    @Override
    @NonNull
    public DataSource getDataSource() {
        return null;
    }
}
