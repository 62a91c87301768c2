package unnamed;

import android.app.Activity;

/**
 * A page layer for one place of a book (a chapter and an offset in it) that the reader points
 * the user to; it is shown like the other page layers.
 */
public class HighlightLayer extends VisibilityController {
    public final int chapterId;
    public final int offset;

    public HighlightLayer(Activity activity, int chapterId, int offset) {
        this.chapterId = chapterId;
        this.offset = offset;
        setActivity(activity);
    }
}
