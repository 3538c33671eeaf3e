package lib.glide;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * Cache key that writes nothing into the digest.
 */
class CallFactoryLoaderKey implements com.bumptech.glide.load.Key {
    final CallFactoryLoader loader;
    /**
     * Keeps a reference to the loader that created it.
     */
    CallFactoryLoaderKey(CallFactoryLoader loader){
        this.loader=loader;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
