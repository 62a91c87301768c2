package unnamed;

import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.module.feed.card.view.FeedBookPackView;

import org.json.JSONObject;

/**
 * A book pack of a card (Buy1C3RCard): its id, author, description, number of books, price and
 * original price, and the address its page opens at.
 */
public class BookPackItem extends CardItem3 {
    public String packId;
    public String author;
    public String description;
    public int bookCount;
    public String price;
    public String originalPrice;
    public String qurl;

    @Override
    public void parseData(JSONObject json) {
        packId = json.optString("packid");
        author = json.optString("author");
        description = json.optString("intro");
        bookCount = json.optInt("bookCount");
        price = json.optString("price");
        originalPrice = json.optString("originalPrice");
        qurl = json.optString("qurl");
    }

    public String getPackId() {
        return packId;
    }

    public FeedBookPackView.BookPackData getViewData() {
        FeedBookPackView.BookPackData data = new FeedBookPackView.BookPackData(packId);
        data.author = author;
        return data.setBookCount(bookCount).setDescription(description).setOriginalPrice(originalPrice).setPrice(price);
    }

    /** Opens the pack's page. */
    public void handleItemClick(CardEventListener listener) {
        URLCenter.excuteURL(listener.getFromActivity(), qurl);
    }
}
