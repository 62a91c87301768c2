package unnamed;

/**
 * A view laid out for its own design width.
 */
public interface AdaptableView {
    int getDesignWidth();
}
