package unnamed;

/** The statistics parameters a book was opened with (the page and position it came from). */
public class StatParams {
    public final String bookId;
    public final String params;

    public StatParams(String bookId, String params) {
        this.bookId = bookId;
        this.params = params;
    }

    public String getParams() {
        return params;
    }
}
