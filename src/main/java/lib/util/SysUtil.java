/*
 * Starts system screens and services for the app. It hides the soft keyboard, sends gallery,
 * camera, settings and dialer intents, and maps a picked image's uri back to a file path. The
 * activity and fragment forms of startCamera share cameraIntent, which makes the photo's folder
 * and wraps the file in a uri the camera app can write to. Gallery and camera results come back to
 * the caller's onActivityResult with the request code it passed.
 */
package lib.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;

/**
 * System screens and services: keyboard, gallery, camera, dialer, notification settings.
 * The camera writes through the app's FileProvider, authority "<package>.fileprovider".
 */
public final class SysUtil {

    private SysUtil() {
    }

    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Picks an image from the gallery; the answer comes to onActivityResult with requestCode. */
    public static void choosePhoto(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // Throws ActivityNotFoundException when no app on the device handles ACTION_PICK for
        // images.
        activity.startActivityForResult(intent, requestCode);
    }

    /** Takes a photo into outFile. */
    public static void startCamera(Activity activity, File outFile, int requestCode) {
        activity.startActivityForResult(cameraIntent(activity, outFile), requestCode);
    }

    public static void startCamera(Fragment fragment, File outFile, int requestCode) {
        // requireContext throws IllegalStateException when the fragment is not attached.
        fragment.startActivityForResult(cameraIntent(fragment.requireContext(), outFile), requestCode);
    }

    private static Intent cameraIntent(Context context, File outFile) {
        File parent = outFile.getParentFile();
        // The camera app writes into this folder, so the folder must exist before the intent is
        // sent.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", outFile);
        } else {
            uri = Uri.fromFile(outFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grant flags let the camera app write to the content uri without its own storage
        // permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /** The file path behind a gallery or file uri; null when it has none. */
    @SuppressWarnings("deprecation")
    public static String getRealpathFromUri(Activity activity, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // The DATA column holds a file path on MediaStore rows. When the uri's provider has no
        // such column, getColumnIndexOrThrow throws and the catch returns null.
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources allows a null cursor and closes a real one on every path.
        try (Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /** The app's notification settings (the app details screen before Android 8). */
    public static void openNotifycationSetting(Activity activity) {
        Intent intent;
        // Android 8 added a screen for one app's notification settings; older systems show the
        // app's details screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The general settings screen is the fallback when the device has no screen for the
            // first intent.
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    /** Opens the dialer with the number. */
    public static void callPhone(Activity activity, String phone) {
        // ACTION_DIAL only fills in the number and the user still places the call, so no call
        // permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }
}
