/*
 * Adapts an OkHttp callback to an HttpCallback for asynchronous GET requests. A transport failure
 * is logged and forwarded. A response body is read in full as a string and logged, then passed to
 * onSuccess unless isApiSuccess rejects it, in which case handleLoginExpired posts the expiry
 * event and the caller's callback gets neither success nor failure.
 */
package lib.okhttp.simple;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class ApiCallback implements Callback {
    final HttpCallback callback;
    final HttpManager httpManager;

    ApiCallback(HttpManager httpManager, HttpCallback callback) {
        this.httpManager = httpManager;
        this.callback     = callback;
    }

    @Override
    public void onFailure(Call call, IOException ioe) {
        Log.e(HttpManager.TAG, ioe.toString(), ioe);
        if (callback != null) {
            callback.onFailure(new CallMessage(call), ioe);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Reads the entire body into memory and does not check the HTTP status, so error pages
        // also go through the JSON check.
        String json = response.body().string();
        Log.d(HttpManager.TAG, json);

        // With no callback the body is still read and logged, but no login-expiry event is posted.
        if (callback != null) {
            if (httpManager.isApiSuccess(json)) {
                callback.onSuccess(new CallMessage(call), json);
            } else {
                httpManager.handleLoginExpired(json);
            }
        }
    }
}
