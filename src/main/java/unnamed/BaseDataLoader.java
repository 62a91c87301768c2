package unnamed;

/**
 * Breaks a book's chapter into blocks of text for the callback, from the chapter's start or from a
 * read position. Text loaded for reading: control characters (but line breaks and tabs) are taken out.
 */
public abstract class BaseDataLoader {
    public abstract void breakBuffer(int chapterIndex, ChapterProvider provider, DataCallback callback);

    public abstract void breakBufferWithPoint(ReadPosition readPosition, int chapterIndex, ChapterProvider provider, DataCallback callback);

    public static String filterContent(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= 0x20 || c == '\n' || c == '\r' || c == '\t') {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
