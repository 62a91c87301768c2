/*
 * Builds the tab list and the rank item list of a rank category page from server JSON. buildUrl
 * picks one of two endpoints from the key_month_vip argument. parseJson fills the lists from a
 * fresh response, while copyFrom rebuilds them from dataJson after the base copy and keeps the
 * other page's first tab. Both set abTestFlag from PageConfig.abTestMode, which forces 0 or 1 or,
 * at -1, takes it from the data; with flag 0 the ranks are folded into one grouped tab and listed
 * in rankItems, otherwise each rank becomes its own tab.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RankCategoryPage extends BaseCardPage {

    /**
     * 0 means ranks sit under a single grouped tab; any other value means each rank is added as a
     * tab.
     */
    public int abTestFlag;
    public List<RankTab> primaryTabs = new ArrayList<>();
    public List<RankTab> rankItems = new ArrayList<>();

    public RankCategoryPage(Bundle bundle) {
        super(bundle);
    }

    @Override
    public String buildUrl(Bundle bundle) {
        // Reads the arguments field rather than the bundle parameter; true selects the month rank
        // endpoint, otherwise the operation endpoint.
        boolean z = arguments.getBoolean("key_month_vip", false);
        UrlBuilder builder = new UrlBuilder(arguments);
        return builder.build(UrlConfig.BASE_URL, z ? "queryMonthRank?" : "queryOperation?");
    }

    public void addTab(RankTab tabItem) {
        primaryTabs.add(tabItem);
    }

    public int getAbTestFlag() {
        return abTestFlag;
    }

    public List<RankTab> getTabs() {
        return primaryTabs;
    }

    public List<RankTab> getRankItems() {
        return rankItems;
    }

    @Override
    public void copyFrom(NativeBasePage other) {
        super.copyFrom(other);
        try {
            if (!TextUtils.isEmpty(dataJson)) {
                // Any abTestMode other than -1, 0 or 1 leaves abTestFlag at its previous value.
                switch (PageConfig.abTestMode) {
                    case -1:
                        abTestFlag = new JSONObject(dataJson).optInt("abTestFlag");
                        break;
                    case 0:
                        abTestFlag = 0;
                        break;
                    case 1:
                        abTestFlag = 1;
                        break;
                }

                JSONArray jsonArray = new JSONObject(dataJson).optJSONArray("rank");
                if (jsonArray != null) {
                    int count = jsonArray.length();
                    // Tabs are rebuilt from scratch on each copy, in a fixed order: the other
                    // page's first tab, the label tab, the grouped rank tab when the flag is 0,
                    // then each rank when it is not.
                    getTabs().clear();

                    // Casts other without a check, so other must be a RankCategoryPage or a
                    // ClassCastException follows.
                    List<RankTab> mNewsTab = ((RankCategoryPage) other).getTabs();
                    if (mNewsTab != null && mNewsTab.size() > 0){
                        addTab(mNewsTab.get(0));
                    }

                    // Reads label from dataObject rather than from the JSON parsed from dataJson;
                    // no category tab is built on this path.
                    JSONObject categoryObj = dataObject.optJSONObject("label");
                    if (categoryObj != null) {
                        RankTab category = new RankTab();
                        category.parseData(categoryObj);
                        category.setActionTag("all_label");
                        addTab(category);
                    }
                    if (abTestFlag == 0 && count > 0) {
                        RankTab firstRank = new RankTab();
                        firstRank.setTitle("排行榜");
                        // The grouped tab carries the first rank's actionTag and actionId.
                        firstRank.setActionTag(jsonArray.getJSONObject(0).optString("actionTag"));
                        firstRank.setType("rank");
                        firstRank.setActionId(jsonArray.getJSONObject(0).optLong("actionId"));
                        firstRank.setShowFlag("y");
                        firstRank.setTimestamp(0L);
                        firstRank.setLevel(1);
                        addTab(firstRank);
                    }
                    // Only cleared when a rank array is present; without one, the old items stay.
                    rankItems.clear();
                    if (count > 0) {
                        for (int i = 0; i < count; ++i) {
                            if (jsonArray.get(i) == null) {
                                continue;
                            }
                            JSONObject json = jsonArray.getJSONObject(i);
                            RankTab tab = new RankTab();
                            tab.parseData(json);
                            if (abTestFlag == 0) {
                                rankItems.add(tab);
                            } else {
                                addTab(tab);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // A JSONException anywhere stops the rebuild midway, leaving whatever tabs and items
            // were added before it.
            e.printStackTrace();
        }
    }

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        try {
            switch (PageConfig.abTestMode) {
                case -1:
                    // Unlike the other reads in this method, the flag comes from dataJson, not
                    // from the json argument.
                    abTestFlag = new JSONObject(dataJson).optInt("abTestFlag");
                    break;
                case 0:
                    abTestFlag = 0;
                    break;
                case 1:
                    abTestFlag = 1;
                    break;
            }

            // Tab order is category, label, grouped rank tab (flag 0 only), then each rank when
            // the flag is not 0; with flag 0 and three ranks the page ends with up to three tabs
            // and three rankItems.
            getTabs().clear();
            JSONObject categoryObj = json.optJSONObject("category");
            JSONArray jsonArray = json.optJSONArray("rank");
            if (categoryObj != null) {
                RankTab category = new RankTab();
                category.parseData(categoryObj);
                category.setActionTag("all_category");
                addTab(category);
            }
            JSONObject labelObj = json.optJSONObject("label");
            if (labelObj != null) {
                RankTab category = new RankTab();
                category.parseData(labelObj);
                category.setActionTag("all_label");
                addTab(category);
            }
            if (abTestFlag == 0 && jsonArray != null && jsonArray.length() > 0) {
                RankTab ranks = new RankTab();
                ranks.setTitle("排行榜");
                ranks.setActionTag(jsonArray.getJSONObject(0).optString("actionTag"));
                ranks.setActionId(jsonArray.getJSONObject(0).optLong("actionId"));
                ranks.setType("rank");
                ranks.setShowFlag("y");
                ranks.setTimestamp(0L);
                ranks.setLevel(1);
                addTab(ranks);
            }
            // Without a rank array, rankItems keeps its earlier contents.
            if (jsonArray != null) {
                int count = jsonArray.length();
                rankItems.clear();
                if (count > 0) {
                    for (int i = 0; i < count; ++i) {
                        if (jsonArray.get(i) == null) {
                            continue;
                        }
                        JSONObject obj = jsonArray.getJSONObject(i);
                        RankTab item = new RankTab();
                        item.parseData(obj);
                        if (abTestFlag == 0) {
                            rankItems.add(item);
                        } else {
                            addTab(item);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // As in copyFrom, a parse error leaves the lists partly rebuilt.
            e.printStackTrace();
        }
    }
}
