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
    
}
