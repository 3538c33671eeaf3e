/*
 * Copies a file byte for byte. copyFile throws IOException on failure, and copyFileResult turns
 * that IOException into false.
 */
package lib.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtil {

    private FileUtil() {
    }

    /** Copies the file, making the target's folders. */
    public static void copyFile(String sourcePath, String targetPath) throws IOException {
        File target = new File(targetPath);
        File parent = target.getParentFile();
        // When the folders can't be made, opening the target below throws FileNotFoundException,
        // which is an IOException.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // An existing target is overwritten. Both streams close even when the copy fails part way.
        try (InputStream in = new FileInputStream(sourcePath); OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        }
    }

    /** copyFile that answers whether it worked. */
    public static boolean copyFileResult(String sourcePath, String targetPath) {
        try {
            copyFile(sourcePath, targetPath);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
