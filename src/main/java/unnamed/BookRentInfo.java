/*
 * Holds one book's rent or limited-free record and converts it to and from a JSONObject whose keys
 * match the field names. toJson writes every field, and fromJson rebuilds a record from such an
 * object. rentTime, expireTime and chapterId have no setters, so they are filled by fromJson or by
 * writing the public fields directly.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A book's rent or limited-free record: its status and price as the download server answered,
 * the limit type (5: free until limitEndTime), when it was rented, until when, and the chapter the
 * renter last read.
 */
public class BookRentInfo {
    public String bookId;
    public int status;
    public int price;
    public int limitType;
    public long limitEndTime;
    public long rentTime;
    public long expireTime;
    public int chapterId;

    public BookRentInfo(String bookId) {
        this.bookId = bookId;
    }

    public String getBookId() {
        return bookId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public int getLimitType() {
        return limitType;
    }

    public void setLimitEndTime(long limitEndTime) {
        this.limitEndTime = limitEndTime;
    }

    public long getLimitEndTime() {
        return limitEndTime;
    }

    public long getRentTime() {
        return rentTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public JSONObject toJson() {
        JSONObject o = new JSONObject();
        try {
            // The puts are chained inside one try, so if any put throws, the keys after it are
            // skipped and the partly filled object is still returned.
            o.put("bookId", bookId).put("status", status).put("price", price).put("limitType", limitType)
                    .put("limitEndTime", limitEndTime).put("rentTime", rentTime).put("expireTime", expireTime)
                    .put("chapterId", chapterId);
        } catch (Exception ignored) {
        }
        return o;
    }

    /**
     * Missing keys are not an error: optInt and optLong give 0 for an absent number, so a record
     * read from a partial object has zero times and price.
     */
    public static BookRentInfo fromJson(JSONObject o) {
        BookRentInfo info = new BookRentInfo(o.optString("bookId"));
        info.status = o.optInt("status");
        info.price = o.optInt("price");
        info.limitType = o.optInt("limitType");
        info.limitEndTime = o.optLong("limitEndTime");
        info.rentTime = o.optLong("rentTime");
        info.expireTime = o.optLong("expireTime");
        info.chapterId = o.optInt("chapterId");
        return info;
    }
}
