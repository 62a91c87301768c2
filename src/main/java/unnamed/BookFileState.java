package unnamed;

import java.io.File;

/** What the book file at a path allows: a file that is gone is not synced; one that is there opens. */
public class BookFileState {
    public static boolean isSyncExcluded(String path) {
        return path == null || !new File(path).exists();
    }

    public static boolean isImageBookReady(String path) {
        return path != null && new File(path).exists();
    }
}
