package unnamed;

/**
 * One element of a paragraph of the EPUB text model (a word is an ImageMark, a control or style
 * change its own subclass). The shared elements below are single instances, compared by identity.
 */
public class StatusFlag {
    /**
     * Each flag is its own instance, compared by identity.
     */
    public static final StatusFlag NORMAL = new StatusFlag();
    public static final StatusFlag LOADING = new StatusFlag();
    public static final StatusFlag EMPTY = new StatusFlag();
    public static final StatusFlag ERROR = new ReaderScaleView();
    public static final StatusFlag RETRY = new ReaderScaleView();
    /** The space between two words: the builder writes it, the line breakers test for NORMAL. */
    public static final StatusFlag SPACE = NORMAL;
    /** A control: ends the style the last style element opened. */
    public static final StatusFlag LINE_BREAK = LOADING;
    /** The mark after a paragraph's last element. */
    public static final StatusFlag NEWLINE = EMPTY;
    /** The pair the builder writes around a retried (re-laid) run. */
    public static final StatusFlag RETRY_ON = ERROR;
    public static final StatusFlag RETRY_OFF = RETRY;
}
