/*
 * Holds the data for an end-page book card. fillFromJson copies a server JSON object into the
 * inherited setters and builds a summary line from them. collect adds card-level keys to the
 * statistics data set. collect dereferences bookInfo, so it must not run before a book info has
 * been set. summary starts empty and changes only when at least one summary part is present.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.readpage.business.endpage.contract.EndPageBookInfo;
import com.qq.reader.statistics.data.DataSet;

import org.json.JSONObject;

/**
 * 书籍卡片的统计数据收集，并根据接口数据拼出简介文案
 */
public class EndPageBookStat extends BaseStatCollector {

    public String summary = "";

    public EndPageBookStat(Context context) {
        super(context);
    }

    @Override
    public void collect(DataSet dataSet) {
        super.collect(dataSet);
        // The book's net id is sent as text under pdid, and dt is always "bid".
        dataSet.put2("pdid", String.valueOf(bookInfo.getBookNetId()));
        dataSet.put2("cl", columnId);
        dataSet.put2("dt", "bid");
        dataSet.put2("did", getDataId());
    }

    public String getSummary() {
        return summary;
    }

    public void fillFromJson(JSONObject data, EndPageBookInfo bookInfo) {
        // A null object leaves every field, and the summary, as they were.
        if (data == null) return;

        sname = data.optString("sname");
        setBookInfo(bookInfo);
        // The cover URL is derived from the numeric bid, and optLong gives 0 when bid is missing.
        setCoverUrl(Utility.getCoverUrl(data.optLong("bid")));
        setTotalWords(data.optString("totalWords"));
        setCategoryLevel3Name(data.optString("catel3name"));
        setCategoryLevel2Name(data.optString("catel2name"));
        setBid(data.optString("bid"));
        setTitle(data.optString("title"));
        setAuthor(data.optString("author"));
        setSameAuthor(data.optBoolean("sameAuthor"));
        setIntro(data.optString("intro"));
        setFree(data.optInt("free"));
        setLimitLeftTime(data.optString("limitLeftTime"));
        setXmTag(data.optString("xmtag"));
        setTjTag(data.optString("tjtag"));
        setNeedOpenOnePrice(data.optBoolean("needOpenOnePrice", false));
        setDiscountPrice(data.optString("discountPrice"));
        setOriginalPrice(data.optString("originalPrice"));
        setDiscount(data.optInt("discount"));

        // stat_params is kept whole as JSON text, and alg and origin are also pulled out of it.
        JSONObject extJson = data.optJSONObject("stat_params");
        if (extJson != null) {
            setStatParams(extJson.toString());
            setAlg(extJson.optString("alg"));
            setOrigin(extJson.optString("origin"));
        }
        // 按 form 拼接简介，各项以“·”分隔
        StringBuilder summary = new StringBuilder();
        // Form 0 uses author, category and word count. Form 1 uses author and subcategory. Any
        // other form adds nothing. optInt gives 0 when form is missing, so the first layout
        // applies.
        int form = data.optInt("form");
        if (form == 0) {
            if (!TextUtils.isEmpty(getAuthor())) {
                summary.append(getAuthor()).append("·");
            }
            if (!TextUtils.isEmpty(getCategoryName())) {
                summary.append(getCategoryName()).append("·");
            }
            if (!TextUtils.isEmpty(getTotalWordsText())) {
                summary.append(getTotalWordsText()).append("·");
            }
        } else if (form == 1) {
            if (!TextUtils.isEmpty(getAuthor())) {
                summary.append(getAuthor()).append("·");
            }
            if (!TextUtils.isEmpty(getSubCategoryName())) {
                summary.append(getSubCategoryName()).append("·");
            }
        }
        // When no part was appended, the field keeps its earlier value.
        if (summary.length() > 0) {
            // Drops the trailing separator. For example, author "A" and category "B" build "A·B·",
            // which becomes "A·B".
            summary.deleteCharAt(summary.length() - 1);
            this.summary = summary.toString();
        }
    }

}
