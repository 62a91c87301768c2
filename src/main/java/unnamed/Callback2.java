package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A piece of text read aloud: a chapter, holding its sentence items in order, or one sentence item
 * (start/end index in the book, end position in the chapter text). A sentence crossing into the next
 * page or chapter carries the items it joins and the percentage of it that must be spoken first.
 */
public class Callback2 {
    public String text = "";
    public int startIndex;
    public int endIndex;
    public int endPos;
    public boolean crossEnabled;
    public int crossPercent;
    public int crossOffset;
    public List<Callback2> crossItems = new ArrayList<Callback2>();
    public Callback2 chapter;
    public List<Callback2> items = new ArrayList<Callback2>();
    public int nextIndex;

    public String getText() {
        return text;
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
    public Callback2 nextItem() {
        return nextIndex < items.size() ? items.get(nextIndex++) : null;
    }

    public List<Callback2> getCrossItems() {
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

    public void setChapter(Callback2 chapter) {
        this.chapter = chapter;
    }
}
