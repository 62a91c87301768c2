/*
 * Fills this card parser from a feed JSON object: header strings first, then one BookItem per
 * entry of the books array, ranked by array order.
 */
package unnamed;

import com.qq.reader.module.feed.card.FeedBookRankCard;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedBookRankParser extends FeedCardParserBase {
    @Override
    public void parseJson(JSONObject jo) {
        setDesc(jo.optString("desc"));
        JSONArray books = jo.optJSONArray("books");
        setTags(jo.optString("tags"));
        setTitle(jo.optString("title"));
        setQurl(jo.optString("qurl"));
        // A missing books key makes optJSONArray return null, so the array is required here.
        int count = books.length();
        ArrayList<FeedBookRankCard.BookItem> bookList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            FeedBookRankCard.BookItem book = new FeedBookRankCard.BookItem();
            book.bid = books.optJSONObject(i).optInt("bid");
            // Rank is zero-based, so the first entry gets 0.
            book.rank = i;
            book.title = books.optJSONObject(i).optString("title");
            book.author = books.optJSONObject(i).optString("author");
            book.init();
            bookList.add(book);
        }
        setBookList(bookList);
    }
}
