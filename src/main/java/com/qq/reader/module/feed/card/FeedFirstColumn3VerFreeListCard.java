/*
 * Feed card listing three free books at a time from a server "bookList", with a title, an optional
 * push-name line and a "more" link. parseData fills the book list and title data and accepts the
 * card only with at least three books. attachView fills three book views starting at mShownIndex,
 * wrapping around the list, and records which books were shown. change moves that window forward
 * by three so the next attach shows the following books. Each attach reports column, item and
 * algorithm exposure.
 */
package com.qq.reader.module.feed.card;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.common.stat.commstat.StatisticsManager;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.impl.CardTitle;
import com.qq.reader.module.bookstore.qnative.card.impl.SingleFreeBookInfo;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BookItem;
import unnamed.CardStatInfo;
import unnamed.ReaderNavigator;
import unnamed.ViewFinder;

public class FeedFirstColumn3VerFreeListCard extends FeedMultiClickBaseCard {
    private CardTitle cardTitle;
    private String mTitle;
    private TextView columnDes;
    private ArrayList<JSONObject> jsonObjectArrayList = new ArrayList<>();
    /**
     * Push-name lines for the title; mCurPushNameIndex picks which one is shown.
     */
    private ArrayList<String> mPushNames = new ArrayList<>();
    private ArrayList<BookItem> mBookItems = new ArrayList<>();
    private boolean mAttached = false;
    private int mCurPushNameIndex = 0;
    /**
     * Start of the three-book window in mBookItems, reset to 0 whenever a new non-empty book list
     * is parsed.
     */
    private int mShownIndex;
    /**
     * Books put on screen by the last attachView, read by statAlgExpore.
     */
    private List<BookItem> mShownItems = new ArrayList<BookItem>();

    public FeedFirstColumn3VerFreeListCard(NativeBasePage bindPage, String cardTag) {
        super(bindPage, cardTag);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.feed_column_3ver_list_free_card_layout;
    }

