/*
 * Builds the request URL for the book-comment activity ranking and turns the response into cards.
 * buildUrl copies the prefer value, rank type and page index from the arguments into fields.
 * parseJson then uses those fields to add a top card plus item cards on page one, or only item
 * cards on later pages. It records cid and finally calls updateRankData, which selects the
 * matching tag in the inherited filter built from config 23.
 */
package unnamed;

import android.os.Bundle;

import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.fragment.NativePageFragmentForActRank;
import com.qq.reader.module.sns.bookcomment.actrank.card.BookCommentActRankItemCard;
import com.qq.reader.module.sns.bookcomment.actrank.card.BookCommentActRankTopCard;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookCommentActRankPage extends BaseCardPage {

    public String cid;
    public String preferType;
    public int rankType;
    public long pageIndex;

    public BookCommentActRankPage(Bundle arguments) {
        super(arguments);
    }

    @Override
    public String buildUrl(Bundle arguments) {
        UrlBuilder urlBuilder = new UrlBuilder(arguments);
        // The defaults are prefer "3", rank type 0 (week) and page 1. For example, rank type 2
        // with no prefer argument appends "&prefer2=3&type=total" to the ACT_RANK_LIST URL.
        preferType = arguments.getString("URL_BUILD_PERE_RANK_FAVOR","3");
        rankType = arguments.getInt("URL_BUILD_PERE_RANK_TYPE", 0);
        pageIndex = arguments.getLong("KEY_PAGEINDEX", 1);
        String type = getRankTypeName(rankType);
        return urlBuilder.build(UrlConfig.CommentUrlConfig.ACT_RANK_LIST, "&prefer2=" + preferType + "&type=" + type);
    }

    public String getCid() {
        return cid;
    }

    public final void updateRankData() {
        try {
            if (filter == null) {
                // The filter is built only once. If the config text is not valid JSON, the
                // exception is logged, filter stays null and the method returns below.
                JSONObject origData = new JSONObject(ConfigManager.getInstance().getConfig(23));
                filter = new ActionTagList();
                filter.parse(origData);
            }
        } catch (Exception e) {
            Logger.e("Error", e.getMessage());
        }
        if (filter == null) {
            return;
        }
        filter.setPrefer(preferType);
        // Without the server's rank types (config 23) no tag is selected.
        if (rankType < filter.getTags().size())
            filter.setSelectedId(filter.getTags().get(rankType).tagId);
    }

    @Override
    public void parseJson(JSONObject jsonObject) {
        super.parseJson(jsonObject);
        if (jsonObject != null) {
            JSONArray json = jsonObject.optJSONArray("activitylist");
            if (json != null) {
                int size = json.length();
                // On page one the top card receives the whole response object, and entries 0 to 2
                // get no item cards. With 5 entries the page holds the top card plus items 3 and
                // 4; with 2 entries it holds only the top card.
                if (pageIndex == 1) {
                    if (size > 0) {
                        BookCommentActRankTopCard topCard = new BookCommentActRankTopCard(this, preferType);
                        topCard.fillData(jsonObject);
                        topCard.setEventListener(getListener());
                        this.cards.add(topCard);
                    }
                    if (size > 3) {
                        for (int i = 3; i < size; i++) {
                            BookCommentActRankItemCard card = new BookCommentActRankItemCard(this, preferType);
                            card.fillData(json.optJSONObject(i));
                            card.setEventListener(getListener());
                            this.cards.add(card);
                        }
                    }

                } else {
                    // When buildUrl has not run, pageIndex is still 0, so every entry lands here
                    // as an item card.
                    for (int i = 0; i < size; i++) {
                        BookCommentActRankItemCard card = new BookCommentActRankItemCard(this, preferType);
                        card.fillData(json.optJSONObject(i));
                        card.setEventListener(getListener());
                        this.cards.add(card);
                    }
                }
            }
            // optString yields an empty string when the response has no cid.
            cid = jsonObject.optString("cid");
        }
        // This runs even when jsonObject is null, so tag selection still follows the rank type
        // read in buildUrl.
        updateRankData();
    }

    @Override
    public Class getFragmentClass() {
        return NativePageFragmentForActRank.class;
    }

    @Override
    public boolean supportsRefresh() {
        return false;
    }

    /**
     * Any value other than 1 or 2, including 0 and negatives, maps to week.
     */
    public final String getRankTypeName(int type) {
        switch (type) {
            case 1: {
                return "month";
            }
            case 2: {
                return "total";
            }
        }
        return "week";
    }
}
