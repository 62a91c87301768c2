/*
 * Shared base for feed cards that read a titled item list from server JSON, check there are enough
 * entries to fill the card, and choose which items to show. parseData fills the title and
 * more-link fields and the hidden-tag mask, builds the item list through the subclass hooks
 * getListName and parseItem, then sets the display count and draws random item indices. attachView
 * later decides visibility, draws the title through showTitle, hands the list to showItems and
 * reports exposure. The display count mDispaly, the item list, fixedItemList and
 * showRandomIndexList are the state shared by parsing, drawing and refresh.
 */
package com.qq.reader.module.feed.card;

import android.text.TextUtils;
import android.view.View;

import com.qq.reader.R;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.module.bookstore.qnative.card.cardtitle.UnifyCardTitle;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.feed.data.impl.FeedBaseCard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseFeedPage;
import unnamed.CardConstants;
import unnamed.CardItem3;
import unnamed.CardStatInfo;
import com.qq.reader.component.logger.Logger;
import unnamed.ViewFinder;

public abstract class FeedCommonBaseCard extends FeedBaseCard {

    /**
     * JSON keys read by parseData: the card title, the right-side "more" text, its jump link, and
     * the extra object stored in ext_info.
     */
    private static final String JSON_KEY_TITLE_TEXT = "title";
    private static final String JSON_KEY_TITLE_MORE_TEXT = "topDesc";
    private static final String JSON_KEY_TITLE_MORE_QURL = "qurl";
    private static final String JSON_KEY_INDEX_MORE_PARAMS = "ext_info";

    public String titleMoreStr;
    public String titleMoreQurl;

    public List<CardItem3> fixedItemList = new ArrayList<>();  // 固定出现的item放在这里
    public int[] showRandomIndexList; // 随机展现的item索引值在这里

    public int firstLevelStyle;
    public int secondLevelStyle;

    public FeedCommonBaseCard(NativeBasePage bindPage, String cardTag, int firstLevelStyle, int secondLevelStyle) {
        super(bindPage, cardTag);
        this.firstLevelStyle = firstLevelStyle;
        this.secondLevelStyle = secondLevelStyle;
    }

    /**
     * Slots left for random items after the fixed ones are counted. For example, mDispaly 6 with
     * no fixed items gives 6, and 6 or more fixed items give zero or less.
     */
    private int getRandomItemCount() {
        return mDispaly - fixedItemList.size();
    }

    /**
     * Refills showRandomIndexList with randomCount indices into the parsed item list, using
     * getRandomListIndex. When no random slots remain or the list is empty, the previous array is
     * left as it was, which is null on a first parse.
     */
    private void initRandomItem() {
        int randomCount = getRandomItemCount();
        if (randomCount <= 0) {
            return;
        }

        int containerCount = getItemList().size();
        if (containerCount == 0) {
            return;
        }

        showRandomIndexList = getRandomListIndex(randomCount, containerCount, false);
    }

    /**
     * Subclass hook that turns one JSON entry into an item; returning null skips that entry.
     */
    public abstract CardItem3 parseItem(int index, JSONObject jItem);

    /**
     * Key of the JSON array in the card data that holds the items.
     */
    public abstract String getListName();

    // 是否随机起始位置
    public boolean isRandomStartPos(){
        return true;
    }

    // 默认显示
    public void showDefault() {
    }

    /**
     * Rebuilds the item list from the array named by getListName. It returns false when the list
     * or array is missing or the array has fewer entries than mDispaly, so a card that needs 6
     * items and gets 5 is rejected. A non-object entry stops parsing with false but keeps the
     * items added before it.
     */
    private boolean parseItemListData(JSONObject itemListJsonObj) {
        List<CardItem3> itemList = getItemList();
        if (itemList == null) {
            return false;
        }
        itemList.clear();

        Logger.i("FindPageEntranceCard", "FindPageEntranceCard---itemListJsonObj=" + itemListJsonObj);
        Logger.i("FindPageEntranceCard", "FindPageEntranceCard---listname=" + getListName());

        JSONArray jArray = itemListJsonObj.optJSONArray(getListName());
        if (jArray == null) {
            return false;
        }
        int containerCount = jArray.length();
        if (containerCount <= 0 || containerCount < mDispaly) {
            return false;
        }

        for (int i = 0; i < containerCount; ++i) {
            JSONObject jItem = null;
            try {
                jItem = jArray.getJSONObject(i);
            } catch (JSONException e) {
                return false;
            }
            CardItem3 item = parseItem(i, jItem);
            if (item != null) {
                addItem(item);
            }
        }

        return true;
    }

    public void parseExtra(JSONObject jsonObj) {
    }

    /**
     * Order matters here. mDispaly must come from getMinShowItemCount before parseItemListData,
     * which rejects shorter lists, and the random indices are drawn last, once the list is final.
     * If the list fails to parse, the result is whatever isNeedShowDefault returns, which is false
     * by default.
     */
    @Override
    public boolean parseData(JSONObject json) throws Exception {
        mDispaly = getMinShowItemCount();

        titleMoreStr = json.optString(JSON_KEY_TITLE_MORE_TEXT, null);
        titleMoreQurl = json.optString(JSON_KEY_TITLE_MORE_QURL, null);
        mServerTitle = json.optString(JSON_KEY_TITLE_TEXT);
        ext_info = json.optJSONObject(JSON_KEY_INDEX_MORE_PARAMS);
        mConfigTitle = getDefaultTitleStr();
        parseExtra(json);

        parseExcludeTag(json);  // 通告需要隐藏的标签

        if (!parseItemListData(json)) {
            return isNeedShowDefault();
        }

        // A minimum of zero or less means the card shows everything, so the display count becomes
        // the parsed item count.
        if (mDispaly <= 0) {
            mDispaly = getItemList().size();
        }

        if (!isRandomStartPos()) { // 如果重新请求生成，从第一个开始
            setmLastRandomEndPos(getItemList().size() - 1);
        }
        initRandomItem();
        return true;

    }

