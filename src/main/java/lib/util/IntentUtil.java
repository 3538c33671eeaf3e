/*
 * Builds an intent that shows a URL in an app able to browse it.
 */
package lib.util;

import android.content.Intent;
import android.net.Uri;

public final class IntentUtil {

    private IntentUtil() {
    }

    /** Opens the url in the system browser. */
    public static Intent getExplorerIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // NEW_TASK lets the intent be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
