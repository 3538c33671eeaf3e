/*
 * Converts between text and gzip bytes. compress encodes the text as UTF-8 and gzips it in memory;
 * unCompress2String gunzips bytes and decodes them as UTF-8, so each reverses the other.
 */
package lib.util.gzip;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Gzip of UTF-8 text, as the chat socket's frames travel.
 */
public final class GzipUtil {

    private GzipUtil() {
    }

    public static byte[] compress(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Closing the GZIPOutputStream writes the gzip trailer. That is why the bytes are read
        // only after this try block has closed it; read earlier, they would be incomplete.
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // Writing into a ByteArrayOutputStream does not fail in practice, so the checked
            // exception becomes an unchecked one.
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    public static String unCompress2String(byte[] data) throws IOException {
        // Bytes that are not gzip make this constructor throw a ZipException, which is an
        // IOException.
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