    /**
     * Replaces the stat info with one built from the card's cid and records that cid as the column
     * id, but only when cid is non-empty.
     */
    @Override
    public void analysisStatData(JSONObject root) {
        super.analysisStatData(root);
        String cid = root.optString("cid");
        if (!TextUtils.isEmpty(cid)) {
            mCardStatInfo = new CardStatInfo(cid);
            setColumnId(cid);
        }
    }

    public String getDefaultTitleStr(){
        return null;
    }

    public boolean isNeedShowDefault(){
        return false;
    }

    public abstract int getMinShowItemCount();

    /**
     * Binds the shared title view, which is hidden when there is no title. The right part shows
     * titleMoreStr when present, otherwise the more action's title, and it is hidden when neither
     * exists.
     */
    public void showTitle() {
        final UnifyCardTitle cardTitle = ViewFinder.find(getCardRootView(), R.id.layout_card_title);
        if (cardTitle == null) {
            return;
        }

        if (TextUtils.isEmpty(mShowTitle)) {
            cardTitle.setVisibility(View.GONE);
            return;
        }
        cardTitle.setVisibility(View.VISIBLE);
        cardTitle.setTitle(mShowTitle);

        cardTitle.setRightPartVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(titleMoreStr)) {
            if (mMoreAction == null ||
                    TextUtils.isEmpty(mMoreAction.title)) {
                cardTitle.setRightPartVisibility(View.GONE);
                return;
            }
            cardTitle.setRightText(mMoreAction.title);
        } else {
            cardTitle.setRightText(titleMoreStr);
        }

        // On click, the more action is used whenever it exists, even if a server more-link is set.
        // titleMoreQurl is opened only when mMoreAction is null and titleMoreStr is non-empty.
        cardTitle.setRightIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    statItemClick(cardTitle.getRightTextValue(),
                            "", "", -1);
                    if (TextUtils.isEmpty(titleMoreStr) || mMoreAction != null) {
                        mMoreAction.execute(getEvnetListener());
                        return;
                    }
                    URLCenter.excuteURL(getEvnetListener().getFromActivity(), titleMoreQurl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void showExtra() {

    }

    /**
     * Shows the card only when the item list plus the fixed items reach mDispaly and are above
     * zero. Otherwise it shows the default view or hides the root.
     */
    @Override
    public void attachView() {
        if (getCardRootView() == null) {
            return;
        }
        List<CardItem3> itemList = getItemList();
        if (itemList == null || (itemList.size() + fixedItemList.size()) < mDispaly ||
                itemList.size() + fixedItemList.size() <= 0) {
            if (isNeedShowDefault()) {
                showDefault();
            } else {
                getCardRootView().setVisibility(View.GONE);
            }
            return;
        }
        getCardRootView().setVisibility(View.VISIBLE);
        showTitle();
        showItems(itemList);
        showExtra();
        // With attach-time exposure, cardExposure reports both the column and the items. Otherwise
        // only the column is reported here, and on a BaseFeedPage only while that page is visible.
        if (isStatItemExposureOnAttach()) {
            cardExposure();
        } else {
            try {
                if (getBindPage() instanceof BaseFeedPage) {
                    if (((BaseFeedPage) getBindPage()).isPageVisible()) {
                        statColumnExposure();
                    }
                } else {
                    statColumnExposure();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public boolean isStatItemExposureOnAttach() {
        return true;
    }

    public abstract void showItems(List<CardItem3> itemList);

    public int getCanShowTag() {
        return getBookCoverType();
    }

    // 通告需要隐藏的标签
    public void parseExcludeTag(JSONObject json) {
        // Starts from every flag and removes each listed value, so excludeSup [a, b] leaves
        // ALL_FLAGS minus a and b. A missing or empty array leaves the stored mask unchanged.
        int canShowTag = CardConstants.ALL_FLAGS;
        JSONArray jExcludeSup = json.optJSONArray("excludeSup");
        if (jExcludeSup == null) {
            return;
        }
        int size = jExcludeSup.length();
        if (size <= 0) {
            return;
        }
        for (int i = 0; i < size; i++) {
            int excludeItem = jExcludeSup.optInt(i);
            canShowTag = CardConstants.removeFlag(canShowTag, excludeItem);
        }
        setBookCoverType(canShowTag);
    }

    public abstract void itemsExposure();

    /**
     * Sends the exposure stats through safeBackgroundRun. On a BaseFeedPage they are sent only
     * while the page is visible, and any exception is printed, not thrown.
     */
    @Override
    public void cardExposure() {
        safeBackgroundRun(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getBindPage() instanceof BaseFeedPage) {
                        BaseFeedPage page = (BaseFeedPage) getBindPage();
                        if (page != null && page.isPageVisible()) {
                            statColumnExposure();
                            itemsExposure();
                        }
                    } else {
                        statColumnExposure();
                        itemsExposure();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * After the base refresh, draws a new set of random indices so the next showItems can pick
     * different items.
     */
    @Override
    public void refresh() {
        super.refresh();
        initRandomItem();
    }

}
