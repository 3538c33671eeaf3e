/*
 * Sets app-wide Glide defaults through an @GlideModule: bitmaps decode preferring RGB_565, and the
 * disk cache lives in StoragePaths.glideCacheDir.
 */
package com.bratetix.commonbase.config;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

@GlideModule
public class GlideConfiguration extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // RGB_565 takes 2 bytes per pixel instead of 4, so a 1000×1000 image needs about 2 MB
        // instead of 4; images with alpha may still decode as ARGB_8888.
        RequestOptions requestOptions = new RequestOptions().format(DecodeFormat.PREFER_RGB_565);
        builder.setDefaultRequestOptions(requestOptions);
        // 262144000 bytes is 250 MiB (250 × 1024 × 1024), the size limit of the LRU disk cache.
        builder.setDiskCache(new DiskLruCacheFactory(StoragePaths.glideCacheDir, 262144000));
    }
}
