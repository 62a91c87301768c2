package unnamed;

public class StatusFlag {
    /**
     * Each flag is its own instance, compared by identity.
     */
    public static final StatusFlag NORMAL = new StatusFlag();
    public static final StatusFlag LOADING = new StatusFlag();
    public static final StatusFlag EMPTY = new StatusFlag();
    public static final StatusFlag ERROR = new ReaderScaleView();
    public static final StatusFlag RETRY = new ReaderScaleView();
}
