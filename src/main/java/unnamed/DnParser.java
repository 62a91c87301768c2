/*
 * Scans the RFC 2253 string form of an X.500 name and collects every attribute value whose keyword
 * matches a given name, ignoring case. findValues resets the cursor fields and copies the string
 * into chars. It then alternates readKeyword with one value reader, chosen by the value's first
 * character: a quote, '#', a separator, or anything else. All readers share the cursor pos and the
 * beg, end and trimEnd markers, and several rewrite chars in place while unescaping, so they work
 * only in the order findValues drives them. Malformed input ends in IllegalStateException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.security.auth.x500.X500Principal;

public class DnParser {
    public final int length;
    public final String dn;
    /**
     * Current scan index into chars. After each value reader returns, it sits on a separator or at
     * the end of the string.
     */
    public int pos;
    public int beg;
    public int end;
    /**
     * Set by readValue to the value's end before a run of spaces, so trailing spaces can be
     * dropped.
     */
    public int trimEnd;
    /**
     * Working copy of dn, rebuilt on each findValues call because the readers overwrite it while
     * unescaping.
     */
    public char[] chars;

    public DnParser(X500Principal principal) {
        this.dn = principal.getName("RFC2253");
        this.length = dn.length();
    }

    /**
     * Reads a sequence of hex values (a hex string) starting from pos
     *
     * @return String
     */
    public final String readHexString() {
        // Needs at least five characters from the '#' onward, the '#' plus two hex pairs, before
        // any scanning.
        if (pos + 4 >= length) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }
        beg = pos++;
        while (true) {
            if (pos == length || chars[pos] == '+' || chars[pos] == ','
                    || chars[pos] == ';') {
                end = pos;
                break;
            }
            if (chars[pos] == ' ') {
                end = pos;
                while (++pos < length && chars[pos] == ' ') {
                    // do nothing
                }
                break;
            } else if (chars[pos] >= 'A' && chars[pos] <= 'F') {
                // Adding 32 lowers 'A'..'F' to 'a'..'f' in place, so the returned text uses
                // lowercase hex.
                chars[pos] += 32; // to low case
            }
            pos++;
        }
        int len = end - beg;
        // A '#' followed by whole hex pairs has odd length. For example, "#0401" gives len 5 and
        // two bytes, while len 4 or len 6 is rejected.
        if (len < 5 || (len & 1) == 0) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }
        byte[] encoded = new byte[len / 2];
        // get the encoded byte[]
        for (int i = 0, p = beg + 1; i < encoded.length; p += 2, i++) {
            // Each pair, starting just after the '#', goes through readHexByte, which throws on a
            // non-hex digit.
            encoded[i] = (byte) readHexByte(p);
        }
        // The result is the raw text from the '#' onward, not the bytes.
        return new String(chars, beg, len);
    }

    /**
     * Parses the two hex digits at p and p+1 into 0..255. The constants are 87 = 'a'-10 and 55 =
     * 'A'-10, so "c3" gives 12*16+3 = 195.
     */
    public final int readHexByte(int p) {
        if (p + 1 >= length) {
            throw new IllegalStateException("Malformed DN: " + dn);
        }
        int high;
        int low;
        if (chars[p] >= '0' && chars[p] <= '9') {
            high = chars[p] - '0';
        } else if (chars[p] >= 'a' && chars[p] <= 'f') {
            high = chars[p] - 87;
        } else if (chars[p] >= 'A' && chars[p] <= 'F') {
            high = chars[p] - 55;
        } else {
            throw new IllegalStateException("Malformed DN: " + dn);
        }
        if (chars[++p] >= '0' && chars[p] <= '9') {
            low = chars[p] - '0';
        } else if (chars[p] >= 'a' && chars[p] <= 'f') {
            low = chars[p] - 87;
        } else if (chars[p] >= 'A' && chars[p] <= 'F') {
            low = chars[p] - 55;
        } else {
            throw new IllegalStateException("Malformed DN: " + dn);
        }
        return (high << 4) + low;
    }

    /**
     * Reads an escaped char starting from pos; returns the char.
     *
     * @return char read
     */
    public final char readEscaped() {
        ++pos;
        if (pos == length) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }
        // After a backslash these special characters stand for themselves. Anything else is read
        // as a hex pair that starts a UTF-8 sequence. pos is left on the last character consumed,
        // and the caller advances past it.
        switch (chars[pos]) {
            case ' ':
            case '%':
            case '\\':
            case '_':
            case '\"':
            case '#':
            case '+':
            case ',':
            case ';':
            case '<':
            case '=':
            case '>':
            case '*':
                return chars[pos];
            default:
                // do nothing
        }
        return readUtf8Char();
    }

    /**
     * Extracts a value starting from pos and until the end of the DN, or until
     * ',', or '+', or ';' is encountered.
     *
     * @return String
     */
    public final String readValue() {
        // Unescaped characters are written back at end, which never passes pos, so the value is
        // compacted in place and occupies beg..end.
        beg = pos;
        end = pos;
        while (pos < length) {
            switch (chars[pos]) {
                case ',':
                case '+':
                case ';':
                    return new String(chars, beg, end - beg);
                case '\\':
                    chars[end++] = readEscaped();
                    pos++;
                    break;
                case ' ':
                    // A run of spaces is copied into the value, but if the run reaches a separator
                    // or the end of the string, the value is cut back to trimEnd. For example, "a
                    // b ," yields "a  b".
                    trimEnd = end;
                    pos++;
                    chars[end++] = ' ';
                    while (pos < length && chars[pos] == ' ') {
                        chars[end++] = ' ';
                        pos++;
                    }
                    if (pos == length || chars[pos] == ',' || chars[pos] == '+'
                            || chars[pos] == ';') {
                        return new String(chars, beg, trimEnd - beg);
                    }
                    break;
                default:
                    chars[end++] = chars[pos];
                    pos++;
            }
        }
        return new String(chars, beg, end - beg);
    }

    /*
     * decodes a UTF-8 char from escaped hex pairs starting at pos
     */
    public final char readUtf8Char() {
        // pos starts on the first hex digit and ends on the second. A lead byte of 192..223
        // expects one "\hh" continuation, 224..239 two, and 240..247 three, each with top bits 10.
        // For example, "c3\a9" gives 3 after masking, then (3<<6)+0x29 = 233, which is 'é'.
        int res = readHexByte(pos);
        pos++;
        if (res < 128) {
            // one byte: ASCII
            return (char) res;
        } else if (res >= 192 && res <= 247) {
            int count;
            if (res <= 223) {
                // two bytes
                count = 1;
                res = res & 0x1F;
            } else if (res <= 239) {
                // three bytes
                count = 2;
                res = res & 0x0F;
            } else {
                // four bytes
                count = 3;
                res = res & 0x07;
            }
            for (int i = 0; i < count; i++) {
                pos++;
                if (pos == length || chars[pos] != '\\') {
                    // A broken sequence yields '?' rather than an exception, and scanning
                    // continues from wherever pos stopped.
                    return '?';
                }
                pos++;
                int b = readHexByte(pos);
                pos++;
                if ((b & 0xC0) != 0x80) {
                    return '?';
                }
                res = (res << 6) + (b & 0x3F);
            }
            return (char) res;
        } else {
            return '?';
        }
    }

    /**
     * Extracts a quoted string starting from pos
     *
     * @return String
     */
    public final String readQuotedString() {
        // Skips the opening quote and unescapes in place like readValue. A missing closing quote
        // throws. Spaces after the closing quote are skipped, so pos lands on the separator.
        pos++;
        beg = pos;
        end = beg;
        while (true) {
            if (pos == length) {
                throw new IllegalStateException("Unexpected end of DN: " + dn);
            }
            if (chars[pos] == '\"') {
                break;
            } else if (chars[pos] == '\\') {
                chars[end] = readEscaped();
            } else {
                chars[end] = chars[pos];
            }
            pos++;
            end++;
        }
        for (pos++; pos < length && chars[pos] == ' '; pos++) {
            // do nothing
        }
        return new String(chars, beg, end - beg);
    }

    /**
     * Returns keyword (the substring from beg to end) as String object
     *
     * @return String
     */
    public final String readKeyword() {
        // Returns null only when nothing but spaces remains. findValues treats that as the end of
        // the name, or as an error after a separator.
        while (pos < length && chars[pos] == ' ') {
            pos++;
        }
        if (pos == length) {
            return null;
        }
        beg = pos;
        pos++;
        while (pos < length && chars[pos] != '=' && chars[pos] != ' ') {
            pos++;
        }
        if (pos >= length) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }
        end = pos;
        if (chars[pos] == ' ') {
            // Spaces are allowed between the keyword and '=', but anything else there throws.
            while (pos < length && chars[pos] != '=' && chars[pos] == ' ') {
                pos++;
            }
            if (chars[pos] != '=' || pos == length) {
                throw new IllegalStateException(
                        "Unexpected end of DN: " + dn);
            }
        }
        pos++; // skip '='
        while (pos < length && chars[pos] == ' ') {
            pos++;
        }

        // strip a leading "OID." prefix from the keyword
        if (end - beg > 4 && chars[beg + 3] == '.'
                && (chars[beg] == 'O' || chars[beg] == 'o')
                && (chars[beg + 1] == 'I' || chars[beg + 1] == 'i')
                && (chars[beg + 2] == 'D' || chars[beg + 2] == 'd')) {
            beg += 4;
        }
        return new String(chars, beg, end - beg);
    }

    public List<String> findValues(String keyword) {
        pos = 0;
        beg = 0;
        end = 0;
        trimEnd = 0;

        this.chars = dn.toCharArray();
        // A shared empty list is returned when nothing matches. A fresh ArrayList replaces it at
        // the first match.
        List<String> values = Collections.emptyList();
        String oid = readKeyword();
        if (oid == null) {
            return values;
        }
        do {
            String attValue;
            if (pos >= length) {
                // An '=' at the very end of the string ends the scan without adding a value for
                // that keyword.
                return values;
            }
            switch (chars[pos]) {
                case '\"':
                    attValue = readQuotedString();
                    break;
                case '#':
                    attValue = readHexString();
                    break;
                case ';':
                case ',':
                case '+':
                    // A separator straight after the '=' means the value is empty.
                    attValue = "";
                    break;
                default:
                    attValue = readValue();
            }
            if (keyword.equalsIgnoreCase(oid)) {
                if (values.isEmpty()) {
                    values = new ArrayList<String>();
                }
                values.add(attValue);
            }
            if (pos >= length) {
                return values;
            }
            // After a value, pos must be on a separator, otherwise the name is malformed.
            if (chars[pos] != ',' && chars[pos] != ';' && chars[pos] != '+') {
                throw new IllegalStateException(
                        "Malformed DN: " + dn);
            }
            pos++;
            oid = readKeyword();
        } while (oid != null);
        // Reached when a separator is followed only by spaces, as in a trailing ",".
        throw new IllegalStateException(
                "Malformed DN: " + dn);
    }
}
