package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * A window of a book's text that an engine loaded: content decoded from the file bytes
 * [offset, endOffset) of file fileIndex. The page view lays it out and keeps the pages in
 * pageRanges (character ranges of content, each stamped with the file offset it starts at).
 */
public class BookPosition {

    /** Where a page is looked for when the window is laid out again. */
    public static class CheckPoint {
        public final String checkType;
        public final long offset;

        public CheckPoint(String checkType, long offset) {
            this.checkType = checkType;
            this.offset = offset;
        }

        public String getCheckType() {
            return checkType;
        }

        public long getOffset() {
            return offset;
        }
    }

    /** What a page of the window shows; text pages are "NORMAL". */
    public static class Element {
        public final String type;

        public Element(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    public static final Element NORMAL = new Element("NORMAL");

    public Object owner;
    public int fileIndex;
    public long offset;
    public long endOffset;
    public CharSequence content = "";
    public String charsetName = "UTF-8";
    public boolean loaded;
    public CheckPoint checkPosition;
    public List<IndexRange> pageRanges = new ArrayList<IndexRange>();

    public BookPosition() {
    }

    public BookPosition(Object owner, int fileIndex, long offset, long endOffset, CharSequence content,
                        String charsetName) {
        this.owner = owner;
        this.fileIndex = fileIndex;
        this.offset = offset;
        this.endOffset = endOffset;
        this.content = content;
        this.charsetName = charsetName;
        this.loaded = true;
    }

    public boolean isEmpty() {
        return content == null || content.length() == 0;
    }

    public List<IndexRange> getPageRanges() {
        return pageRanges;
    }

    public Element getElement(int charIndex) {
        return NORMAL;
    }

    /** The file offset of the character at charIndex of the content. */
    public long getOffsetOf(int charIndex) {
        try {
            return offset + content.subSequence(0, charIndex).toString().getBytes(charsetName).length;
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The index in the content of the character at file offset fileOffset (or the one it is in). */
    public int getCharIndexOf(long fileOffset) {
        if (fileOffset <= offset) {
            return 0;
        }
        try {
            long bytes = offset;
            for (int i = 0; i < content.length(); i++) {
                int len = String.valueOf(content.charAt(i)).getBytes(charsetName).length;
                if (Character.isHighSurrogate(content.charAt(i)) && i + 1 < content.length()) {
                    len = content.subSequence(i, i + 2).toString().getBytes(charsetName).length;
                    if (bytes + len > fileOffset) {
                        return i;
                    }
                    bytes += len;
                    i++;
                    continue;
                }
                if (bytes + len > fileOffset) {
                    return i;
                }
                bytes += len;
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return content.length();
    }

    public BookPosition copy() {
        BookPosition p = new BookPosition(owner, fileIndex, offset, endOffset, content, charsetName);
        p.loaded = loaded;
        p.checkPosition = checkPosition;
        p.pageRanges = new ArrayList<IndexRange>(pageRanges);
        return p;
    }
}
