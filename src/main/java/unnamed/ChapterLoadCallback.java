package unnamed;

import java.util.List;

/**
 * Hears how a book's chapter list loads (ChapterListManager.loadChapters): loading() first, then
 * success with the rows (OnlineChapter for online books, Mark for local ones) or failed().
 */
public interface ChapterLoadCallback {

    void loading();

    void success(List<?> chapters);

    void failed();
}
