package unnamed;

/** Tells whether a line of a text book is a chapter title. */
public interface TitleMatcher {
    boolean matchesChapterTitle(String line);
}
