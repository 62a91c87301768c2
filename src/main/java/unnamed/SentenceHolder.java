package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A sentence to speak, or a batch of them: its text, where it starts in the book and how long it is
 * there, its end offset within its batch, and the sentences a batch holds.
 */
public class SentenceHolder {
    public String text = "";
    public ReadPosition position;
    public int length;
    public int status;
    public int endOffset;
    public boolean last;
    public boolean done;
    public List<SentenceHolder> children = new ArrayList<SentenceHolder>();

    public void setContent(String text, ReadPosition position, int length) {
        this.text = text;
        this.position = position;
        this.length = length;
    }

    public String getText() {
        return text;
    }

    public ReadPosition getPosition() {
        return position;
    }

    public int getLength() {
        return length;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setEndOffset(int endOffset) {
        this.endOffset = endOffset;
    }

    public void addChild(SentenceHolder child) {
        children.add(child);
    }

    public List<SentenceHolder> getChildren() {
        return children;
    }

    public boolean isLast() {
        return last;
    }

    public void setDone(boolean done) {
        this.done = done;
    }
}
