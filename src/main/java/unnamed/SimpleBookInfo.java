package unnamed;

/**
 * A book as a comment names it (the server's "book" object, read by Gson): its id, name, cover,
 * its readers' comments and fans, its rank, and its address.
 */
public class SimpleBookInfo {
    public long bookId;
    public String bookName;
    public String coverUrl;
    public int coverType;
    public int bookChannel;
    public long commentCount;
    public long fansCount;
    public int rank;
    public long rankCount;
    public String qurl;
    public String url;

    public long getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getCoverType() {
        return coverType;
    }

    public int getBookChannel() {
        return bookChannel;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public long getFansCount() {
        return fansCount;
    }

    public int getRank() {
        return rank;
    }

    public long getRankCount() {
        return rankCount;
    }

    public String getQurl() {
        return qurl;
    }

    public String getUrl() {
        return url;
    }
}
