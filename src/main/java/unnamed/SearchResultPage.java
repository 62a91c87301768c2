package unnamed;

import android.net.Uri;
import android.os.Bundle;

import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.search.NativePageFragmentForSearch;
import com.qq.reader.module.bookstore.search.SearchParam.CommonBookSearchParamCollection;
import com.qq.reader.module.bookstore.search.SearchParam.ISearchParamCollection;
import com.qq.reader.module.bookstore.search.SearchTabInfo;
import com.qq.reader.module.bookstore.search.card.SearchBaseCard;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of a search's results (page name "search"): its URL is the search's protocol URL
 * (searchParamSearchMode) with the key ("searchParams"), the page number ("searchpageNO") and
 * where the page starts ("nextstart"). The answer gives the cards (SearchCardFactory, by their
 * "cardtype"), the pages there are, the related words shown under the list, and the book or link
 * the key names, shown in a dialog.
 */
public class SearchResultPage extends BaseCardPage {
    /** 0: books were searched; 1: another kind of result. Not NativeBasePage's load type of the same name. */
    public int pageType;
    public String searchKey;
    public int pageNo;
    public int totalPage;
    public int nextStart;
    /** 1: a book's title is the key exactly. */
    public int exact;
    /** How the related words show: 0 none, 1 the "not found" entry, 2 the words. */
    public int recommendState;
    /** The related words, each its JSON object as text. */
    public ArrayList<String> recommendWords = new ArrayList<String>();
    public BookActionInfo bookActionInfo;
    public LinkInfo linkInfo;
    public SearchTabInfo searchTabInfo;

    public SearchResultPage(Bundle arguments) {
        super(arguments);
    }

    @Override
    public String buildUrl(Bundle arguments) {
        ISearchParamCollection collection = (ISearchParamCollection) arguments.getSerializable("searchParamSearchMode");
        if (collection == null) {
            collection = new CommonBookSearchParamCollection();
        }
        pageNo = arguments.getInt("searchpageNO", 1);
        return collection.getSearchProtocolURL() + "key=" + Uri.encode(arguments.getString("searchParams", ""))
                + "&pageNo=" + pageNo + "&nextstart=" + arguments.getInt("nextstart", 0)
                + "&type=" + collection.getSearchType();
    }

    @Override
    public void parseJson(JSONObject jsonObject) {
        super.parseJson(jsonObject);
        pageType = jsonObject.optInt("pagetype", 0);
        searchKey = jsonObject.optString("key");
        totalPage = jsonObject.optInt("totalpage", 1);
        nextStart = jsonObject.optInt("nextstart");
        exact = jsonObject.optInt("exact");
        recommendState = jsonObject.optInt("recommendstate");
        pageIndex = pageNo;
        recommendWords = new ArrayList<String>();
        JSONArray words = jsonObject.optJSONArray("recommendwords");
        for (int i = 0; words != null && i < words.length(); i++) {
            recommendWords.add(String.valueOf(words.opt(i)));
        }
        JSONObject action = jsonObject.optJSONObject("bookaction");
        if (action != null) {
            bookActionInfo = new BookActionInfo();
            bookActionInfo.parseFromJson(action);
        }
        JSONObject link = jsonObject.optJSONObject("link");
        if (link != null) {
            linkInfo = new LinkInfo();
            linkInfo.parse(link);
        }
        cards.clear();
        JSONArray cardList = jsonObject.optJSONArray("cards");
        if (cardList != null) {
            for (SearchBaseCard card : SearchCardFactory.buildCards(this, cardList, searchKey)) {
                card.setEventListener(getListener());
                card.setPageNo(pageNo);
                cards.add(card);
            }
        }
    }

    /** Numbers the cards in their order on the page (a card's divider shows below the first). */
    public void prepareCards() {
        for (int i = 0; i < cards.size(); i++) {
            ((SearchBaseCard) cards.get(i)).mShowIndexOnPage = i;
        }
    }

    @Override
    public boolean isMultiPage() {
        return totalPage > 1;
    }

    @Override
    public boolean isLoadComplete() {
        return pageNo >= totalPage;
    }

    /** A following page loaded for this one: its cards join these, and its place and paging are kept. */
    @Override
    public void mergeFrom(BaseCardPage other, boolean refresh) {
        SearchResultPage next = (SearchResultPage) other;
        if (!refresh) {
            for (BaseCard card : next.cards) {
                cards.add(card);
            }
        }
        pageNo = next.pageNo;
        totalPage = next.totalPage;
        nextStart = next.nextStart;
    }

    @Override
    public Class getFragmentClass() {
        return NativePageFragmentForSearch.class;
    }

    @Override
    public boolean supportsRefresh() {
        return false;
    }
}
