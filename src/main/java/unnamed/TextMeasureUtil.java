package unnamed;

import android.graphics.Paint;

/**
 * Line-breaking rules for Chinese text with Latin runs: full-width opening marks may not end a
 * line, closing marks may not start one, a Latin word is not split, and full-width punctuation
 * (half of it blank) may be narrowed so that a line holds more.
 */
public class TextMeasureUtil {
    /** Kinds for hasType: a closing mark, an opening mark, any full-width mark that may be narrowed. */
    public static final int TYPE_CLOSING = 1;
    public static final int TYPE_OPENING = 2;
    public static final int TYPE_COMPRESSIBLE = 7;

    public static final String OPENING = "（【「『《〈‘“〔［｛";
    public static final String CLOSING = "，。、；：？！）】」』》〉’”〕］｝．";
    /** Latin marks that keep to the word before (closing) or after (opening) them. */
    public static final String LATIN_CLOSING = ",.;:!?)]}";
    public static final String LATIN_OPENING = "([{";

    public static boolean isOpeningPunctuation(char ch) {
        return OPENING.indexOf(ch) >= 0;
    }

    public static boolean isClosingPunctuation(char ch) {
        return CLOSING.indexOf(ch) >= 0;
    }

    public static boolean hasType(char ch, int type) {
        switch (type) {
            case TYPE_CLOSING:
                return isClosingPunctuation(ch);
            case TYPE_OPENING:
                return isOpeningPunctuation(ch);
            case TYPE_COMPRESSIBLE:
                return isOpeningPunctuation(ch) || isClosingPunctuation(ch);
            default:
                return false;
        }
    }

    /** A letter or digit of a Latin word ('\uffff' marks no character). */
    public static boolean isWordChar(char ch) {
        return ch != '\uffff' && ch < 0x250 && Character.isLetterOrDigit(ch);
    }

    /** A line may not break between before and after: after is a closing mark or before an opening one. */
    public static boolean isNoBreakPair(char before, char after) {
        return isClosingPunctuation(after) || isOpeningPunctuation(before) || LATIN_CLOSING.indexOf(after) >= 0 || LATIN_OPENING.indexOf(before) >= 0;
    }

    /** The two characters belong to one Latin word, or to one doubled dash or ellipsis. */
    public static boolean isKeptTogether(char before, char after) {
        return isWordChar(before) && isWordChar(after) || before == after && (before == '—' || before == '…');
    }

    /** A full-width mark followed by another may give up its blank half. */
    public static boolean canCompressBefore(char ch, char next) {
        return hasType(ch, TYPE_COMPRESSIBLE) && hasType(next, TYPE_COMPRESSIBLE);
    }

    public static float measureChar(char ch, Paint paint) {
        return paint.measureText(String.valueOf(ch));
    }
}
