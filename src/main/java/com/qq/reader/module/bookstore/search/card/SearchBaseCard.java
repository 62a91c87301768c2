package com.qq.reader.module.bookstore.search.card;

import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import java.util.HashMap;
import java.util.Map;

import unnamed.ExchangeController;
import unnamed.RemoteLogInfo;

/**
 * A card of the search results (SearchCardFactory makes it from its "cardtype"): the key it was
 * found for, its type, the result page it came on (pageNo) and its place on the page, and the
 * statistics it reports (mSearchStatData, the card's remote log; mLogMap, the values of its events).
 */
public abstract class SearchBaseCard extends BaseCard {
    public String mSearchKey;
    public int mSearchCardType;
    public int mPageNo = 1;
    /** The card's place among the page's cards (SearchResultPage.prepareCards). */
    public int mShowIndexOnPage;
    public RemoteLogInfo mSearchStatData;
    public Map<String, String> mLogMap = new HashMap<String, String>();

    public SearchBaseCard(NativeBasePage page, String searchKey) {
        super(page, "search");
        setSearchKey(searchKey);
    }

    public void setSearchKey(String searchKey) {
        mSearchKey = searchKey;
        mLogMap.put("key", searchKey);
    }

    public String getSearchKey() {
        return mSearchKey;
    }

    public void setSearchCardType(int type) {
        mSearchCardType = type;
        mLogMap.put("cardtype", String.valueOf(type));
    }

    public int getSearchCardType() {
        return mSearchCardType;
    }

    public void setPageNo(int pageNo) {
        mPageNo = pageNo;
    }

    public int getPageNo() {
        return mPageNo;
    }

    /** The controller of the card's entrance when it is swapped in; a search card has none. */
    public ExchangeController getExchangeContoller() {
        return null;
    }

    /** Whether the card may join the results: only a card that found something. */
    public static boolean isJoinFilter(SearchBaseCard card) {
        return card != null && card.mOrginCardJsonOjb != null;
    }

    /** Whether the page already shows a card of the same type filled from the same data. */
    public boolean isExistsInPage(NativeBasePage page) {
        for (BaseCard card : page.getCards()) {
            if (card != this && card instanceof SearchBaseCard && ((SearchBaseCard) card).mSearchCardType == mSearchCardType
                    && String.valueOf(card.mOrginCardJsonOjb).equals(String.valueOf(mOrginCardJsonOjb))) {
                return true;
            }
        }
        return false;
    }

    /** The card is bound to its view: it is shown, so its exposure is told. */
    @Override
    public void attachView() {
        expose();
    }

    /** The card is shown to the user. */
    public void expose() {
    }
}
