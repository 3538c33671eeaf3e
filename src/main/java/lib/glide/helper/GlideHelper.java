package lib.glide.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.b_2;
import com.bumptech.glide.l;
import com.bumptech.glide.load.engine.q;

/**
 * Static helpers around Glide request managers.
 */
public class GlideHelper {

    public static final String pictureTag="tag_pic";

    public static void releaseView(View view) {
    }

    public static void resumeRequests(Object context) {
        // Activity and other Contexts take the same path; an Activity is already a Context.
        if(context instanceof Activity )
            b_2.a((Context)context).a();
        else if(context instanceof Context)
            b_2.a((Context)context).a();
    }

    public static void pauseRequests(Object context) {
        if(context instanceof Activity )
            b_2.a((Context)context).b();
        else if(context instanceof Context)
            b_2.a((Context)context).b();
    }

    /**
     * Activity is checked before Context so the Activity-scoped manager is chosen; returns null
     * for other types.
     */
    protected static l getRequestManager(Object context) {
            if(context instanceof Activity ) return b_2.a((Activity)context);
            else if(context instanceof Fragment ) return b_2.a((Fragment)context);
            else if(context instanceof Context ) return b_2.c((Context) context);
        return null;
    }

    public static void trimMemory(Object context,int level) {
        if(context instanceof Activity)
            b_2.a((Context)context).a(level);
        else if(context instanceof Context)
            b_2.a((Context)context).a(level);
    }

    public static void loadImage(Object context, String url) {
        // loadImage throws NullPointerException when context is not an Activity, Fragment or
        // Context.
        getRequestManager(context).load(url).a(q.d).U();
    }
}
