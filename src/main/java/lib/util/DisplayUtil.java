package lib.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dip2px(float dp, Context context) {
        // Adding 0.5 rounds positive values to the nearest px. For example, 10dp at density 2.75
        // gives 28. Negative values truncate toward zero.
        return (int) (dp * getDisplayMetrics(context).density + 0.5f);
    }

    /** The system's status bar height in px; 0 when it has none (or no activity is given). */
    public static int getStatusBarHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        // The id is looked up by name in the platform's resources, and 0 means the name was not
        // found.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
