package unnamed;

import java.util.Locale;

/** Counts as shown next to labels: below 10000 as they are, from 10000 on in 万 with one decimal (12345 gives "1.2万"). */
public class NumberFormatter {
    public static String format(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(Locale.US, "%.1f万", count / 10000f);
    }
}
