package unnamed;

/**
 * Where reading aloud of an EPUB starts: the chapter of the position's content file against the
 * book's chapter count.
 */
public class EpubProgressReporter extends ProgressReporter {
    @Override
    public int getPercent(ReadPosition position, int chapterCount, ChapterProvider book) {
        if (chapterCount <= 0 || !(book instanceof TextLayoutHost) || ((TextLayoutHost) book).getLayoutState() == null) {
            return -1;
        }
        int chapter = ((TextLayoutHost) book).getLayoutState()
                .getPageIndex(ChapterUtils.getChapterIndex(position.getAbsoluteOffset()));
        return chapter < 1 ? -1 : Math.min(100, (chapter - 1) * 100 / chapterCount);
    }
}
