/*
 * Base for chapter parsers that share two precompiled patterns and a helper that strips leading
 * whitespace by byte offset in a given encoding. Subclasses implement parseChapter.
 * containsLineBreak and trimLeadingWhitespace only read the patterns and their arguments, so they
 * keep no per-call state.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

public abstract class AbstractTextTrimmer {
    public Pattern newlinePattern;
    public Pattern whitespacePattern;

    public AbstractTextTrimmer() {
        this.newlinePattern = null;
        this.whitespacePattern = null;
        // Newline runs cover CR, LF and the Unicode paragraph separator. The whitespace pattern
        // also adds ideographic space, no-break space and ASCII space.
        this.newlinePattern = Pattern.compile("([\\r\\n\u2029]+)");
        this.whitespacePattern = Pattern.compile("([\\r\\n\u2029\u3000\u00a0 ]+)");
    }

    public abstract void parseChapter(PageContent pageContent, PlaybackController playbackController);

    public boolean containsLineBreak(CharSequence textCharSequence, boolean checkLeadingSpace) {
        // Uses find, so a match anywhere in the sequence counts, not only one at its start.
        return checkLeadingSpace ? this.whitespacePattern.matcher(textCharSequence).find() : this.newlinePattern.matcher(textCharSequence).find();
    }

    public String trimLeadingWhitespace(String text, String encoding) {
        try {
            byte[] srcBytes = text.getBytes(encoding);
            int textLength = text.length() - 1;
            int firstNonSpaceIndex = 0;
            while (true) {
                if (firstNonSpaceIndex > textLength) {
                    break;
                }
                char currentChar = text.charAt(firstNonSpaceIndex);
                // Any char up to U+0020, which includes tabs and other control chars, is skipped,
                // as is a paragraph separator. Ideographic and no-break spaces are kept. An empty
                // string leaves the index at 0 and is returned as is.
                if (currentChar <= ' ' || currentChar == '\u2029') {
                    firstNonSpaceIndex++;
                } else {
                    break;
                }
            }

            if (firstNonSpaceIndex == 0) {
                return text;
            } else {
                // The skipped prefix is re-encoded to get its byte length, and the rest is decoded
                // from that offset. For example, "  ab" in UTF-8 gives offset 2 and returns "ab".
                // A string of only whitespace returns an empty string.
                int offset = text.substring(0, firstNonSpaceIndex).getBytes(encoding).length;
                return new String(srcBytes, offset, srcBytes.length - offset, encoding);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // An unknown encoding name returns the input unchanged after printing the trace.
            return text;
        }
    }
}