    /**
     * Returns the container's child views only when jsonObjectArrayList has entries; otherwise it
     * returns an empty list.
     */
    @Override
    public ArrayList<View> getViews() {
        ArrayList<View> views = new ArrayList<View>();
        if (jsonObjectArrayList.size() > 0) {
            ViewGroup viewContainer = ViewFinder.find(getCardRootView(), R.id.view_container);
            int childCount = viewContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                views.add(viewContainer.getChildAt(i));
            }
        }
        return views;
    }

    @Override
    public boolean swipeEnable() {
        return false;
    }

    /**
     * Builds one comma-joined string of bookId:1|alg| entries for the shown books and sends it as
     * event_feed_exposure. For example, books 11 (alg a) and 12 (alg b) give "11:1|a|,12:1|b|".
     */
    private void statAlgExpore() {
        int count = mShownItems.size();
        StringBuilder exposureBuilder = new StringBuilder();
        for (int i = 0; i < count; ++i) {
            BookItem item = mShownItems.get(i);
            long bookId = item.getBookId();
            String alg_id = item.getAlg();
            if (i == 0) {
                exposureBuilder.append(bookId).append(":")
                        .append(1)
                        .append("|").append(alg_id).append("|");
            } else {
                exposureBuilder.append(",").append(bookId).append(":")
                        .append(1)
                        .append("|").append(alg_id).append("|");
            }
        }
        HashMap<String, String> alg_expore_params = new HashMap<>();
        alg_expore_params.put("event_feed_exposure", exposureBuilder.toString());
        StatisticsManager.getInstance().onEvent("event_feed_exposure", alg_expore_params);
    }


    /**
     * Column exposure is reported first. mShownItems is rebuilt on every attach, so the algorithm
     * exposure at the end covers only the books from this attach.
     */
    @Override
    public void attachView() {
        statColumnExposure();
        mAttached = true;
        cardTitle = ViewFinder.find(getCardRootView(), R.id.card_title);
        if (mPushNames.size() > 0) {
            cardTitle.setCardTitle(0, mTitle, mPushNames.get(mCurPushNameIndex), null);
        } else {
            cardTitle.setCardTitle(0, mTitle, "", null);
        }

        List<SingleFreeBookInfo> bookInfoList = new ArrayList<SingleFreeBookInfo>();

        SingleFreeBookInfo bodyLayout1 = ViewFinder.find(getCardRootView(), R.id.body_layout_1);
        bookInfoList.add(bodyLayout1);

        SingleFreeBookInfo bodyLayout2 = ViewFinder.find(getCardRootView(), R.id.body_layout_2);
        bookInfoList.add(bodyLayout2);

        SingleFreeBookInfo bodyLayout3 = ViewFinder.find(getCardRootView(), R.id.body_layout_3);
        bookInfoList.add(bodyLayout3);
        mShownItems.clear();
        // Fills three slots from mShownIndex, wrapping to the start; with 5 books and mShownIndex
        // 3, the slots show books 3, 4 and 0. A slot whose view is missing is skipped without
        // advancing j.
        int j = mShownIndex;
        for (int i = 0; i < 3; i++) {
            SingleFreeBookInfo singleInfo = bookInfoList.get(i);
            if (singleInfo != null) {
                final BookItem book = mBookItems.get(j);

                singleInfo.setBookInfo(book);

                statItemExposure("bid", String.valueOf(book.getBookId()), i);
                final int index = i;
                singleInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToDetail(book, index);
                    }
                });

                mShownItems.add(book);
                j++;
                if (j >= mBookItems.size()) {
                    j = 0;
                }

            }
        }

        // The more button is shown only when a qurl was parsed. Its click is recorded before the
        // link opens, and failures are logged.
        View more = ViewFinder.find(getCardRootView(), R.id.localstore_moreaction);
        if (more != null) {
            if (TextUtils.isEmpty(mQURL)) {
                more.setVisibility(View.GONE);
            } else {
                more.setVisibility(View.VISIBLE);
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            statItemClick("jump", null, -1);
                            URLCenter.excuteURL(getEvnetListener().getFromActivity(), mQURL, null);
                        } catch (Exception e) {
                            Logger.w("FeedFirstColumn3VerFreeListCard", e.getMessage());
                        }
                    }
                });
            }
        }

        statAlgExpore();
    }

    /**
     * Moves the window forward by three and restarts at 0 once it passes the end, so with 5 books
     * it goes 0, 3, 0. The new window takes effect on the next attachView.
     */
    public void change() {
        mShownIndex += 3;
        if (mShownIndex >= mBookItems.size()) {
            mShownIndex = 0;
        }

    }

    /**
     * Records the click with the book id and slot index, then opens the book detail with the
     * book's stat params. Exceptions are logged, not thrown.
     */
    private void goToDetail(BookItem book, int index) {
        try {
            statItemClick("bid", String.valueOf(book.getBookId()), index);
            ReaderNavigator.goBookDetail(getEvnetListener().getFromActivity(), String.valueOf(book.getBookId()), book.getStatParamString(),
                    null, null);
        } catch (Exception ex) {
            Logger.e("FeedFirstColumn3VerListCard", ex.getMessage());
        }
    }

    /**
     * Reads everything from the "content" object, and rejects the card when that object is
     * missing.
     */
    @Override
    public boolean parseData(JSONObject json) throws Exception {
        if (json == null) {
            return false;
        }

        JSONObject dataJsonObj = json.optJSONObject("content");
        if (dataJsonObj == null) {
            return false;
        }
        mTitle = dataJsonObj.optString("title");
        mQURL = dataJsonObj.optString("qurl");
        mCardStatInfo = new CardStatInfo(dataJsonObj.optString("cid"));
        // Push names are appended to whatever the list already holds.
        JSONArray pushNames = dataJsonObj.optJSONArray("pushName");
        if (pushNames != null && pushNames.length() > 0) {
            for (int i = 0; i < pushNames.length(); i++) {
                mPushNames.add(pushNames.getString(i));
            }
        }
        // A missing or empty bookList keeps the previous books and window. A non-empty one
        // replaces them and restarts the window at 0.
        JSONArray blocks = dataJsonObj.optJSONArray("bookList");
        if (blocks != null) {
            int blockSize = blocks.length();
            if (blockSize > 0) {
                JSONObject block;
                if (mBookItems.size() > 0) {
                    mBookItems.clear();
                }
                mShownIndex = 0;
                for (int i = 0; i < blockSize; i++) {
                    block = blocks.getJSONObject(i);
                    BookItem bookItem = new BookItem();
                    bookItem.parseData(block);
                    mBookItems.add(bookItem);
                }
            }
        }
        // At least three books are required, which is the number of slots attachView fills.
        return mBookItems != null && mBookItems.size() >= 3;

    }

    /**
     * Empty; clicks are handled by the listeners set in attachView.
     */
    @Override
    public void doClick(View view) {

    }


}
