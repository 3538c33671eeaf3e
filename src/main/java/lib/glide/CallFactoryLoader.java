/*
 * Glide model loader that serves string models through OkHttp calls made by a caller-supplied
 * factory. Each buildLoadData pairs a new CallStreamFetcher, which runs the call, with a key that
 * writes only the model string into the disk-cache digest.
 */
package lib.glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.Options;

import java.io.InputStream;

import okhttp3.Call;

public class CallFactoryLoader implements ModelLoader<String, InputStream> {
    private CallFactory callFactory;

    public CallFactoryLoader(CallFactory factory){
        this.callFactory=factory;
    }

    @Nullable
    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull String model, int width, int height, @NonNull Options options) {
        CallStreamFetcher fetcher = new CallStreamFetcher(model, callFactory);
        return new ModelLoader.LoadData<>(new CallFactoryLoaderKey(this, model), fetcher);
    }

    @Override
    public boolean handles(@NonNull String model) {
        return false;
    }

    /**
     * Subclasses decide how a Call is built for a URL; the fetcher asks for one new Call on each
     * loadData.
     */
    public static abstract class CallFactory {
        public abstract Call newCall(String url);
    }
}
