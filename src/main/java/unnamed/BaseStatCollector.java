/*
 * Holds one recommended book's fields, all defaulting to empty strings, discount 100 and false or
 * 0, so getters return "" rather than null unless a setter is given null. The setters fill it from
 * the answer, and the card reads it back through the getters. Statistics leave by two routes:
 * collect copies alg, origin and stat_params into the DataSet the caller passes, and
 * recordExposure sends bid and origin as an "event_exposure" event through RDM with the stored
 * Context. The two routes share the origin field, so setOrigin should run before either is used.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qq.reader.common.monitor.RDM;
import com.qq.reader.module.readpage.business.endpage.contract.EndPageBookInfo;
import com.qq.reader.statistics.data.DataSet;

import java.util.HashMap;
import java.util.Map;

/**
 * A book recommended on a page (the end page's "most liked" book): what the answer says of it
 * (its "title" is the book's name; "sname" the line the card shows above it), its prices, and the
 * statistics it adds to a record of its card (bid, alg, origin, stat_params).
 */
public class BaseStatCollector implements DataCollector {
    /**
     * Kept only for RDM.stat in recordExposure.
     */
    public final Context context;
    public EndPageBookInfo bookInfo;
    public String columnId = "";
    public String sname = "";
    public String bid = "";
    public String bookName = "";
    public String author = "";
    public String intro = "";
    public String coverUrl = "";
    public String totalWords = "";
    public String categoryLevel2Name = "";
    public String categoryLevel3Name = "";
    public boolean sameAuthor;
    public int free;
    public String limitLeftTime = "";
    public String xmTag = "";
    public String tjTag = "";
    public boolean needOpenOnePrice;
    public String discountPrice = "";
    public String originalPrice = "";
    /**
     * 100 means full price, so a book whose discount is never set shows no prices.
     */
    public int discount = 100;
    public String statParams = "";
    public String alg = "";
    public String origin = "";
    public int tagType;

    public BaseStatCollector(Context context) {
        this.context = context;
    }

    @Override
    public void collect(DataSet dataSet) {
        // The three keys are written even when their fields are still "".
        dataSet.put2("alg", alg);
        dataSet.put2("origin", origin);
        dataSet.put2("stat_params", statParams);
    }

    /** Records that the card was shown. */
    public void recordExposure() {
        // A new map for each call, so one exposure's keys never carry into the next.
        Map<String, String> map = new HashMap<>();
        map.put("bid", bid);
        map.put("origin", origin);
        RDM.stat("event_exposure", map, context);
    }

    public void setBookInfo(EndPageBookInfo bookInfo) {
        this.bookInfo = bookInfo;
    }

    /**
     * Same value as getBookId; both read bid.
     */
    public String getDataId() {
        return bid;
    }

    public String getBookId() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    /** The line above the book. */
    public String getTitle() {
        // Reads sname, which setTitle does not change, so setTitle("X") leaves getTitle as it was.
        return sname;
    }

    /** The book's name, the answer's "title". */
    public void setTitle(String title) {
        // Writes bookName, which getBookName returns.
        this.bookName = title;
    }

    public String getBookName() {
        return bookName;
    }

    public String getContent() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setTotalWords(String totalWords) {
        this.totalWords = totalWords;
    }

    /** The book's length, e.g. "12万字"; "" when unknown. */
    public String getTotalWordsText() {
        // Appends the unit to whatever was set: "35万" gives "35万字"; empty or null gives "".
        return TextUtils.isEmpty(totalWords) ? "" : totalWords + "字";
    }

    public void setCategoryLevel2Name(String name) {
        this.categoryLevel2Name = name;
    }

    public void setCategoryLevel3Name(String name) {
        this.categoryLevel3Name = name;
    }

    /**
     * The level-2 name is the category and the level-3 name the subcategory.
     */
    public String getCategoryName() {
        return categoryLevel2Name;
    }

    public String getSubCategoryName() {
        return categoryLevel3Name;
    }

    public void setSameAuthor(boolean sameAuthor) {
        this.sameAuthor = sameAuthor;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public void setLimitLeftTime(String limitLeftTime) {
        this.limitLeftTime = limitLeftTime;
    }

    public void setXmTag(String xmTag) {
        this.xmTag = xmTag;
    }

    public void setTjTag(String tjTag) {
        this.tjTag = tjTag;
    }

    public int getTagType() {
        return tagType;
    }

    public void setNeedOpenOnePrice(boolean needOpenOnePrice) {
        this.needOpenOnePrice = needOpenOnePrice;
    }

    /** Prices are shown for a book sold at a discount (limit-free at discount 0). */
    public boolean isPriceShown() {
        // Any value below 100 shows prices: 80 does, and so does 0; 100 does not.
        return discount < 100;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getDiscount() {
        return discount;
    }

    /** "1": the discount is a rate (e.g. 80 is 8折). */
    public String getDiscountType() {
        return "1";
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public boolean hasCustomPrice() {
        // A set discountPrice is the price the card shows; empty means none.
        return !TextUtils.isEmpty(discountPrice);
    }

    public String getCustomPrice() {
        return discountPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setStatParams(String statParams) {
        this.statParams = statParams;
    }

    public void setAlg(String alg) {
        this.alg = alg;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    /** The book's page. */
    public String getClickUrl() {
        // The bid is appended as it stands, so bid "123" gives "...detail?bid=123".
        return "uniteqqreader://nativepage/book/detail?bid=" + bid;
    }
}
