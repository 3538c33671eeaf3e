/*
 * Loads images into ImageViews through Glide request managers obtained from GlideHelper, with
 * static helpers that differ in transformation, sizing, placeholder and disk cache policy. Most
 * view-loading helpers first call isAlreadyLoaded, which records the requested source in a view
 * tag and skips the request when that source is already recorded; clearImage resets the tag and
 * releases the view. Every public static helper catches any Exception, so a failure produces no
 * error for the caller. An instance pairs a weak-referenced view handler with a blocking
 * HttpURLConnection download and a thread launcher.
 */
package com.bratetix.commonapp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bratetix.commonapp.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;
import lib.glide.helper.GlideHelper;
import lib.okhttp.simple.HttpCallback;

public class ImageLoader extends GlideHelper {

    /**
     * Created in the constructor on the calling thread; it holds the target view only weakly.
     */
    ImageViewHandler handler;

    /**
     * Handler's no-argument constructor binds to the current thread's Looper, so construct this on
     * a thread that has one, usually the main thread; otherwise Android throws.
     */
    public ImageLoader(ImageView imageView) {
        handler = new ImageViewHandler(imageView);
    }

    /**
     * asBitmap with CropCircleTransformation decodes the source and crops it to a circle; a
     * repeated call with the same url for the same view returns before any request.
     */
    public static void loadCircleImage(Context context, ImageView imageView, String url) {
        try {
            if (isAlreadyLoaded(imageView, url)) {
                return;
            }
            GlideHelper.getRequestManager(context).asBitmap()
                    .load(url)
                    .transform(new CropCircleTransformation()).into(imageView);
        } catch (Exception ignored) {
        }

    }

