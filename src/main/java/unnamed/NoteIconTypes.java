package unnamed;

/**
 * What a paragraph's note icon stands for (bundle key note_icon_type of a ParagraphCommentPage): 0 the
 * paragraph's comments, CLOCK_IN the chapter's clock-ins.
 */
public class NoteIconTypes {
    public static final int CLOCK_IN = 1;

    public static boolean isClockIn(int type) {
        return type == CLOCK_IN;
    }
}
