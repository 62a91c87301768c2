package unnamed;

import java.util.List;

/**
 * A cursor on one paragraph of a chapter's text model (an ItemSource of RecordBuffer paragraphs):
 * its elements by index, and the step to the next paragraph.
 */
public class WeakListener {
    /** The kind of paragraph that ends a section (the next one starts on a new page). */
    public static final byte END_OF_SECTION = 5;

    public final ItemSource source;
    public final int index;
    public final RecordBuffer paragraph;
    public final List<StatusFlag> elements;

    public WeakListener(ItemSource source, int index, RecordBuffer paragraph) {
        this.source = source;
        this.index = index;
        this.paragraph = paragraph;
        this.elements = paragraph.getItems();
    }

    /** The cursor on paragraph index of source; null when there is no such paragraph. */
    public static WeakListener create(ItemSource source, int index) {
        if (source == null || index < 0 || index >= source.getCount()) {
            return null;
        }
        ByteSource paragraph = source.getItemAt(index);
        if (!(paragraph instanceof RecordBuffer)) {
            return null;
        }
        return new WeakListener(source, index, (RecordBuffer) paragraph);
    }

    public int getElementCount() {
        return elements.size();
    }

    /** The element at i; null before the first or past the last element. */
    public StatusFlag getElement(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    public boolean isEndOfSection() {
        return paragraph.readByte() == END_OF_SECTION;
    }

    public boolean isFirst() {
        return index == 0;
    }

    public boolean isLast() {
        return index + 1 >= source.getCount();
    }

    /** The next paragraph's cursor; null after the last. */
    public WeakListener next() {
        return create(source, index + 1);
    }

    public WeakListener previous() {
        return create(source, index - 1);
    }
}
