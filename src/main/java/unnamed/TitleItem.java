package unnamed;

/** A node of the grade page's level line: its place (-1 before the first grade) and its words. */
public class TitleItem {
    public int index;
    public String title;

    public TitleItem(int index, String title) {
        this.index = index;
        this.title = title;
    }
}
