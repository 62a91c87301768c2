package unnamed;

/** The bottom line of a book row (SingleBookItemView): the styles it can show, and its data. */
public interface BookBottomComponent {
    void setData(IntHolder data);

    /** Shows style, or answers false when this bottom line has no such style. */
    boolean applyStyle(int style);

    void setVisibility(int visibility);
}
