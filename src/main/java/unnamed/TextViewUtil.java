/*
 * Calls setText on a TextView only when the new text differs from the current one.
 */
package unnamed;

import android.text.Spanned;
import android.widget.TextView;

public class TextViewUtil {

    public static void setTextIfChanged(TextView textView, CharSequence charSequence) {
        CharSequence text = textView.getText();
        if (charSequence != text) {
            // Returns early when both are the same object, or when the new text is null and the
            // current text is empty. Spanned values are compared with equals, while plain ones are
            // compared char by char.
            if (charSequence != null || text.length() != 0) {
                if (charSequence instanceof Spanned) {
                    if (charSequence.equals(text)) {
                        return;
                    }
                } else if (!isTextDifferent(charSequence, text)) {
                    return;
                }
                textView.setText(charSequence);
            }
        }
    }

    /**
     * Null on exactly one side counts as different and both null as equal. Otherwise lengths are
     * compared, then each char, so "ab" versus "ac" differs at index 1.
     */
    public static boolean isTextDifferent(CharSequence text1, CharSequence text2) {
        if ((text1 == null) != (text2 == null)) {
            return true;
        }

        if (text1 == null) {
            return false;
        }

        int len = text1.length();
        if (len != text2.length()) {
            return true;
        }

        for (int i = 0; i < len; i++) {
            if (text1.charAt(i) != text2.charAt(i)) {
                return true;
            }
        }

        return false;
    }
}
