/*
 * Checks a string's URL scheme prefix.
 */
package unnamed;

import android.text.TextUtils;

/**
 * URL地址工具
 *
 */

public class UrlUtils {
    public final static String[] URL_PREFIXES = new String[]{
            "http://", "https://"
    };


    public static boolean isHttps(String url) {
        return TextUtils.isEmpty(url) ? false : url.startsWith("https");
    }

    public static boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url))
            return false;

        url = url.toLowerCase().trim();
        for (String prefix : URL_PREFIXES) {
            if (url.startsWith(prefix))
                return true;
        }
        return false;
    }
}
