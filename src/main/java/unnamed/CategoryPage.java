/*
 * Builds the request URL for a category listing page from Bundle extras, parses the returned JSON
 * into an optional category summary, and reports card click and exposure statistics. buildUrl
 * stores the filter flag and the last comma-separated action tag as origin, and onCardClick later
 * sends both as stat fields. copyFrom carries those URL-derived fields to another page. parseJson
 * keeps the raw response for getDataObject and parses categoryInfo before handing the JSON to the
 * base class. The fragment class returned depends on a global style setting.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.stat.commstat.StatisticsManager;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.fragment.NativePageFragmentforClassify;
import com.qq.reader.module.bookstore.qnative.fragment.NativePageFragmentforClassify_1;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryPage extends BaseCardPage implements CardListener {
    public JSONObject pageData = null;
    public BookSummary category = null;
    public boolean is101Tag = false;
    public boolean hasFilter = false;
    public String origin;
    public String action;

    public CategoryPage(Bundle bundle) {
        super(bundle);
    }

    @Override
    public String buildUrl(Bundle bundle) {
        action = bundle.getString("KEY_ACTION");
        // The default action is written into the bundle before the UrlBuilder is created from that
        // bundle, but the action field keeps the value read just above.
        if (TextUtils.isEmpty(action)) {
            bundle.putString("KEY_ACTION", "categoryV3");
        }
        hasFilter = bundle.getBoolean("PARA_TYPE_IS_HAVE_FILTER", false);
        UrlBuilder authBuilder = new UrlBuilder(bundle);
        StringBuilder fixedUrlBuilder = new StringBuilder();

        String actionTagStr = bundle.getString("KEY_ACTIONTAG", "");
        // The last tag is the origin
        if (!TextUtils.isEmpty(actionTagStr)) {
            // For "5,12,101" the split gives three parts, so origin becomes "101" and is101Tag is
            // set; the flag is only ever set here, never cleared.
            String[] actionTag = actionTagStr.split(",");
            String origin = actionTag[actionTag.length - 1];
            this.origin = origin;
            if ("101".equals(origin)) is101Tag = true;
        }
        fixedUrlBuilder.append("listDispatch?");

        String actionId = bundle.getString("KEY_ACTIONID");
        if (is101Tag && !"0".equals(actionId)) {
            return authBuilder.build(UrlConfig.CATEGORY_URL,fixedUrlBuilder.toString());
        } else {
            return authBuilder.build(UrlConfig.CATEGORY_URL,fixedUrlBuilder.toString());
        }
    }

    /**
     * Returns null for null input, a missing categoryInfo, or isShow absent or false; otherwise
     * returns a summary typed "cate_id".
     */
    public final BookSummary parseCategory(JSONObject jsonObject) {
        if(null == jsonObject) {
            return null;
        }
        JSONObject categoryInfo = jsonObject.optJSONObject("categoryInfo");
        if(null != categoryInfo) {
            // 是否显示
            boolean isShow = categoryInfo.optBoolean("isShow", false);
            if(isShow) {
                BookSummary category = new BookSummary();
                category.setType("cate_id");
                // 标题
                category.title = categoryInfo.optString("title");
                // 更多字
                category.lastDesc = categoryInfo.optString("lastDesc");
                // 书的bid
                JSONArray bidArray =  categoryInfo.optJSONArray("bids");
                // bids is allocated only for a non-empty array, so an empty or missing array
                // leaves it untouched; optLong turns non-numeric entries into 0 before formatting.
                if(null != bidArray && bidArray.length() > 0) {
                    category.bids = new String[bidArray.length()];
                    for(int index=0; index<bidArray.length(); ++index) {
                        category.bids[index] = formatBid(bidArray.optLong(index));
                    }
                }
                // 更多的qurl
                category.qurl = categoryInfo.optString("qurl");
                category.categoryId = categoryInfo.optString("categoryId");
                category.origin = categoryInfo.optString("origin");
                category.setCategoryId(category.categoryId);
                return category;
            }
        }
        return null;
    }

    /**
     * Parses dataJson again on every call; returns null when parsing fails or there is no "info"
     * object.
     */
    public JSONObject getInfoJson() {
        JSONObject json = null;
        try {
            json = new JSONObject(dataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (json == null) {
            return null;
        }
        return json.optJSONObject("info");
    }


   public final String formatBid(long bid) {
        return Utility.bidToString(bid);
    }

    public BookSummary getCategory() {
        return category;
    }

    public boolean hasTag101() {
        return is101Tag;
    }

    @Override
    public StatInfo createStatInfo(Bundle bundle) {
        String tagStr = bundle.getString("KEY_ACTIONTAG", "");

        // Writes "actionId&tags" before the base call so the base class can read it from the
        // bundle, e.g. id "7" and tags "5,101" give "7&5,101", and both absent give "&".
        bundle.putString("KEY_JUMP_PAGEDID", bundle.getString("KEY_ACTIONID", "") + "&" + tagStr);
        return super.createStatInfo(bundle);
    }

    @Override
    public void copyFrom(NativeBasePage copy) {
        super.copyFrom(copy);
        // The cast throws ClassCastException if copy is another page type; only the three
        // URL-derived fields are copied here, not pageData or category.
        CategoryPage categoryPage = (CategoryPage)copy;
        this.is101Tag = categoryPage.is101Tag;
        this.origin = categoryPage.origin;
        this.hasFilter = categoryPage.hasFilter;
    }

    @Override
    public void parseJson(JSONObject json) {
        // Null input is ignored entirely, so pageData, category and base-class state keep their
        // earlier values.
        if(null == json) {
            return;
        }
        this.pageData = json;
        // The category is parsed before super.parseJson runs.
        category = parseCategory(json);
        super.parseJson(json);
    }

    @Override
    public void onCardClick(Map<String, String> data, long bid) {
        Map<String, String> stat = new HashMap<>();
        // origin is null when no action tag was given; HashMap stores that null as is.
        stat.put("origin", origin);
        // origin2 is "1" when the page was opened with a filter, else "0".
        stat.put("origin2", hasFilter ? "1" : "0");
        stat.put("bid", bid + "");
        RDM.stat("event_Z651", stat, ReaderApplication.getContext());
    }

    @Override
    public void onCardExposure(Map<String, String> data) {
        if (data != null) {
            // Exposure is reported only for non-null data, passing the map unchanged.
            StatisticsManager.getInstance().report("1", data,115,false);
        }
    }

    @Override
    public Class getFragmentClass() {
        // Style 0 selects the first fragment; any other value selects the _1 variant.
        if (AppConfig.classifyPageStyle == 0) {
            return NativePageFragmentforClassify.class;
        } else {
            return NativePageFragmentforClassify_1.class;
        }
    }

    @Override
    public JSONObject getDataObject() {
        return pageData;
    }

    @Override
    public String getPageUrl() {
        return super.getPageUrl();
    }
}
