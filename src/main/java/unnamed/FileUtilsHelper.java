/*
 * Static helpers for files addressed by a directory plus a name, and an MD5 digest of a file's
 * contents.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public final class FileUtilsHelper {

    public static void ensureDirectory(String path) {
        File file = new File(path);
        // mkdirs also creates missing parent directories; its result is ignored.
        if (!file.exists())
            file.mkdirs();
    }

    public static File getFile(String path, String fileName) {
        return new File(path, fileName);
    }

    public static boolean deleteFile(String path, String fileName) {
        File file = new File(path, fileName);
        return file.delete();
    }
    public static boolean fileExists(String path, String fileName) {
        File file = new File(path, fileName);
        return file.exists();
    }

    /**
     * Uppercase hex MD5 of the file contents (32 characters), or "" on any exception.
     */
    public static String computeMd5(File file) {
        try {
            byte[] buffer = new byte[1024];
            MessageDigest digest = MessageDigest.getInstance("MD5");
            FileInputStream stream = new FileInputStream(file);
            int len;
            while ((len = stream.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            stream.close();
            // Signum 1 keeps digests with the high bit set non-negative, and %032X pads digests
            // that start with zero bytes back to full width.
            BigInteger integer = new BigInteger(1, digest.digest());
            return String.format("%032X", integer);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
