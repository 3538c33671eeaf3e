package lib.glide;

import android.content.Context;

import com.bumptech.glide.load.DecodeFormat;

/**
 * Glide module: asks for RGB_565 decoding by default to halve bitmap memory.
 */
public class GlideConfiguration extends com.bumptech.glide.d.a_2 {
    @Override // com.bumptech.glide.d.a_2
    public void a(Context context, com.bumptech.glide.e_2 builder) {
        builder.a(new com.bumptech.glide.request.g_2().a(DecodeFormat.PREFER_RGB_565));
    }
    @Override // com.bumptech.glide.d.a_2
    public boolean a() {
        return false;
    }
}
