package lib.glide;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor of ProgressStreamFetcher: the image body reports read progress to the
 * fetcher's listener.
 */
class ResponseInterceptor implements Interceptor {
    final ProgressStreamFetcher fetcher;

    ResponseInterceptor(ProgressStreamFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Progress is reported as Glide reads the body, not when the response arrives. The
        // listener is read from the fetcher at this moment.
        return response.newBuilder().body(new ProgressResponseBody(response.body(), fetcher.listener)).build();
    }
}
