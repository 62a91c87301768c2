package unnamed;

import org.json.JSONObject;

/**
 * A book of a list card's rows (BookDetailCard) as the server sends it: id, title, author,
 * introduction, category, chapter count, its prices and statistics; applyStyle makes what its row
 * shows (getBookViewData) for the card's style.
 */
public class BookItemData {
    /** The book as the row names it: displayName, when set, is shown in place of the title. */
    public static class BookInfo {
        public String displayName;
    }

    public long bookId;
    public String title;
    public String author;
    public String intro;
    public String categoryName;
    public int chapterCount;
    public String statKey;
    public long origin;
    public long count;
    public JSONObject rankTag;
    public int tagType;
    public String originalPrice;
    public String discountPrice;
    public JSONObject statParams = new JSONObject();
    public BookInfo bookInfo = new BookInfo();
    public BookViewData viewData;
    public int style = -1;

    public void parseData(JSONObject json) {
        bookId = json.optLong("bid");
        title = json.optString("title");
        author = json.optString("author");
        intro = json.optString("intro");
        categoryName = json.optString("catel3name", json.optString("cate"));
        chapterCount = json.optInt("totalChapter", json.optInt("chapterCount"));
        statKey = json.optString("statKey");
        origin = json.optLong("origin");
        count = json.optLong("count");
        rankTag = json.optJSONObject("rankTag");
        tagType = json.optInt("tagType");
        JSONObject stat = json.optJSONObject("stat_params");
        if (stat != null) {
            statParams = stat;
        }
    }

    /** Makes the row's data for the card's style (the row's bottom line: author, or price). */
    public void applyStyle(int style, int cardType) {
        this.style = style;
    }

    public BookViewData getBookViewData() {
        BookViewData data = new BookViewData();
        data.bookId = bookId;
        data.coverUrl = com.qq.reader.common.utils.Utility.getCoverUrl(bookId);
        data.tagType = tagType;
        data.rankTag = rankTag;
        data.title = bookInfo.displayName != null ? bookInfo.displayName : title;
        data.description = intro;
        data.category = categoryName;
        String right = originalPrice != null && originalPrice.length() > 0 ? originalPrice : null;
        data.bottomData = new BookAuthorData(author, right, style);
        return data;
    }

    public BookInfo getBookInfo() {
        return bookInfo;
    }

    public long getBookId() {
        return bookId;
    }

    public String getBookName() {
        return title;
    }

    public String getTitle() {
        return title;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public String getStatKey() {
        return statKey;
    }

    public long getOrigin() {
        return origin;
    }

    public JSONObject getStatParams() {
        return statParams;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }
}
