package lib.glide;

import androidx.annotation.I;

import java.security.MessageDigest;

/**
 * Cache key that writes nothing into the digest.
 */
class CallFactoryLoaderKey implements com.bumptech.glide.load.h{
    final CallFactoryLoader loader;
    /**
     * Keeps a reference to the loader that created it.
     */
    CallFactoryLoaderKey(CallFactoryLoader loader){
        this.loader=loader;
    }

    @Override
    public void a(@I MessageDigest messageDigest) {

    }
}