    /**
     * A missing file returns before the view is tagged, so a later call after the file appears
     * still loads; DATA keeps the unmodified file bytes in Glide's disk cache.
     */
    public static void loadLocalImage(Object object, ImageView imageView, String path) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                return;
            }
            if (isAlreadyLoaded(imageView, path)) {
                return;
            }
            GlideHelper.getRequestManager(object)
                    .load(path)
                    .diskCacheStrategy(DiskCacheStrategy.DATA).into(imageView);
        } catch (Exception ignored) {
        }
    }

    /**
     * The placeholder shows while loading; RESOURCE caches the decoded, center-cropped result on
     * disk rather than the original bytes.
     */
    public static void loadImageWithPlaceholder(Object object, ImageView imageView, String url) {
        try {
            if (isAlreadyLoaded(imageView, url)) {
                return;
            }
            GlideHelper.getRequestManager(object)
                    .load(url)
                    .centerCrop()
                    .placeholder(getPlaceholderRes())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView);
        } catch (Exception ignored) {
        }
    }

    /**
     * Same as loadImageWithPlaceholder except skipMemoryCache(true), which keeps the result out of
     * Glide's memory cache so each load comes from disk or network.
     */
    public static void loadBitmapWithPlaceholder(Object object, ImageView imageView, String url) {
        try {
            if (isAlreadyLoaded(imageView, url)) {
                return;
            }
            GlideHelper.getRequestManager(object)
                    .load(url)
                    .centerCrop()
                    .placeholder(getPlaceholderRes())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView);
        } catch (Exception ignored) {
        }
    }

    // Returns true when the view is already tagged with this source; otherwise tags it.
    private static boolean isAlreadyLoaded(ImageView imageView, String url) {
        // Logs each source checked; a null source is logged as "null".
        Log.d(pictureTag, String.valueOf(url));
        // View.setTag with a key requires an application resource id, which is why
        // R.integer.img_cache serves as the key.
        Object old = imageView.getTag(R.integer.img_cache);
        // Example: the first call with "a" stores "a" and returns false, a second "a" returns
        // true, then "b" replaces the tag and returns false. The tag is written before the request
        // starts, so it records the last source asked for rather than a finished load.
        if (old != null && old.equals(url)) {
            return true;
        }
        imageView.setTag(R.integer.img_cache, url);
        return false;
    }

    private static int getPlaceholderRes() {
        return R.drawable.place_loading;
    }

    /**
     * override fixes the decode size to width by height pixels instead of the view's measured
     * size.
     */
    public static void loadImageResized(Object object, ImageView imageView, int width, int height, String url) {
        try {
            if (isAlreadyLoaded(imageView, url)) {
                return;
            }
            GlideHelper.getRequestManager(object)
                    .load(url)
                    .override(width, height)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView);
        } catch (Exception ignored) {
        }
    }

    /**
     * RoundedCornersTransformation(radius, 0) rounds the corners by radius pixels with no margin.
     */
    public static void loadRoundedImage(Context context, ImageView imageView, String url, int radius) {
        try {
            if (isAlreadyLoaded(imageView, url)) {
                return;
            }
            GlideHelper.getRequestManager(context).asBitmap()
                    .load(url)
                    .transform(new RoundedCornersTransformation(radius, 0))
                    .into(imageView);
        } catch (Exception ignored) {
        }
    }

    /**
     * Each step has its own try so a failure resetting the tag still lets the view be released;
     * with the tag cleared, the next load of any source, including the previous one, runs again.
     */
    public static void clearImage(View imageView) {
        try {
            imageView.setTag(R.integer.img_cache, null);
        } catch (Exception e) {
        }
        try {
            GlideHelper.releaseView(imageView);
        } catch (Exception e) {
        }
    }

    /**
     * Same checks as loadLocalImage, but RESOURCE caches the decoded result instead of the
     * original bytes.
     */
    public static void loadExistingFile(Object token, ImageView imageView, String filePath) {
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                return;
            }
            if (isAlreadyLoaded(imageView, filePath)) {
                return;
            }
            GlideHelper.getRequestManager(token)
                    .load(filePath)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView);
        } catch (Exception e) {
        }

    }

    /**
     * Circle crop applied with the decode size fixed by override.
     */
    public static void loadCircleImageResized(Context context, ImageView imageView, int width, int height, String url) {
        try {
            if (isAlreadyLoaded(imageView, url)) {
                return;
            }
            GlideHelper.getRequestManager(context).asBitmap()
                    .load(url)
                    .transform(new CropCircleTransformation())
                    .override(width, height)
                    .into(imageView);
        } catch (Exception ignored) {
        }

    }

    /**
     * BlurTransformation(50, 2) blurs with radius 50 after downsampling by a factor of 2, which
     * lowers the cost of the blur.
     */
    public static void loadBlurredImage(Context context, ImageView imageView, String url) {
        try {
            if (isAlreadyLoaded(imageView, url)) {
                return;
            }
            GlideHelper.getRequestManager(context).asBitmap()
                    .load(url)
                    .transform(new BlurTransformation(50, 2))
                    .into(imageView);
        } catch (Exception ignored) {
        }
    }


    /**
     * Static nested class, so it holds no reference to ImageLoader; the WeakReference lets the
     * view be collected while messages are pending.
     */
    static class ImageViewHandler extends Handler {
        private WeakReference<ImageView> imageRef;

        ImageViewHandler(ImageView imageView) {
            imageRef = new WeakReference<ImageView>(imageView);
        }

        @Override
        public void handleMessage(Message msg) {
            ImageView imageView = imageRef.get();
            // A collected view drops the message instead of being updated.
            if (imageView == null) {
                return;
            }
            // msg.obj must be a Bitmap or null, and null clears the image; any other type throws
            // ClassCastException here.
            Bitmap bitmap = (Bitmap) msg.obj;
            imageView.setImageBitmap(bitmap);
            super.handleMessage(msg);
        }
    }

    /**
     * Blocking download: connects, decodes the response stream with BitmapFactory and returns the
     * bitmap, or null when an IOException occurs or the data cannot be decoded. It runs on the
     * calling thread, and Android blocks network calls on the main thread.
     */
    Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        try {
            URL aURL = new URL(url);
            URLConnection conn = aURL.openConnection();
            // The cast holds only for http or https URLs; other schemes throw ClassCastException,
            // which the IOException handler does not catch.
            HttpURLConnection httpURLConnection = (HttpURLConnection) conn;
            // Both timeouts are 10,000 ms (1000 * 10).
            httpURLConnection.setConnectTimeout(1000 * 10);
            httpURLConnection.setReadTimeout(1000 * 10);
            httpURLConnection.setDoInput(true);
            httpURLConnection.connect();
            InputStream is = httpURLConnection.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
        }
        return bitmap;
    }

    /**
     * Starts a new thread on each call, running a BitmapLoadTask given this loader and the url;
     * nothing limits how many run at once.
     */
    public void loadBitmapAsync(final String url) {
        new Thread(new BitmapLoadTask(this, url)).start();
    }

    /**
     * submit(...).get() blocks until Glide finishes, so call it off the main thread, where Glide
     * rejects get(); that exception, like any failure or interruption, yields null. fitCenter
     * scales the image to fit within imgWidth by imgHeight.
     */
    public static Bitmap fetchBitmap(Object context, String url, int imgWidth, int imgHeight) {
        try {
            Bitmap resource = GlideHelper.getRequestManager(context)
                    .asBitmap()
                    .load(url)
                    .fitCenter()
                    .submit(imgWidth, imgHeight).get();
            return resource;
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Integer.valueOf makes Glide treat the value as a drawable resource id; NONE skips disk
     * caching for an image already packaged in the app.
     */
    public static Bitmap fetchResourceBitmap(Object context, int imgResource, int imgWidth, int imgHeight) {
        try {
            Bitmap resource = GlideHelper.getRequestManager(context)
                    .asBitmap()
                    .load(Integer.valueOf(imgResource))
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .submit(imgWidth, imgHeight).get();
            return resource;
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * imgRes serves both as the placeholder while loading and as the image shown when the load
     * fails.
     */
    public static void loadImageWithPlaceholderError(Object object, ImageView imageView, String url, int imgRes) {
        try {
            if (isAlreadyLoaded(imageView, url)) {
                return;
            }
            GlideHelper.getRequestManager(object)
                    .load(url)
                    .centerCrop()
                    .error(imgRes)
                    .placeholder(imgRes)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView);
        } catch (Exception ignored) {
        }
    }

    /**
     * The listener is told of load success or failure; when the tag check returns early, no
     * request starts and the listener is not called.
     */
    public static void loadImageWithCallback(Object object, ImageView imageView, String url, HttpCallback callback, RequestListener<Drawable> listener) {
        try {
            if (isAlreadyLoaded(imageView, url)) {
                return;
            }
            GlideHelper.getRequestManager(object)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .listener(listener)
                    .into(imageView);
        } catch (Exception ignored) {
        }
    }

    /**
     * Local-file variant with override sizing; a missing file returns before the view is tagged.
     */
    public static void loadLocalImageSized(Object object, ImageView imageView, int width, int height, String path) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                return;
            }
            if (isAlreadyLoaded(imageView, path)) {
                return;
            }
            GlideHelper.getRequestManager(object)
                    .load(path)
                    .override(width, height)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView);
        } catch (Exception ignored) {
        }
    }

    public static void loadAssetImage(Object object, ImageView imageView, String filePath) {
        try {
            if (isAlreadyLoaded(imageView, filePath)) {
                return;
            }
            GlideHelper.getRequestManager(object)
                    .load("file:///android_asset/" + filePath)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .centerCrop()
                    .into(imageView);
        } catch (Exception ignored) {
        }
    }

    public static void loadResourceImage(Object object, ImageView imageView, @DrawableRes int imageRes) {
        try {
            // The id is tagged as its decimal string, for example 42 becomes "42", so repeats of
            // the same resource are skipped.
            String resStr = String.valueOf(imageRes);
            if (isAlreadyLoaded(imageView, resStr)) {
                return;
            }
            GlideHelper.getRequestManager(object)
                    .load(Integer.valueOf(imageRes))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageView);
        } catch (Exception ignored) {
        }
    }

    /**
     * DATA caches the original downloaded bytes; the raw RequestListener is passed straight to the
     * request.
     */
    public static void loadImageWithListener(Object object, ImageView imageView, String url, RequestListener listener) {
        try {
            if (isAlreadyLoaded(imageView, url)) {
                return;
            }
            GlideHelper.getRequestManager(object)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.DATA).listener(listener).into(imageView);
        } catch (Exception ignored) {
        }
    }
}
