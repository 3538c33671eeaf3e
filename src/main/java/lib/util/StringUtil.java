/*
 * Small text helpers: an emptiness test that also treats the word "null" as empty, clipboard copy,
 * decimal formatting, UTF-8 URL encoding, and taking the file name from a path or URL.
 */
package lib.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;

public final class StringUtil {

    private StringUtil() {
    }

    /** null, "" and "null" count as empty. */
    public static boolean isEmptyOrNull(String str) {
        return str == null || str.length() == 0 || "null".equals(str);
    }

    public static void copyToClipBoard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // "text" is the clip's label, a description for the system; the copied content is the
            // text argument.
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /** e.g. formatDecimal(3.14159f, "0.0") gives "3.1". */
    public static String formatDecimal(double value, String pattern) {
        // DecimalFormat rounds HALF_EVEN and uses the default locale's symbols:
        // formatDecimal(2.25, "0.0") gives "2.2", or "2,2" where the comma is the decimal
        // separator.
        return new DecimalFormat(pattern).format(value);
    }

    /** URL-encodes (UTF-8); null gives "". */
    public static String encodeURL(String str) {
        if (str == null) {
            return "";
        }
        try {
            // URLEncoder writes a space as "+", not "%20": "a b" gives "a+b".
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this fallback does not run in practice.
            return str;
        }
    }

    /** The last path segment of a path or URL, without query: ".../a/xxxxxx.mp3?x=1" gives "xxxxxx.mp3". */
    public static String splitFileName(String path) {
        if (path == null) {
            return null;
        }
        String p = path;
        int q = p.indexOf('?');
        if (q >= 0) {
            p = p.substring(0, q);
        }
        // Without a '/', lastIndexOf gives -1 and the whole string is returned; a path ending in
        // '/' gives "".
        return p.substring(p.lastIndexOf('/') + 1);
    }
}
