package lib.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {

    private ToastUtil() {
    }

    /** A short toast; call on the main thread. */
    public static void toast(Context context, String text) {
        // The application context keeps the toast from holding on to an Activity.
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
