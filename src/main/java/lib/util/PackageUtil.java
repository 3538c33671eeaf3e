/*
 * Reads facts about the app and the device. It gets the version name and code from PackageManager,
 * running services and foreground state from ActivityManager, the ANDROID_ID setting, and the
 * maker and model from Build. Missing data gives "", 0 or false rather than null.
 */
package lib.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.util.List;

public final class PackageUtil {

    private PackageUtil() {
    }

    /**
     * Shared by both version getters. It returns null when the package manager does not know this
     * app's own package name.
     */
    private static PackageInfo info(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** "" when unknown. */
    public static String getVersionName(Context context) {
        PackageInfo info = info(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** 0 when unknown. */
    public static int getVersionCode(Context context) {
        PackageInfo info = info(context);
        return info == null ? 0 : info.versionCode;
    }

    /** Whether the service className of package packageName is running. */
    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, String packageName, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for as many services as the system will return. Since Android 8
        // the list holds only the caller's own services.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo s : services) {
            // Package and class must both match exactly; className must be the fully qualified
            // name that the ComponentName holds.
            if (s.service != null && packageName.equals(s.service.getPackageName())
                    && className.equals(s.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** Whether this app's process is the one the user sees. */
    public static boolean isForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo p : processes) {
            // The first process named exactly after the package decides. Processes with other
            // names, such as a ":remote" one, are not checked.
            if (p.processName.equals(context.getPackageName())) {
                // Only IMPORTANCE_FOREGROUND counts; any lower importance, such as a process kept
                // for a service, gives false.
                return p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /** The device's ANDROID_ID ("" when there is none). */
    public static String getDEVICE_ID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** Maker and model, e.g. "Google Pixel 5". */
    public static String getDeviceName() {
        String model = Build.MODEL == null ? "" : Build.MODEL;
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        // The case-insensitive prefix test keeps the maker from appearing twice: maker "Maker"
        // with model "maker X1" gives "maker X1", and with model "X1" gives "Maker X1".
        return model.toLowerCase().startsWith(maker.toLowerCase()) ? model : maker + " " + model;
    }
}
