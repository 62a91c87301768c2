package unnamed;

import android.text.Editable;

/**
 * The text of a note or reply as it is counted and sent. A character is one code point, so an
 * emoji (two chars) counts once.
 */
public class BodyEncoder {

    public static int count(String text) {
        return text == null ? 0 : text.codePointCount(0, text.length());
    }

    /** Cuts the text down to max characters (count units). */
    public static void truncate(Editable editable, int max) {
        String text = editable.toString();
        if (count(text) > max) {
            editable.delete(text.offsetByCodePoints(0, max), text.length());
        }
    }

    /** The text to send: without leading and trailing blanks. */
    public static String encode(String text) {
        return text == null ? "" : text.trim();
    }
}
