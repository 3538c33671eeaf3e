package lib.glide;

import androidx.annotation.I;
import androidx.annotation.J;

import com.bumptech.glide.load.b.u;
import com.bumptech.glide.load.l;

import java.io.InputStream;

/**
 * Model loader that creates a ProgressStreamFetcher for each URL.
 */
public class ProgressLoader implements u<String, InputStream> {
    private ProgressListener listener;

    public ProgressLoader(ProgressListener listener){
        this.listener=listener;
    }

    @J
    @Override
    public u.a_2<InputStream> a(@I String model, int width, int height, @I l options) {
        ProgressStreamFetcher fetcher = new ProgressStreamFetcher(model, listener);
        return new u.a_2<>(new ProgressLoaderKey(this), fetcher);
    }

    @Override
    public boolean a(@I String model) {
        return true;
    }
}
