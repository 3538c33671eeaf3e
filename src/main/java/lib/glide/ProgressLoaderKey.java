package lib.glide;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * Cache key that writes nothing into the digest.
 */
class ProgressLoaderKey implements com.bumptech.glide.load.Key {
    final ProgressLoader loader;
    /**
     * Keeps a reference to the owning loader.
     */
    ProgressLoaderKey(ProgressLoader loader){
        this.loader=loader;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
