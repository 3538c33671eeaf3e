/*
 * Glide data fetcher that builds its own OkHttp client for each load and runs a GET for the URL
 * synchronously. The client carries a network interceptor bound to this fetcher. On success the
 * body stream goes to onDataReady, and an IOException goes to onLoadFailed. cleanup later closes
 * that stream and cancels the call. cancel only sets a flag, checked once after execute returns.
 */
package lib.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ProgressStreamFetcher implements com.bumptech.glide.load.data.DataFetcher<InputStream> {
    private InputStream stream;
    private boolean cancelled;
    private Call call;
    private String url;
    ProgressListener listener;

    public ProgressStreamFetcher(String url, ProgressListener listener) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void cleanup() {
        // The field is reset even if close throws, so a repeated cleanup skips the close.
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
    public void loadData(@NonNull Priority priority, @NonNull com.bumptech.glide.load.data.DataFetcher.DataCallback<? super InputStream> callback) {
        // A fresh interceptor and client are created on every loadData, with the builder's
        // defaults apart from the interceptor.
        ResponseInterceptor interceptor = new ResponseInterceptor(this);
        try {
            OkHttpClient client;
            // As a network interceptor it runs for each request sent on the network, including
            // every redirect hop, not once per call.
            client = new OkHttpClient.Builder().addNetworkInterceptor(interceptor).build();
            Request.Builder builder = new Request.Builder();
            builder.get().url(url);
            Request request = builder.build();
            call = client.newCall(request);

            Response response = call.execute();

            // A cancel that arrived during execute leaves both callbacks uncalled after the
            // response is closed.
            if (cancelled) { response.close(); return; }

            // Non-2xx responses become IOException and are reported as a failed load.
            if(!response.isSuccessful()) { response.close(); throw new IOException("Unexpected code " + response); }

            // Left open until cleanup runs.
            stream =response.body().byteStream();
        } catch (IOException e) {
            callback.onLoadFailed(e);
            return;
        }
        // Outside the try, so an IOException thrown by the callback is not reported as a failed
        // load.
        callback.onDataReady(stream);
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
