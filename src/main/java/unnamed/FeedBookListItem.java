/*
 * Feed entry for a book list: parseData fills the id, title, image and intro from JSON and
 * prepares a UrlBuilder whose bundle opens a web page, and bindView hands the item to its view.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.qq.reader.module.feed.card.view.FeedHotBooklistView;

import java.util.ArrayList;

import org.json.JSONObject;

public class FeedBookListItem extends BaseFeedItem {
    public long bookId;
    public String image;
    public String intro;
    public String title;

    /**
     * The view must be a FeedHotBooklistView, or the cast throws ClassCastException.
     */
    @Override // unnamed.BaseFeedItem
    public void bindView(View view, int position, boolean outerStyle) {
        ((FeedHotBooklistView) view).setBookCollectListItemData(this);
    }

    public String getImage() {
        return this.image;
    }

    public String getIntro() {
        return this.intro;
    }

    public String getTitle() {
        return this.title;
    }

    @Override // unnamed.BaseFeedItem
    public void parseData(JSONObject json) {
        // optLong and optString give 0 and an empty string for missing keys, so an absent field
        // does not throw.
        this.bookId = json.optLong("id");
        this.title = json.optString("title");
        this.image = json.optString("image");
        this.intro = json.optString("intro");
        UrlBuilder urlBuilder = new UrlBuilder(null);
        this.urlBuilder = urlBuilder;
        Bundle bundle = urlBuilder.getBundle();
        bundle.putInt("function_type", 0);
        bundle.putString("KEY_JUMP_PAGENAME", "webpage");
        String url = json.optString("url");
        // An empty or non-http value fails this check, so a feed without a url still gets a link;
        // for example, id 42 appends "42" to UrlConfig.BOOK_LIST_URL.
        if (UrlUtils.isHttpUrl(url)) {
            bundle.putString("com.qq.reader.WebContent", url);
        } else {
            // No usable url given: build one from the book list id
            bundle.putString("com.qq.reader.WebContent", UrlConfig.BOOK_LIST_URL + this.bookId);
        }
        // Runs after every bundle key is set, so it receives the finished bundle.
        setStatisic(json, bundle);
    }

    public FeedBookListItem() {
        new ArrayList();
    }
}
