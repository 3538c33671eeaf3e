/*
 * Reads a picture path from the intent, decodes the picture downsampled and hands it to
 * CropImageView. The back icon leaves with no result, and OK writes the crop to a new JPEG in the
 * photo folder and returns that file's path. readIntentExtras must run before initData, and
 * findViews before bindListeners and initData, since each uses what the earlier one sets.
 */
package com.bratetix.commonapp.widget.activity.imagecrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.activity.BaseTitleActivity;
import com.bratetix.commonbase.config.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;

import lib.util.DateUtil;
import lib.util.StringUtil;

/**
 * Crops a picture ("PICPATH") to a square for the avatar ("TYPE" 0, the only kind asked for): the
 * user moves the frame, and OK saves the square as a JPEG and returns its path under "PICPATH".
 * A picture that cannot be read closes the screen with no result.
 */
public class ImageCropActivity extends BaseTitleActivity {
    /** Pictures are read at most this wide or high, so a camera photo fits in memory. */
    private static final int MAX_SIDE = 1440;

    private ImageView backIcon;
    private TextView okText;
    private CropImageView cropView;
    private String picPath;

    @Override
    protected void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);
        picPath = intent.getStringExtra("PICPATH");
    }

    @Override
    protected void setLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_imagecrop);
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        backIcon = (ImageView) findViewById(R.id.iv_back);
        okText = (TextView) findViewById(R.id.tv_ok);
        cropView = (CropImageView) findViewById(R.id.cropView);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        super.bindListeners(savedInstanceState);
        backIcon.setOnClickListener(this);
        okText.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing or empty path is handled like an unreadable picture.
        Bitmap bitmap = StringUtil.isEmptyOrNull(picPath) ? null : decode(picPath);
        if (bitmap == null) {
            showToast(getResources().getString(R.string.imagecrop_read_fail));
            finish();
            return;
        }
        cropView.setBitmap(bitmap);
    }

    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size; a width or height of 0 or less means BitmapFactory
        // could not read the file.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Doubles the sample size until both sides fit: e.g. for a 4000x3000 photo, 4000/2 = 2000
        // is still too wide, but 4000/4 = 1000 fits, so a sample of 4 decodes about 1000x750.
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_ok) {
            saveCrop();
        }
    }

    private void saveCrop() {
        Bitmap cropped = cropView.getCroppedBitmap();
        // Null while no frame is laid out; OK then does nothing and the screen stays open.
        if (cropped == null) {
            return;
        }
        File out = new File(StoragePaths.photoDir + "crop_" + DateUtil.getCurrentMS() + ".jpg");
        File dir = out.getParentFile();
        // The mkdirs result is not checked; a folder that cannot be made shows up as a write
        // failure below.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // try-with-resources closes the stream on both paths; a failed write shows a toast and
        // keeps the screen open with no result set.
        try (FileOutputStream stream = new FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (Exception e) {
            showToast(getResources().getString(R.string.imagecrop_save_fail));
            return;
        }
        Intent intent = new Intent();
        // The result goes back under the same key as the input, now naming the cropped file.
        intent.putExtra("PICPATH", out.getAbsolutePath());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
