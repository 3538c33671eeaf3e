package lib.glide;

import androidx.annotation.I;
import androidx.annotation.J;

import com.bumptech.glide.load.b.u;
import com.bumptech.glide.load.l;

import java.io.InputStream;

import okhttp3.Call;

/**
 * Model loader that turns a URL string into an InputStream via CallFactory.
 */
public class CallFactoryLoader implements u<String, InputStream> {
    private CallFactory callFactory;

    public CallFactoryLoader(CallFactory factory){
        this.callFactory=factory;
    }

    @J
    @Override
    public u.a_2<InputStream> a(@I String model, int width, int height, @I l options) {
        // Each load gets its own fetcher sharing this loader's factory.
        CallStreamFetcher fetcher = new CallStreamFetcher(model, callFactory);
        return new u.a_2<>(new CallFactoryLoaderKey(this), fetcher);
    }

    @Override
    public boolean a(@I String model) {
        return false;
    }

    public static abstract class CallFactory {
        public abstract Call newCall(String url);
    }
}
