package unnamed;

import java.io.File;
import java.util.Locale;

/**
 * The picture files ImageCompressor takes: JPEG, PNG and WebP, told by their names.
 */
public class ImageFormatUtil {

    /** The name's suffix with its dot (".jpg"), or "" when it has none. */
    public static String getSuffix(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        return dot < 0 || dot < path.lastIndexOf('/') ? "" : path.substring(dot).toLowerCase(Locale.ROOT);
    }

    public static boolean isSupported(String path) {
        String suffix = getSuffix(path);
        return ".jpg".equals(suffix) || ".jpeg".equals(suffix) || ".png".equals(suffix) || ".webp".equals(suffix);
    }

    /** Whether the picture is written again: below full quality, or larger than 100 KB. */
    public static boolean needCompress(int quality, String path) {
        return quality < 100 || new File(path).length() > 100 * 1024;
    }
}
