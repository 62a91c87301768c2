package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.widget.EditText;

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

    /** As format, the text first cut to maxLength characters with "…" when longer. */
    public static CharSequence ellipsizeHint(Context context, String text, float textSize, float scale, int kind,
            int maxLength) {
        if (text != null && text.length() > maxLength) {
            text = text.substring(0, maxLength) + "…";
        }
        return format(context, text, textSize, scale, kind);
    }

    /**
     * Puts the emoticon's text in place of the edit field's selection (at its cursor). big concerns
     * emoticon images, which this build has none of.
     */
    public static void insertEmoticon(Context context, EditText editText, EmoticonItem item, boolean big) {
        Editable editable = editText.getText();
        int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
        int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
        if (start < 0) {
            start = end = editable.length();
        }
        editable.replace(start, end, item.key);
    }
}
