/*
 * Shows the user's own QR code over a background image, with the avatar and nickname.
 * onSetupContent starts two loader tasks on one cached thread pool, each given this activity, then
 * fills the avatar and nickname from UserCache. Bitmaps come back as CodeBitmapData posts on the
 * default EventBus, which onBitmapLoad handles on the main thread. It shows the background half
 * and the code half at most once each. The bus subscription begins before super.onCreate and ends
 * in onDestroy, which then recycles both bitmaps.
 */
package com.bratetix.commonapp.module.qrcode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.activity.BaseRouterActivity;
import com.bratetix.commonapp.cache.user.UserCache;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.pojo.user.User;
import com.bratetix.commonapp.util.ImageLoader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.util.DisplayUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyQRCodeActivity extends BaseRouterActivity {

    private ImageView backButton;
    private ImageView codeImage;
    private ImageView bgImage;
    private ImageView avatarImage;
    private TextView nicknameText;
    /**
     * These flags are set once their half is shown, so a later post with the same bitmap does not
     * resize or set the view again.
     */
    private boolean bgLoaded = false;
    private boolean codeLoaded = false;
    // made before the two loaders start: they run at once and each fills its half of this one object
    CodeBitmapData codeData = new CodeBitmapData();
    private ExecutorService executor;

    /**
     * A half that is missing or already recycled is skipped, so this does no harm if a loader
     * never finished.
     */
    private void recycleBitmaps() {
        if (this.codeData != null) {
            Bitmap bitmap = this.codeData.bitmap;
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            Bitmap bitmap1 = this.codeData.bitmap1;
            if (bitmap1 != null && !bitmap1.isRecycled()) {
                bitmap1.recycle();
            }
        }
    }

    /**
     * Joins the JS scheme URL, the cached user id and the role from User.genUserRole; with user id
     * 42 this gives the scheme URL + "?action=userpage&userid=42&player=" + role.
     */
    final String buildQrContent() {
        StringBuilder nb = new StringBuilder();
        nb.append(ApiUrl.getJsSchemeUrl(this)).append("?action=userpage&userid=");
        nb.append(UserCache.getInstance().getCache().userid).append("&player=");
        nb.append(User.genUserRole(UserCache.getInstance().getCache().user_role));
        return nb.toString();
    }

    private void loadBackgroundBitmap() {
        // Whichever loader runs first creates the pool, and both then share it.
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        executor.submit(new BgBitmapTask(this));
    }

    private void loadCodeBitmap() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        executor.submit(new QrCodeBitmapTask(this));
    }

    @Override
    protected void onSetupContent(Bundle savedInstanceState) {
        loadBackgroundBitmap();
        loadCodeBitmap();
        String picurl = ApiUrl.getAvatarUrl(UserCache.getInstance().getCache().userid, UserCache.getInstance().getCache().update_avatar_time);
        ImageLoader.loadImageWithPlaceholder(this, avatarImage, picurl);
        nicknameText.setText(UserCache.getInstance().getCache().nickname);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        this.backButton = findViewById(R.id.iv_back);
        this.codeImage = findViewById(R.id.iv_code);
        this.bgImage = findViewById(R.id.iv_bg);
        this.avatarImage = findViewById(R.id.iv_avatar);
        this.nicknameText = findViewById(R.id.tv_nickname);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_qrcode);
    }

    @Override
    protected void onInitExtras(Bundle savedInstanceState) {
        super.onInitExtras(savedInstanceState);
        this.backButton.setOnClickListener(this);
    }

    /**
     * A half that is null or already recycled is left alone, so a later post can still fill it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBitmapLoad(CodeBitmapData codeBitmapData) {
        if (codeBitmapData != null) {
            if (!this.bgLoaded) {
                Bitmap bitmap = codeBitmapData.bitmap;
                if (bitmap != null && !bitmap.isRecycled()) {
                    this.bgLoaded = true;
                    float displayWidth = DisplayUtil.getDisplayMetrics(this).widthPixels;
                    float displayHeight = DisplayUtil.getDisplayMetrics(this).heightPixels;
                    float width = bitmap.getWidth();
                    float height = bitmap.getHeight();
                    // The background covers the screen. It first fits the width, and if that
                    // leaves the image shorter than the screen it fits the height instead. On a
                    // 1080x1920 display a 720x1080 bitmap gives 1620 < 1920, so it becomes
                    // 1280x1920. A 540x1080 bitmap gives 2160, so it becomes 1080x2160.
                    float scaledHeight = (displayWidth / width) * height;
                    if (scaledHeight < displayHeight) {
                        this.bgImage.getLayoutParams().width = (int) (width * (displayHeight / height));
                        this.bgImage.getLayoutParams().height = (int) displayHeight;
                    } else {
                        this.bgImage.getLayoutParams().width = (int) displayWidth;
                        this.bgImage.getLayoutParams().height = (int) scaledHeight;
                    }
                    this.bgImage.setImageBitmap(bitmap);
                }
            }
            // The background check runs first, so a post can still set the background after the
            // code is already shown.
            if (this.codeLoaded) {
                return;
            }
            Bitmap bitmap1 = codeBitmapData.bitmap1;
            if (bitmap1 == null || bitmap1.isRecycled()) {
                return;
            }
            this.codeLoaded = true;
            this.codeImage.setImageBitmap(bitmap1);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops deliveries to onBitmapLoad before the bitmaps it would show
        // are recycled.
        EventBus.getDefault().unregister(this);
        recycleBitmaps();
        super.onDestroy();
    }
}
