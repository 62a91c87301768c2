package unnamed;

/**
 * Plain holder for a book's display fields, all public and null until set.
 */
public class BookSummary extends StatisticsItem {

    public String title;
    public String description;
    public String[] tags;
    public String cover;
    public String author;
    public String category;
    /** A category's card (CategoryPage): its "more" words, the bids of its books, its address and id. */
    public String lastDesc;
    public String[] bids;
    public String qurl;
    public String categoryId;

    /** The kind of item the statistics tell (e.g. "cate_id"). */
    public void setType(String type) {
        this.dt = type;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

}
