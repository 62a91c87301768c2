package unnamed;

/**
 * The download address of a whole book as the server answers it (DownloadUrlTask): status (0,
 * 2, 6 free to download; 1 and 5 rented at price; 4 bought; 3 to be bought), the address, whether
 * it is paid, and a limited-free end (limit type 5).
 */
public class DownloadUrlResult {
    public final String bookId;
    public String resultType;
    public int paid;
    public int status;
    public int price;
    public String downloadUrl;
    public int limitType;
    public long limitEndTime;

    public DownloadUrlResult(String bookId) {
        this.bookId = bookId;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }

    public void setPaid(int paid) {
        this.paid = paid;
    }

    public int getPaid() {
        return paid;
    }

    public int getStatus() {
        return status;
    }

    public int getPrice() {
        return price;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getBookId() {
        return bookId;
    }

    public int getLimitType() {
        return limitType;
    }

    public long getLimitEndTime() {
        return limitEndTime;
    }
}
