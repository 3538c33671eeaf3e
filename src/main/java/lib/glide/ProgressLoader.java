/*
 * Glide model loader for string URLs that downloads through ProgressStreamFetcher, so each load
 * can report byte progress to the one listener given here. buildLoadData makes a new fetcher per
 * request, with a key that writes only the model string into the disk-cache digest, and handles
 * accepts every string.
 */
package lib.glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.Options;

import java.io.InputStream;

public class ProgressLoader implements ModelLoader<String, InputStream> {
    private ProgressListener listener;

    public ProgressLoader(ProgressListener listener){
        this.listener=listener;
    }

    @Nullable
    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull String model, int width, int height, @NonNull Options options) {
        ProgressStreamFetcher fetcher = new ProgressStreamFetcher(model, listener);
        return new ModelLoader.LoadData<>(new ProgressLoaderKey(this, model), fetcher);
    }

    @Override
    public boolean handles(@NonNull String model) {
        return true;
    }
}
