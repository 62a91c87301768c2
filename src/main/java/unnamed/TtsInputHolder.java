package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A piece of a book's text to read aloud: its text, where it starts and ends in the book, and its
 * type. The pieces of one page belong to a group (the group holds them in order, each knows the
 * one before, the last is the end), and each carries its reading progress once known. For the
 * speech player it is the sentence item: a chapter, holding its sentence items in order, or one
 * sentence (start/end index in the book, end position in the chapter text). A sentence crossing into
 * the next page or chapter carries the items it joins and the percentage of it spoken first.
 */
public class TtsInputHolder {
    /**
     * The tips read aloud shows by number: 1 the book is read to its end, 2 the chapter changed,
     * 3 the text could not be loaded, 4 the chapter must be bought first, 6 no newer chapter yet.
     */
    public static final String[] TIPS = {
            "", "\u5168\u4e66\u5df2\u8bfb\u5b8c", "\u7ae0\u8282\u5df2\u66f4\u65b0",
            "\u5185\u5bb9\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5",
            "\u672c\u7ae0\u9700\u8981\u8d2d\u4e70\u540e\u624d\u80fd\u6536\u542c", "",
            "\u5df2\u8bfb\u5230\u6700\u65b0\u7ae0\u8282\uff0c\u8bf7\u7b49\u5f85\u66f4\u65b0"};
    public int type;
    public String text;
    public ReadPosition startPosition;
    public ReadPosition endPosition;
    public TtsInputHolder previous;
    public TtsInputHolder group;
    public boolean end;
    public final List<TtsInputHolder> holders = new ArrayList<>();
    public int progress;
    public boolean progressValid;
    public int startIndex;
    public int endIndex;
    public int endPos;
    public boolean crossEnabled;
    public int crossPercent;
    public int crossOffset;
    public List<TtsInputHolder> crossItems = new ArrayList<TtsInputHolder>();
    public TtsInputHolder chapter;
    public List<TtsInputHolder> items = new ArrayList<TtsInputHolder>();
    public int nextIndex;

    public void set(String text, ReadPosition startPosition, ReadPosition endPosition) {
        this.text = text;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public ReadPosition getStartPosition() {
        return startPosition;
    }

    public ReadPosition getEndPosition() {
        return endPosition;
    }

    public TtsInputHolder getPrevious() {
        return previous;
    }

    public TtsInputHolder getGroup() {
        return group;
    }

    public boolean isEnd() {
        return end;
    }

    public List<TtsInputHolder> getHolders() {
        return holders;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setProgressValid(boolean progressValid) {
        this.progressValid = progressValid;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public int getEndPos() {
        return endPos;
    }

    /**
     * The chapter's items one after the other; null after the last.
     */
    public TtsInputHolder nextItem() {
        return nextIndex < items.size() ? items.get(nextIndex++) : null;
    }

    public List<TtsInputHolder> getCrossItems() {
        return crossItems;
    }

    public boolean isCrossEnabled() {
        return crossEnabled;
    }

    public void setCrossEnabled(boolean crossEnabled) {
        this.crossEnabled = crossEnabled;
    }

    public int getCrossPercent() {
        return crossPercent;
    }

    public void setCrossOffset(int crossOffset) {
        this.crossOffset = crossOffset;
    }

    public void setCrossContent(String text, int startIndex, int endIndex) {
        this.text = text;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public void setChapter(TtsInputHolder chapter) {
        this.chapter = chapter;
    }
}
