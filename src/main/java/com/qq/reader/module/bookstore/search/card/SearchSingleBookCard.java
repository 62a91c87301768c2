/*
 * Shows one book found for the search key as a card. parseData builds a BookViewData and the
 * card's remote log from the item's "book" object, and attachView binds them to a
 * SingleBookItemView, reports the item's exposure and makes a tap report a click and open the
 * book's detail page. When mKeyName is given, the key is also kept in mLogMap under that name, so
 * the card's events carry it under both "key" and mKeyName.
 */
package com.qq.reader.module.bookstore.search.card;

import android.view.View;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.bookview.SingleBookItemView;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

import unnamed.BookAuthorData;
import unnamed.BookViewData;
import unnamed.ReaderNavigator;
import unnamed.RemoteLogInfo;
import unnamed.ViewFinder;

/**
 * One book found for the key (card type 0): its cover, title, author, category and intro; a tap
 * opens the book's page. keyName is the name under which its events carry the key.
 */
public class SearchSingleBookCard extends SearchBaseCard {

    /**
     * May be null; then the key is logged only under "key".
     */
    private final String mKeyName;
    private BookViewData mBook;

    public SearchSingleBookCard(NativeBasePage nativeBasePage, String searchKey, String keyName) {
        super(nativeBasePage, searchKey);
        mKeyName = keyName;
        // SearchBaseCard's constructor calls the overridden setSearchKey while mKeyName is still
        // null, so that call skips this entry and it has to be put here.
        if (mKeyName != null) {
            mLogMap.put(mKeyName, searchKey);
        }
    }

    @Override
    public void setSearchKey(String searchKey) {
        super.setSearchKey(searchKey);
        if (mKeyName != null) {
            mLogMap.put(mKeyName, searchKey);
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.qr_card_layout_single_book;
    }

    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception {
        JSONObject book = jsonObject.optJSONObject("book");
        // Without a "book" object the card fails to parse and holds no book.
        if (book == null) {
            return false;
        }
        mBook = new BookViewData(book.optString("bid"));
        mBook.bookId = book.optLong("bid");
        mBook.title = book.optString("title");
        mBook.description = book.optString("intro");
        mBook.coverUrl = book.optString("cover");
        mBook.category = book.optString("categoryShortName");
        mBook.bottomData = new BookAuthorData(book.optString("author"), null, 1);
        // The exposure and click reports in attachView take their stat id and params from this
        // log.
        mSearchStatData = new RemoteLogInfo(book.optJSONObject("remotelog_7_0_2"));
        return true;
    }

    @Override
    public void attachView() {
        super.attachView();
        ViewFinder.findView(getCardRootView(), R.id.card_title).setVisibility(View.GONE);
        // The divider stub shows for every card except the one at index 0 on the page.
        ViewFinder.findView(getCardRootView(), R.id.stub_8_dp_divider).setVisibility(mShowIndexOnPage != 0 ? View.VISIBLE : View.GONE);
        SingleBookItemView bookView = (SingleBookItemView) ViewFinder.findView(getCardRootView(), R.id.single_book_content);
        bookView.setViewData(mBook);
        // This is reported on each binding, with the card's place on the page as its position.
        statItemExposure(mSearchStatData.getStatId(), mSearchStatData.getStatParam(), mShowIndexOnPage);
        bookView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statItemClick(mSearchStatData.getStatId(), mSearchStatData.getStatParam(), mShowIndexOnPage);
                ReaderNavigator.openBookDetail(getEvnetListener().getFromActivity(), mBook.getBookId());
            }
        });
    }
}
