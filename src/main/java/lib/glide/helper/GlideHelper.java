/*
 * Static helpers that take a loosely typed context object and pass it to Glide's request manager
 * or singleton, picking a branch by runtime type. In resumeRequests, clearMemory and trimMemory
 * the Activity and Context branches do the same thing. Any other object, a Fragment included, is
 * silently ignored by them. getRequestManager instead returns null for an unmatched or null
 * argument, so loadImage then throws NullPointerException.
 */
package lib.glide.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GlideHelper {

    public static final String pictureTag="tag_pic";

    public static void releaseView(View view) {
    }

    public static void resumeRequests(Object context) {
        if(context instanceof Activity )
            Glide.with((Context)context).resumeRequests();
        else if(context instanceof Context)
            Glide.with((Context)context).resumeRequests();
    }

    public static void clearMemory(Object context) {
        if(context instanceof Activity )
            Glide.get((Context)context).clearMemory();
        else if(context instanceof Context)
            Glide.get((Context)context).clearMemory();
    }

    protected static RequestManager getRequestManager(Object context) {
            // Activity is tested before Context because an Activity is also a Context; with an
            // Activity or Fragment, Glide ties requests to that component's lifecycle.
            if(context instanceof Activity ) return Glide.with((Activity)context);
            else if(context instanceof Fragment ) return Glide.with((Fragment)context);
            else if(context instanceof Context ) return Glide.with((Context) context);
        return null;
    }

    /**
     * level is a memory trim level passed straight to Glide, which shrinks its caches according to
     * it.
     */
    public static void trimMemory(Object context,int level) {
        if(context instanceof Activity)
            Glide.get((Context)context).trimMemory(level);
        else if(context instanceof Context)
            Glide.get((Context)context).trimMemory(level);
    }

    public static void loadImage(Object context, String url) {
        // preload fetches and decodes without a target; RESOURCE writes only the decoded result to
        // the disk cache, not the downloaded source data.
        getRequestManager(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).preload();
    }
}
