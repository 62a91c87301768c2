package unnamed;

import com.qq.reader.common.utils.Utility;

import org.json.JSONObject;

/**
 * A book of a store card's list as its book rows show it (SingleFreeBookInfo, SingleListenBookInfo,
 * BookInfo_Simple): its id, title, author (or the anchor of an audio book), category,
 * introduction, original price, the store's recommend flag and its ranking value and unit (the
 * chat-style rows BookInfo4Chat, BookInfo4Chat_Simple); its cover is the book's cover address.
 */
public class BookItem extends CardItem3 {
    public long bid;
    public String title;
    public String author;
    public String anchor;
    public String categoryName;
    public String intro;
    public String originalPrice;
    public int recommendFlag;
    public String rankValue;
    public String rankUnit;
    public String statParams = "";
    public String alg = "";
    /** Where the server says the book was recommended from (the penguin recommendation's "origin"). */
    public String mOrigin = "";

    @Override
    public void parseData(JSONObject json) {
        bid = json.optLong("bid");
        title = json.optString("title");
        author = json.optString("author");
        anchor = json.optString("anchor");
        categoryName = json.optString("cate");
        intro = json.optString("intro");
        originalPrice = json.optString("originalPrice");
        recommendFlag = json.optInt("recommendFlag");
        rankValue = json.optString("rankValue");
        rankUnit = json.optString("rankUnit");
        JSONObject stat = json.optJSONObject("stat_params");
        statParams = stat == null ? "" : stat.toString();
        alg = stat == null ? "" : stat.optString("alg");
        bottomTagText = json.optString("bottomTagText");
        bottomTagDesc = json.optString("bottomTagDesc");
        mOrigin = json.optString("origin");
    }

    /** The tag a row's bottom line shows (its text and what it tells), when the server gives one. */
    public String bottomTagText = "";
    public String bottomTagDesc = "";

    public String getBottomTagText() {
        return bottomTagText;
    }

    public String getBottomTagDesc() {
        return bottomTagDesc;
    }

    /** The kind of card the book is shown on (a card's category type). */
    public int categoryType;

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    /** The book's statistics parameters as the server gave them (a JSON object's text), and its algorithm id. */
    public String getStatParamString() {
        return statParams;
    }

    public String getAlg() {
        return alg;
    }

    public void setStatParamString(String statParams) {
        this.statParams = statParams;
    }

    public void setAlg(String alg) {
        this.alg = alg;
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
        return categoryName;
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

    public String getName() {
        return title;
    }

    public String getCategory() {
        return categoryName;
    }

    /** The number a ranking sorts by (a count, or for the update ranking the update time in ms). */
    public String getRankValue() {
        return rankValue;
    }

    public String getRankUnit() {
        return rankUnit;
    }

    public String getCoverUrl() {
        return Utility.getCoverUrl(bid);
    }

    /** What a book row (SingleBookItemView) shows of this book: cover, title, introduction, category, and the author as its bottom line (style 1); a feed card's cell once applyLayout made it. */
    public BookViewData getViewData() {
        if (itemViewData != null) {
            return itemViewData;
        }
        BookViewData data = new BookViewData();
        data.bookId = bid;
        data.coverUrl = getCoverUrl();
        data.title = title;
        data.description = intro;
        data.category = categoryName;
        data.bottomData = new BookAuthorData(author, null, 1);
        return data;
    }

    // The form the feed cards' books take (BookItemCard): a vertical cell (BookItemViewData) that applyLayout makes.
    public CardInfo cardInfo = new CardInfo();
    public BookItemViewData itemViewData;

    /** What applyLayout chose for the book's cell: its corner mark's tag type. */
    public static class CardInfo {
        public int cornerMarkType;
    }

    /**
     * Makes the book's cell for a card: canShowTag (a card's cover-tag setting) 0 shows no corner
     * tag; a feed card's cell has a one-line title over the author. The card's two style levels
     * choose nothing more for this cell.
     */
    public void applyLayout(int firstLevelStyle, int secondLevelStyle, int canShowTag, boolean isFeedLayout) {
        BookItemViewData data = new BookItemViewData();
        data.bookId = getItemId();
        data.coverUrl = Utility.getCoverUrl(getItemId());
        data.title = getTitle();
        data.description = intro;
        data.category = categoryName;
        data.tagType = canShowTag != 0 ? getCornerMarkType() : 0;
        data.maxLines = isFeedLayout ? 1 : 2;
        data.bottomSlot = new OneTextSlot(getAuthor(), 101);
        data.bottomData = new BookAuthorData(getAuthor(), null, 1);
        cardInfo.cornerMarkType = data.tagType;
        itemViewData = data;
    }

    public long getItemId() {
        return bid;
    }

    /** The tag type of the book's corner mark (0: none). */
    public int getCornerMarkType() {
        return 0;
    }

    public String getFormattedItemId() {
        return Utility.bidToString(getItemId());
    }

    public String getOrigin() {
        return mOrigin;
    }

    /** The book of a feed card tapped: opens its page. */
    public void doClick(CardEventListener listener) {
        ReaderNavigator.openBookDetail(listener.getFromActivity(), String.valueOf(getItemId()));
    }

    /** The book's statistics parameters as a JSON object (null when the server gave none). */
    public JSONObject getStatParams() {
        try {
            return statParams == null || statParams.isEmpty() ? null : new JSONObject(statParams);
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    /**
     * Makes the book's row form (SingleBookItemView, see getViewData) for a card's top slot instead
     * of its cell: as in applyLayout, the row style and cover-tag setting choose nothing more.
     */
    public void initSingleBookViewData(int style, int canShowTag, boolean isFeedLayout) {
        itemViewData = null;
    }

    /** The book's score, as a recommendation item gives it (ItemInfo2). */
    public Double score;

    public void setItemId(long bid) {
        this.bid = bid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    /** The book whose page the card that lists this one shows (a card's mFromBid). */
    public long fromBid;

    public void setFromBid(long fromBid) {
        this.fromBid = fromBid;
    }

    /** Keeps the statistics parameters as their JSON text ("" when none). */
    public void setStatParams(JSONObject statParams) {
        this.statParams = statParams == null ? "" : statParams.toString();
    }
}
