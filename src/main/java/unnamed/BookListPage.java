/*
 * Builds the request URL for a second-level book list and turns its JSON reply into cards.
 * buildUrl points at "select/second/mustread" under the base URL. parseJson replaces the card
 * collections, records expiry, page stamp and nextPage, and wraps the book array of the first
 * dataList entry in one ListCard4Book. isLoadComplete reports the end of the list when nextPage is
 * 0.
 */
package unnamed;

import android.os.Bundle;

import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.card.impl.ListCard4Book;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 二级页面数据处理流程 配置书籍列表卡片类型
 */
public class BookListPage extends BaseCardPage {
    /** The server's next page (0: none). */
    public int nextPage;


    public BookListPage(Bundle bundle) {
        super(bundle);

        // Every page built here carries category type 44 in its arguments.
        getArguments().putInt("BOOK_INFO_CATEGORY_MORE_CATE_TYPE", 44);

    }

    @Override
    public String buildUrl(Bundle bundle) {
        return new UrlBuilder(bundle).build(UrlConfig.BASE_URL, "select/second/mustread");
    }

    @Override
    public void parseJson(JSONObject json) {
        // Clearing before super.parseJson makes each parse replace the cards rather than append to
        // them.
        cards.clear();
        cardMap.clear();

        super.parseJson(json);
        long expireSeconds = json.optLong("expireTime");
        // The server value is in seconds; for example, 300 becomes 300000 ms, and a missing key
        // gives 0.
        long expireTime = expireSeconds * 1000;
        this.setExpireTime(expireTime);
        long pagestamp = json.optLong("pagestamp");
        this.pageIndex = pagestamp;
        int nextPage = json.optInt("nextPage");
        this.nextPage = nextPage;
        JSONArray dataList = json.optJSONArray("dataList");
        if (dataList != null && dataList.length() > 0) {
            // Only the first dataList entry is read; a non-object entry ends parsing without a
            // card.
            JSONObject findObject = dataList.optJSONObject(0);
            if (findObject==null){
                return;
            }
            JSONArray bookList = findObject.optJSONArray("bookList");
            // Falls back from "bookList" to "books"; if neither key holds an array, no card is
            // added.
            if (bookList == null) {
                bookList = findObject.optJSONArray("books");
            }
            if (bookList != null) {
                BaseCard card = new ListCard4Book(this, "bookList");
                card.setEventListener(this.getListener());
                card.fillData(bookList);
                this.cards.add(card);
                this.cardMap.put(card.getCardId(), card);
            }
        }

    }

    @Override
    public boolean isLoadComplete() {
        // optInt yields 0 when nextPage is missing, so an absent field also counts as complete.
        return nextPage == 0;
    }
}
