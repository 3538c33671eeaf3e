/*
 * Reads every byte of an input stream into memory and decodes the bytes as UTF-8 text.
 */
package lib.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class DataTransUtil {

    private DataTransUtil() {
    }

    /** Reads the stream to its end as UTF-8 text and closes it. */
    public static String Input2String(InputStream is) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 4 KB chunks. The bytes are joined before decoding, so a multi-byte
            // character split across two reads still decodes whole.
            byte[] buf = new byte[4096];
            int n;
            while ((n = is.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            is.close();
        }
    }
}
