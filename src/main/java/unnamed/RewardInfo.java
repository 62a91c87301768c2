package unnamed;

/** A reward (red packet) of a chapter: whether the user opened it, its book, chapter, kind and extra data. */
public class RewardInfo {
    public boolean isOpened;
    public long bookId;
    public int chapterId;
    public int type;
    public String extra;
}
