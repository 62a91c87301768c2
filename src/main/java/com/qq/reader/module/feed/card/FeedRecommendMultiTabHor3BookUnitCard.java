/*
 * Builds a tabbed card in which each tab is a page of books shown as a horizontal group of three.
 * parseData groups the data array into tabs by each entry's ext_info tabcatname, in the order the
 * names first appear. It parses every entry into a book item styled with the card's first and
 * second level styles. getViewPagerContent then makes one page view per parsed tab, and attachView
 * hides the base card's bottom text.
 */
package com.qq.reader.module.feed.card;

import android.view.View;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.bookview.RecommendGroupOf3HorBookItemView;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BookItem;
import unnamed.ItemInfo2;
import unnamed.ViewFinder;

/**
 * 3本点封面一组类型的卡片
 */
public class FeedRecommendMultiTabHor3BookUnitCard extends FeedMultiTabBaseCard<BookItem> {

    public static final String TAG = "FeedRecommendMultiTabHor3BookUnitCard";
    private static final String JSON_KEY_DATA_LIST = "data";
    /**
     * Maps each tab name to the raw JSON strings of its entries. LinkedHashMap keeps tabs in
     * first-seen order. It is cleared and refilled by each parseData.
     */
    private Map<String, ArrayList<String>> dataList = new LinkedHashMap<String, ArrayList<String>>();

    public FeedRecommendMultiTabHor3BookUnitCard(NativeBasePage bindPage, int firstLevelStyle, int secondLevelStyle) {
        super(bindPage, TAG, firstLevelStyle, secondLevelStyle);
    }

    @Override
    public void attachView() {
        super.attachView();
        View bottomTTv = ViewFinder.find(getCardRootView(), R.id.common_tab_bottom_tv);
        bottomTTv.setVisibility(View.GONE);
    }

    /**
     * Passed to setupStyle as the cover type for every parsed book.
     */
    public int getCanShowTag() {
        return getBookCoverType();
    }

    @Override
    public List<View> getViewPagerContent() {
        List<View> viewPagerContent = new ArrayList<>();
        for (int i = 0; i < mutiTabDatas.size(); i++) {
            viewPagerContent.add(new RecommendGroupOf3HorBookItemView(getEvnetListener().getFromActivity()));
        }
        return viewPagerContent;
    }

    @Override
    public boolean parseData(JSONObject jSONObject) throws Exception {
        if (jSONObject != null) {
            mutiTabDatas.clear();
            dataList.clear();
            JSONArray data = jSONObject.optJSONArray(JSON_KEY_DATA_LIST);
            JSONObject extJson = jSONObject.optJSONObject("ext_info");
            int tabNum = 0, recNum = 0;
            if (extJson != null) {
                tabNum = Integer.parseInt(extJson.optString("tabnum"));
                recNum = Integer.parseInt(extJson.optString("recnum"));
            }
            if (data != null) {
                int length = data.length();

                if (length > 0 && length == tabNum * recNum) {

                    for (int i = 0; i < length; i++) {
                        JSONObject dataItemJson = data.optJSONObject(i).optJSONObject("ext_info");
                        // Entries lacking ext_info are dropped, so a tab can end up with fewer
                        // than recnum books.
                        if (dataItemJson != null) {
                            String sectionName = dataItemJson.optString("tabcatname");
                            if (dataList.containsKey(sectionName)) {
                                dataList.get(sectionName).add(data.optJSONObject(i).toString());
                            } else {
                                ArrayList<String> tempList = new ArrayList<>();
                                tempList.add(data.optJSONObject(i).toString());
                                dataList.put(sectionName, tempList);
                            }
                        }
                    }

                    for (Map.Entry<String, ArrayList<String>> entry : dataList.entrySet()) {
                        FeedMultiTabBaseCard.TabData tabData = new FeedMultiTabBaseCard.TabData();
                        ArrayList<String> temp = entry.getValue();
                        int bookNum = temp.size();
                        if (bookNum > 0) {
                            if (tabData.books.size() > 0) {
                                tabData.books.clear();
                            }
                            tabData.title = entry.getKey();
                            // The tab's category id comes from its first entry only.
                            JSONObject jsonObject = new JSONObject(temp.get(0)).optJSONObject("ext_info");
                            if (jsonObject != null) {
                                tabData.categoryId = jsonObject.optString("tabcatid");
                            }
                            for (int i = 0; i < bookNum; i++) {
                                // Each stored string is parsed back into JSON. The index passed is
                                // the book's position within its own tab.
                                BookItem book = parseBookItem(i, new JSONObject(temp.get(i)));
                                tabData.books.add(book);
                            }
                            mutiTabDatas.add(tabData);
                        }
                        System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
                    }
                }
            }
        }

        isDataRefresh = true;
        return mutiTabDatas != null && mutiTabDatas.size() > 0;
    }


    @Override
    public BookItem parseBookItem(int index, JSONObject bookJson) {
        if (bookJson == null) {
            return null;
        }
        ItemInfo2 itemInfo = new ItemInfo2();
        itemInfo.parseData(bookJson);
        itemInfo.setupStyle(firstLevelStyle, secondLevelStyle, getCanShowTag(), true);

        return itemInfo;
    }
}
