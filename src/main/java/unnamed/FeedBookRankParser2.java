/*
 * Reads a rank card from JSON: five header strings from ext_info and one RankBook per bookList
 * entry, all passed to the card setters inherited from FeedCardParserBase.
 */
package unnamed;

import com.qq.reader.module.feed.card.FeedBookRankCard;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the card from the first element of "data" only. If "data", its first object, "ext_info"
 * or its "bookList" is missing, it returns before setting anything.
 */
public class FeedBookRankParser2 extends FeedCardParserBase {
    @Override
    public void parseData(JSONObject jsonObject) {
        JSONArray dataArray = jsonObject.optJSONArray("data");
        if (dataArray == null || dataArray.length() <= 0) {
            return;
        }
        JSONObject firstItem = dataArray.optJSONObject(0);
        if (firstItem == null) {
            return;
        }
        JSONObject extInfo = firstItem.optJSONObject("ext_info");
        if (extInfo == null) {
            return;
        }
        JSONArray bookList = extInfo.optJSONArray("bookList");
        if (bookList == null) {
            return;
        }
        // An empty bookList still passes the checks, so the header strings are set and setBookList
        // receives an empty list.
        setShowTitle(extInfo.optString("showTitle"));
        setIntro(extInfo.optString("intro"));
        setShowTags(extInfo.optString("showTags"));
        setQurl(extInfo.optString("qurl"));
        setOrigin(extInfo.optString("origin"));
        int length = bookList.length();
        ArrayList<FeedBookRankCard.RankBook> books = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            FeedBookRankCard.RankBook searchBookRankCard = new FeedBookRankCard.RankBook();
            searchBookRankCard.bookId = bookList.optJSONObject(i).optInt("bid");
            // Rank is the zero-based array position, so the first entry gets 0.
            searchBookRankCard.rank = i;
            searchBookRankCard.title = bookList.optJSONObject(i).optString("bookTitle");
            searchBookRankCard.author = bookList.optJSONObject(i).optString("author");
            // Entries without stat_params keep statParams and alg at the RankBook defaults.
            // Otherwise the whole object is kept as JSON text and alg is read from it.
            JSONObject statParams = bookList.optJSONObject(i).optJSONObject("stat_params");
            if (statParams != null) {
                searchBookRankCard.statParams = statParams.toString();
                searchBookRankCard.alg = statParams.optString("alg");
            }
            // Each book is prepared after its fields are set and before it is added to the list.
            searchBookRankCard.prepare();
            books.add(searchBookRankCard);
        }
        setBookList(books);
    }
}
