package unnamed;

/** A part of the book's end page that takes the reading page's colours. */
public interface EndPageThemeable {
    void setTitleColor(int color);

    void setTextColor(int color);

    void setPageHeaderColor(int color, int shadowColor);
}
