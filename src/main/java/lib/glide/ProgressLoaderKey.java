package lib.glide;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * Cache key that writes the image URL into the digest.
 */
class ProgressLoaderKey implements com.bumptech.glide.load.Key {
    final ProgressLoader loader;
    final String url;
    /**
     * Keeps a reference to the owning loader.
     */
    ProgressLoaderKey(ProgressLoader loader, String url){
        this.loader=loader;
        this.url=url;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(url.getBytes(CHARSET));
    }
}
