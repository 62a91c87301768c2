/*
 * Turns one JSON record for a limited free-book offer into a card's view data with a claim button.
 * parseInfo hands the JSON to the inner DiscountInfo and copies its book fields into a
 * BookViewData. It then chooses the button's title, enabled flag, progress text and percent from
 * the claim window in startTime/endTime and from the claimed counts. buildDiscountSpan and
 * buildPriceText supply the button's discount and price text from that parsed info. The window
 * times must be set before parseInfo runs, because they are only read there.
 */
package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;

import org.json.JSONObject;

/**
 * @Description: 书籍限免入口固定样式的卡片
 */
public class BookDiscountItem extends BaseCardItem {

    public int index;

    public int limit;

    /**
     * Epoch milliseconds, compared with System.currentTimeMillis() in parseInfo. With the default
     * 0 for both start and end, parseInfo takes the ended path and leaves the button disabled with
     * no title.
     */
    public long startTime;

    public long endTime;

    /**
     * Created eagerly so the getters read defaults (0 or null) rather than failing before
     * parseInfo has filled it.
     */
    public DiscountInfo info = new DiscountInfo();


    public long getBookId() {
        return info.bookId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getLimit() {
        return limit;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getOrigin() {
        return info.origin;
    }

    public String getAlgorithm() {
        return info.alg;
    }

    public DiscountInfo getInfo() {
        return info;
    }

    @Override
    public void parseInfo(JSONObject olditem) {

        info.parseData(olditem);
        viewData = new BookViewData(String.valueOf(info.bookId));
        viewData.setCover(Utility.getCoverUrl(info.bookId));
        viewData.setTitle(info.title);
        viewData.setIntro(info.cleanIntro);
        viewData.setAuthor(info.author);
        viewData.setFormTag(CardConstants.getFormTag(info.formType, CardConstants.FORM_TAG_DEFAULT));
        viewData.setCategory(info.categoryName);

        // Defaults kept when the window has not started or has already ended: empty progress text,
        // percent -1 and no title.
        String surplusday = "";
        int parentPercent = -1;
        boolean enable = false;
        String title = null;
        // Before startTime the button is enabled with no title; at or after endTime it stays
        // disabled.
        if (System.currentTimeMillis() >= startTime) {
            if (System.currentTimeMillis() < endTime) {
                enable = true;
                // A count at or above total means nothing is left. This also catches total 0 with
                // count 0, so an offer without a quota shows as claimed out and disabled.
                if (info.count >= info.total) {
                    surplusday = info.count + "人已领";
                    title = "已领光";
                    enable = false;
                } else {
                    // Integer percent claimed, e.g. count 37 of total 200 gives 3700 / 200 = 18,
                    // shown as "已领18%" only when both values are positive; otherwise the quota
                    // text is used.
                    if (info.total > 0) {
                        parentPercent = info.count * 100 / info.total;
                    } else {
                        parentPercent = 0;
                    }
                    // Raised to at least 1 so a small share still shows progress, e.g. 1 of 1000
                    // gives 0, which becomes 1.
                    if (parentPercent <= 0) {
                        parentPercent = 1;
                    }
                    if (info.count <= 0 || info.total <= 0) {
                        surplusday = "限量" + info.total + "本";
                    } else {
                        surplusday = "已领" + parentPercent + "%";
                    }
                    // A checked value of 1 disables the button with the already-claimed title; any
                    // other value offers the claim.
                    if (info.checked != 1) {
                        title = "免费领";
                        enable = true;
                    } else {
                        title = "已领取";
                        enable = false;
                    }
                }
            }
        } else {
            enable = true;
        }


        // buildDiscountSpan returns null here when discountType is neither 1 nor 2.
        ButtonBottomData bookPayButton = new ButtonBottomData(6, buildDiscountSpan(), buildPriceText(), title, enable, surplusday, parentPercent);
        bookPayButton.displayType = 10;
        viewData.bottomButton = bookPayButton;

    }


    /**
     * Non-static inner class, so each instance keeps a reference to its BookDiscountItem.
     * parseData reads missing numbers as 0 and missing strings as empty.
     */
    public class DiscountInfo extends CardItem3 {

        public long bookId;
        public int discountType;
        public String discountValue;
        public int total;
        public int count;
        public int checked;
        public String title;
        public String cleanIntro;
        public String author;
        public String categoryName;
        public String chapterPriceSum;
        public int formType;
        public int lastChapterId;
        public int lprice;
        public String alg;
        public String origin;

        @Override
        public void parseData(JSONObject json) {
            bookId = json.optLong("bid");
            discountType = json.optInt("discountType");
            discountValue = json.optString("discountValue");
            total = json.optInt("total", 0);
            count = json.optInt("count", 0);
            checked = json.optInt("checked", 0);
            title = json.optString("title");
            json.optInt("free");
            cleanIntro = json.optString("cleanIntro");
            author = json.optString("author");
            categoryName = json.optString("categorySName");
            chapterPriceSum = json.optString("chapterPriceSum");
            formType = json.optInt("form", 0);
            lastChapterId = json.optInt("lastChapterId", 0);
            lprice = json.optInt("lprice", 0);
            // stat_params is optional; without it alg and origin keep their earlier values, which
            // are null on a fresh instance.
            JSONObject jsonOject = json.optJSONObject("stat_params");
            if (jsonOject != null) {
                alg = jsonOject.optString("alg");
                origin = jsonOject.optString("origin");
            }
            // Overwrites the form value read above, so the result of CardConstants.parseForm is
            // the one kept.
            formType = CardConstants.parseForm(json);
        }

    }


    /**
     * 构建限免type显示
     */

    public final SpannableString buildDiscountSpan() {
        // For type 1 with discountValue "7", the text "限免7天" gets the prefix (0–2) and suffix
        // (3–4) at text_size_class_3 and the value (2–3) at text_size_class_4. Sizes are in pixels
        // because the dip flag is false.
        if (info.discountType == 1) {
            String free = "限免" + info.discountValue + "天";
            SpannableString ss = new SpannableString(free);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(getDimenPx(R.dimen.text_size_class_3), false);
            ss.setSpan(absoluteSizeSpan, free.indexOf("限免"), free.indexOf("限免") + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(getDimenPx(R.dimen.text_size_class_3), false), free.indexOf("天"), free.indexOf("天") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int lastIndex = free.indexOf("天");
            int startIndex = free.indexOf("限免") + 2;
            ss.setSpan(new AbsoluteSizeSpan(getDimenPx(R.dimen.text_size_class_4), false), startIndex, lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ss;
        } else if (info.discountType == 2) {
            String free = info.discountValue + "书币";
            return new SpannableString(free);
        }
        return null;
    }


    /**
     * 构建价格显示
     */
    public final String buildPriceText() {
        String priceText = "";
        // With lprice 0 the text joins chapterPriceSum and lastChapterId; otherwise lprice is read
        // as hundredths, so 1990 gives "19.90元/本".
        if (info.lprice == 0) {
            priceText = info.chapterPriceSum + "书币/" + info.lastChapterId + "章";
        } else {
            double lprices = info.lprice / 100F;
            try {
                // String.format uses the default locale, so some locales print a comma as the
                // decimal mark. On failure the error is logged and the empty string is returned.
                priceText = String.format("%.2f", lprices) + "元/本";
            } catch (Exception e) {
                Logger.e("Error", e.getMessage());
            }
        }
        return priceText;
    }


    /**
     * Converts the dimension to whole pixels, since getDimensionPixelOffset drops any fraction.
     * Resources come from the application, not from a view's context.
     */
    public final int getDimenPx(int resid) {
        int pxSize = ReaderApplication.getApp().getResources().getDimensionPixelOffset(resid);
        return pxSize;
    }
}
