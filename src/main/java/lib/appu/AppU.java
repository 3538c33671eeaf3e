package lib.appu;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import lib.util.MD5;

/**
 * The install's channel user id ("U", sent as the u header) and the app's signature.
 * The channel is marked in the APK as the entry META-INF/appu holding "U,sign", where sign is
 * MD5(U + appKey + secret): an APK without the mark answers "100", an unreadable or badly
 * signed mark "1000".
 */
public final class AppU {
    /**
     * Returned when the APK carries no META-INF/appu entry.
     */
    private static final String NO_CHANNEL = "100";
    /**
     * Returned for an empty, malformed or wrongly signed mark, and for any read error.
     */
    private static final String BAD_CHANNEL = "1000";

    private AppU() {
    }

    /** MD5 (hex) of the app's first signing certificate; "" when unknown. */
    @SuppressWarnings("deprecation")
    public static String getSignature(Activity activity) {
        try {
            // GET_SIGNATURES is deprecated, hence the suppression.
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            // Only the first certificate counts, even when the package has several.
            return MD5.encode(signatures[0].toCharsString());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getU(Context context, String appKey, String secret) {
        // sourceDir is the installed base APK, which holds the mark.
        String apk = context.getApplicationInfo().sourceDir;
        if (apk == null) {
            return BAD_CHANNEL;
        }
        try (ZipFile zip = new ZipFile(apk)) {
            ZipEntry entry = zip.getEntry("META-INF/appu");
            if (entry == null) {
                return NO_CHANNEL;
            }
            String line;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(zip.getInputStream(entry), StandardCharsets.UTF_8))) {
                // Only the first line is read; any later lines are ignored.
                line = reader.readLine();
            }
            if (line == null) {
                return BAD_CHANNEL;
            }
            // Trimming tolerates surrounding spaces. "U,sign,x" and "U," (split drops the empty
            // tail) both fail the length check.
            String[] parts = line.trim().split(",");
            // The comparison is case-sensitive, so sign must be in the same case that MD5.encode
            // produces.
            if (parts.length != 2 || !MD5.encode(parts[0] + appKey + secret).equals(parts[1])) {
                return BAD_CHANNEL;
            }
            return parts[0];
        } catch (Exception e) {
            // Any failure while opening the APK counts as a bad mark, not a missing one.
            return BAD_CHANNEL;
        }
    }
}
