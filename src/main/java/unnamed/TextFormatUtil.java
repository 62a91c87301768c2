/*
 * Text helpers: one zero-pads a number to two digits, and one joins three strings with only the
 * middle one colored.
 */
package unnamed;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.qq.reader.R;

import java.util.Locale;

public class TextFormatUtil {

    public static String formatTwoDigits(int value) {
        try {
            // Pads to at least two digits: 5 gives "05" and 123 stays "123". The default locale
            // may change the digit characters.
            return String.format(Locale.getDefault(), "%02d", value);
        } catch (Exception e) {
            // Falls back to the plain decimal value if formatting throws.
            return "" + value;
        }
    }

    public static CharSequence buildColoredText(Context context, String front, String timeText, String rear) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(front);
        ssb.append(timeText);
        ssb.append(rear);
        // The span covers only timeText: with a front of 8 characters and timeText "05", it runs
        // from 8 to 10.
        int start = front.length();
        int end = start + timeText.length();
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getApplicationContext().getResources().getColor(R.color.text_color_c401));
        // INCLUSIVE_EXCLUSIVE: text inserted at the span's start takes the color, while text
        // inserted at its end does not.
        ssb.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ssb;
    }
}
