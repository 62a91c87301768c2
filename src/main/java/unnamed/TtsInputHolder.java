package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A piece of a book's text to read aloud: its text, where it starts and ends in the book, and its
 * type. The pieces of one page belong to a group (the group holds them in order, each knows the
 * one before, the last is the end), and each carries its reading progress once known.
 */
public class TtsInputHolder {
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
}
