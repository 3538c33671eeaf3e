/*
 * Glide application module that makes every request prefer RGB_565 decoding, two bytes per pixel
 * instead of four for ARGB_8888. It also turns off reading Glide modules from the manifest.
 */
package lib.glide;

import android.content.Context;

import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration extends com.bumptech.glide.module.AppGlideModule {
    @Override // com.bumptech.glide.module.AppGlideModule
    public void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder) {
        builder.setDefaultRequestOptions(new com.bumptech.glide.request.RequestOptions().format(DecodeFormat.PREFER_RGB_565));
    }
    @Override // com.bumptech.glide.module.AppGlideModule
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
