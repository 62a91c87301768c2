package unnamed;

import com.qq.reader.common.utils.Utility;

import org.json.JSONObject;

/**
 * A book of a store card's list as its book rows show it (SingleFreeBookInfo, SingleListenBookInfo,
 * BookInfo_Simple): its id, title, author (or the anchor of an audio book), category,
 * introduction, original price and the store's recommend flag; its cover is the book's cover
 * address.
 */
public class BookItem extends CardItem3 {
    public long bid;
    public String title;
    public String author;
    public String anchor;
    public String cate;
    public String intro;
    public String originalPrice;
    public int recommendFlag;

    @Override
    public void parseData(JSONObject json) {
        bid = json.optLong("bid");
        title = json.optString("title");
        author = json.optString("author");
        anchor = json.optString("anchor");
        cate = json.optString("cate");
        intro = json.optString("intro");
        originalPrice = json.optString("originalPrice");
        recommendFlag = json.optInt("recommendFlag");
    }

    public long getBookId() {
        return bid;
    }

    public String getTitle() {
        return title;
    }

    public String getBookName() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getAnchor() {
        return anchor;
    }

    public String getCategoryName() {
        return cate;
    }

    public String getIntro() {
        return intro;
    }

    public String getContent() {
        return intro;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public int getRecommendFlag() {
        return recommendFlag;
    }

    public String getCoverUrl() {
        return Utility.getCoverUrl(bid);
    }
}
