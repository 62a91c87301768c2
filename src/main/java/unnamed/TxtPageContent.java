package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * Page text of a text file: offsets in it are bytes of the file's encoding.
 */
public class TxtPageContent extends PageContent {
    public final String encoding;

    public TxtPageContent(String text, ReadPosition position, String encoding) {
        super(text, position);
        this.encoding = encoding;
    }

    /** The file offset of the character at charIndex of this text. */
    public long getOffsetOf(int charIndex) throws UnsupportedEncodingException {
        return position.getOffset() + text.substring(0, charIndex).getBytes(encoding).length;
    }
}
