/*
 * Shows three books at a time from a parsed list and rotates through that list on refresh.
 * parseData reads the card JSON into the title, push names, "more" link and mBookItems, then picks
 * a random start index. attachView binds the three book views from that index, wrapping to the
 * start of the list, and fills mShownItems for the algorithm exposure report. cardExposure then
 * posts column and per-book exposure in the background. refresh calls change, which moves the
 * start on by three. parseData must run, and return true, before attachView, because binding reads
 * entries from mBookItems.
 */
package com.qq.reader.module.feed.card;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.reader.R;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.common.stat.commstat.StatisticsManager;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.bookview.SingleBookItemView;
import com.qq.reader.module.bookstore.qnative.card.cardtitle.UnifyCardTitle;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BaseFeedPage;
import unnamed.BookItem;
import unnamed.BookViewData;
import unnamed.CardStatInfo;
import unnamed.ExcludeSupUtil;
import unnamed.ReaderNavigator;
import unnamed.ViewFinder;

public class FeedFirstColumn3VerListCard extends FeedMultiClickBaseCard {
    private static final String TAG = "Column3VerListCard";

    private String mTitle;

    private ArrayList<JSONObject> jsonObjectArrayList = new ArrayList();

    private ArrayList<String> mPushNames = new ArrayList();

    private ArrayList<BookItem> mBookItems = new ArrayList();

    private String titleMoreStr;

    /**
     * Index in mBookItems of the book in the first slot. parseData picks it at random and change
     * moves it; attachView and cardExposure both read it, so they agree on which books are on
     * screen.
     */
    private int mShownIndex;

    private int firstLevelStyle;

    /**
     * getCategoryType maps this style to the category code that parseData stamps on every parsed
     * book.
     */
    private int secondLevelStyle;

    /**
     * Books bound by the last attachView, in slot order; cleared at the start of each bind and
     * read by statAlgExpore right after it.
     */
    private List<BookItem> mShownItems = new ArrayList<>();

    public FeedFirstColumn3VerListCard(NativeBasePage bindPage, String name) {
        super(bindPage, name);
    }

    /**
     * Uses TAG as the card name; the other constructor leaves both style fields at zero.
     */
    public FeedFirstColumn3VerListCard(NativeBasePage page, int firstLevelStyle, int secondLevelStyle) {
        super(page, TAG);
        this.firstLevelStyle = firstLevelStyle;
        this.secondLevelStyle = secondLevelStyle;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.qr_card_layout_vertical_three;
    }

    @Override
    public void attachView() {
        UnifyCardTitle cardTitle = (UnifyCardTitle) ViewFinder.find(getCardRootView(), R.id.card_title);
        cardTitle.setTitle(mTitle);
        // The first push name becomes the subtitle; with none, no subtitle is set.
        if (mPushNames.size() > 0) {
            cardTitle.setSubTitle(mPushNames.get(0));
        }
        List<SingleBookItemView> itemViewList = new ArrayList();
        itemViewList.add((SingleBookItemView) ViewFinder.find(getCardRootView(), R.id.single_book_content1));
        itemViewList.add((SingleBookItemView) ViewFinder.find(getCardRootView(), R.id.single_book_content2));
        itemViewList.add((SingleBookItemView) ViewFinder.find(getCardRootView(), R.id.single_book_content3));

        mShownItems.clear();

        // Walks the list circularly from mShownIndex: with five books and mShownIndex 4, the slots
        // get books 4, 0 and 1.
        int index = mShownIndex;
        for (int i = 0; i < 3; i++) {
            SingleBookItemView singleView = itemViewList.get(i);
            // A missing view skips its slot without advancing index, so the next view that is
            // found takes the book this slot would have shown.
            if (singleView != null) {
                // Slot number 0 to 2, captured for the click statistic instead of the book's place
                // in the list.
                final int position = i;
                final BookItem item = mBookItems.get(index);
                singleView.setViewData((BookViewData) item.getViewData());
                singleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToDetail(item, position);
                    }
                });

                mShownItems.add(item);

