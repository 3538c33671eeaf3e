package lib.glide;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * Cache key that writes the image URL into the digest.
 */
class CallFactoryLoaderKey implements com.bumptech.glide.load.Key {
    final CallFactoryLoader loader;
    final String url;
    /**
     * Keeps a reference to the loader that created it.
     */
    CallFactoryLoaderKey(CallFactoryLoader loader, String url){
        this.loader=loader;
        this.url=url;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(url.getBytes(CHARSET));
    }
}
