package unnamed;

import android.content.Context;
import android.text.SpannableString;

/**
 * Formats user text for a TextView of the given text size. Emoticon codes would become images of
 * that size; this build holds no emoticon set, so the text comes back with its own spans only.
 */
public class TextFormatter {

    public static CharSequence format(Context context, CharSequence text, float textSize) {
        if (text == null) {
            return "";
        }
        return new SpannableString(text);
    }

    /**
     * As format(context, text, textSize); scale (the emoticons' size against the text) and kind
     * only concern emoticons.
     */
    public static CharSequence format(Context context, CharSequence text, float textSize, float scale, int kind) {
        return format(context, text, textSize);
    }
}
