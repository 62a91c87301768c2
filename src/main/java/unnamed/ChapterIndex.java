package unnamed;

/**
 * A model of a book's text that links can point into: its text (content) and the entries its
 * anchors resolve to.
 */
public abstract class ChapterIndex {

    /** Where an anchor points: a content file of the spine, a paragraph and an offset in it. */
    public static class Entry {
        public final int chapter;
        public final int paragraph;
        public final int offset;
        /** Why the anchor could not be resolved; null when it was. */
        public String error;

        public Entry(int chapter, int paragraph, int offset) {
            this.chapter = chapter;
            this.paragraph = paragraph;
            this.offset = offset;
        }
    }

    public ItemSource content;

    /** The entry of anchor id; null when the text has no such anchor. */
    public abstract Entry findEntry(String id);
}