                index++;
                if (index >= mBookItems.size()) {
                    index = 0;
                }
            }
        }

        // The right-hand "more" part shows only when both the link and its text came from the
        // JSON; otherwise it is hidden.
        if (!TextUtils.isEmpty(mQURL) && !TextUtils.isEmpty(titleMoreStr)) {
            cardTitle.setRightPartVisibility(View.VISIBLE);
            cardTitle.setRightText(titleMoreStr);
            cardTitle.setRightIconClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The click is reported before navigating; a failure in either step is
                        // logged and swallowed.
                        statItemClick("jump", null, -1);
                        URLCenter.excuteURL(getEvnetListener().getFromActivity(), mQURL, null);
                    } catch (Exception e) {
                        Logger.w("FeedFirestColumn3VerListCard", e.getMessage());
                    }
                }
            });
        } else {
            cardTitle.setRightPartVisibility(View.GONE);
        }

        // Must follow the loop, because statAlgExpore reads the mShownItems it fills.
        statAlgExpore();
        cardExposure();
    }

    @Override
    public void cardExposure() {
        safeBackgroundRun(new Runnable() {
            @Override
            public void run() {
                try {
                    // A bound page that is not a BaseFeedPage throws ClassCastException here,
                    // which the catch below absorbs.
                    BaseFeedPage feedPage = (BaseFeedPage) getBindPage();
                    if (feedPage != null && feedPage.isActive()) {
                        /// 栏目曝光
                        statColumnExposure();

                        int i = 0;
                        int index = mShownIndex;
                        int size = mBookItems.size();
                        // Recomputes attachView's three indices with modulo instead of a reset,
                        // e.g. four books at mShownIndex 3 give books 3, 0 and 1. It reports
                        // positions 0, 1 and 2 whether or not a view was found for each slot.
                        while (i < 3) {
                            BookItem item = mBookItems.get(index);
                            // item 曝光
                            statItemExposure("bid", String.valueOf(item.getBookId()), i++);
                            index++;
                            index = index % size;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Joins each shown book as bookId:1|alg| with commas between them, e.g. ids 10 and 20 with
     * algs a and b give "10:1|a|,20:1|b|". The result is reported under a single key.
     */
    private void statAlgExpore() {
        int size = mShownItems.size();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size; i++) {
            BookItem item = mShownItems.get(i);
            long bookId = item.getBookId();
            String alg = item.getAlg();
            if (i == 0) {
                sb.append(bookId).append(":").append(1).append("|").append(alg).append("|");
            } else {
                sb.append(",").append(bookId).append(":").append(1).append("|").append(alg).append("|");
            }
        }
        HashMap<String, String> statMap = new HashMap();
        statMap.put("event_feed_exposure", sb.toString());
        StatisticsManager.getInstance().reportEvent("event_feed_exposure", statMap);
    }

    /**
     * Reports the click with the slot number, then opens the detail page with the book's stat
     * parameters; any exception is logged instead of propagated.
     */
    private void goToDetail(BookItem item, int card_position) {
        try {
            statItemClick("bid", String.valueOf(item.getBookId()), card_position);
            ReaderNavigator.openBookDetail(
                    getEvnetListener().getFromActivity(),
                    String.valueOf(item.getBookId()),
                    item.getStatParamString(),
                    null,
                    null
            );
        } catch (Exception e) {
            Logger.e("FeedFirstColumn3VerListCard", e.getMessage());
        }
    }

    @Override
    public boolean swipeEnable() {
        return false;
    }

    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception {
        if (jsonObject == null) {
            return false;
        }
        // cid is read twice: once for the column id and once for the card's stat info.
        setColumnId(jsonObject.optString("cid"));
        mTitle = jsonObject.optString("title");
        titleMoreStr = jsonObject.optString("topDesc");
        mQURL = jsonObject.optString("qurl");
        mCardStatInfo = new CardStatInfo(jsonObject.optString("cid"));

        // Push names are appended to the list; attachView uses only the first.
        JSONArray jsonArray = jsonObject.optJSONArray("pushName");
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                mPushNames.add(jsonArray.getString(i));
            }
        }

        JSONArray bookArray = jsonObject.optJSONArray("bookList");
        if (bookArray != null) {
            int size = bookArray.length();
            if (size > 0) {
                JSONObject bookdata;
                // The old list is replaced only when the new bookList is non-empty; a missing or
                // empty array leaves the previous books in place.
                if (mBookItems.size() > 0) {
                    mBookItems.clear();
                }
                for (int i = 0; i < size; i++) {
                    bookdata = bookArray.getJSONObject(i);
                    final BookItem item = new BookItem();
                    item.parseData(bookdata);
                    // Exclude flags come from the card-level object, so every book gets the same
                    // flags and category.
                    item.setCategoryInfo(getCategoryType(),
                            ExcludeSupUtil.parseExcludeFlags(jsonObject), true);
                    mBookItems.add(item);
                }
            }
        }
        // The start index is uniform in [0, size), so the first book shown can differ between
        // loads.
        mShownIndex = new Random().nextInt(mBookItems.size());
        // Fewer than three books rejects the card, since attachView fills three slots.
        return mBookItems != null && mBookItems.size() >= 3; // 书籍数量
    }

    @Override
    public void doClick(View v) {

    }

    @Override
    public void refresh() {
        change();
    }

    public void change() {
        // Wraps with modulo, e.g. seven books at index 5 move to (5 + 3) % 7 = 1.
        mShownIndex = (mShownIndex + 3) % mBookItems.size();
    }

    @Override
    public int getCategoryType() {
        return ExcludeSupUtil.mapSupportCode(secondLevelStyle);
    }

    @Override
    public ArrayList<View> getViews() {
        ArrayList<View> views = new ArrayList<>();
        if (jsonObjectArrayList.size() > 0) {
            ViewGroup vg = (ViewGroup) ViewFinder.find(getCardRootView(), R.id.view_container);
            int size = vg.getChildCount();
            for (int i = 0; i < size; i++) {
                views.add(vg.getChildAt(i));
            }
        }
        return views;
    }

}
