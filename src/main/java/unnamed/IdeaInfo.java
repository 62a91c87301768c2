package unnamed;

/** An idea (an author's or readers' words) shown at a chapter's end: its chapter and its text. */
public class IdeaInfo {
    public final int chapterId;
    public final String content;

    public IdeaInfo(int chapterId, String content) {
        this.chapterId = chapterId;
        this.content = content;
    }

    public int getChapterId() {
        return chapterId;
    }

    public String getContent() {
        return content;
    }
}
