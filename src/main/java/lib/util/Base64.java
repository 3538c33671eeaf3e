package lib.util;

/**
 * Base64 text for bytes, in the URL- and file-name-safe alphabet ('-' and '_', no padding, no
 * line breaks), so the result can name a file.
 */
public final class Base64 {

    private Base64() {
    }

    /**
     * NO_PADDING drops the trailing '='. For example, 32 bytes give 43 characters instead of 44.
     */
    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data,
                android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING);
    }
}
