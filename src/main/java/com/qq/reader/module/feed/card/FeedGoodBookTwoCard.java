/*
 * Shows up to two recommended books taken from a longer JSON list, and rotates through the list so
 * that later parses or change calls show the next pair. parseData fills mBooks, sets mDispaly to
 * the smaller of the list size and the two view slots, and calls makeShowIndex to choose which
 * mBooks entries the slots show. attachView reads showIndex to bind each slot and logs exposure.
 * It wires the more button and the book taps to a URL built from the card qurl plus the shown
 * bids. showIndex is state shared by these methods, so parseData or change must run before
 * attachView.
 */
package com.qq.reader.module.feed.card;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.common.stat.commstat.StatisticsManager;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.feed.card.view.CardMoreView;
import com.qq.reader.module.feed.card.view.FeedTitleView;
import com.qq.reader.module.feed.data.impl.FeedBaseCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CardConstants;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.ReaderApplication;
import unnamed.ViewFinder;

public class FeedGoodBookTwoCard extends FeedBaseCard {

    /**
     * jason中的常量
     */
    private final String JSON_CARD_TITLE = "title";

    /**
     * jason中的常量
     */
    private final String JSON_CARD_INTRO = "intro";

    /**
     * jason中的常量
     */
    private final String JSON_CARD_QURL = "qurl";

    /**
     * jason中的常量
     */
    private final String JSON_BOOK_LIST = "content";

    /**
     * jason中的常量
     */
    private final String JSON_BOOK_NAME = "title";

    /**
     * jason中的常量
     */
    private final String JSON_BOOK_BID = "bid";

    /**
     * jason中的常量
     */
    private final String JSON_BOOK_AUTHOR = "author";

    /**
     * jason中的常量
     */
    private final String JSON_BOOK_CATE2 = "catel2name";

    /**
     * jason中的常量
     */
    private final String JSON_BOOK_CATE3 = "catel3name";

    /**
     * jason中的常量
     */
    private final String JSON_BOOK_INFO = "intro";

    /**
     * 卡片标题
     */
    private String title;

    /**
     * 卡片简介
     */
    private String intro;

    /**
     * 卡片内精品书qurl
     */
    private String moreQurl;

    /**
     * These two slot view ids cap mDispaly and so the length of showIndex; position i in showIndex
     * is bound to bookItemIds[i].
     */
    private int[] bookItemIds = new int[]{
            R.id.book_item0,
            R.id.book_item1,
    };

    /**
     * Holds every parsed entry in JSON order, including placeholder items for entries that are not
     * objects, so positions match the JSON array.
     */
    private List<BookItem> mBooks = new ArrayList<BookItem>();
    // 控制每次展示的索引
    private int[] showIndex;

    /**
     * Holder for one book: alg comes from the entry's stat_params object and stays null when that
     * object is missing, and flag holds the cover tag code from CardConstants.parseCoverTag.
     */
    public static class BookItem {

        public String title;
        public long bid;
        public String author;
        public String cate2Name;
        public String cate3Name;
        public String intro;
        public String alg;
        public int flag;

        public static int getFlag(BookItem item) {
            return item.flag;
        }

        /**
         * Stores the flag and returns the same value.
         */
        public static int setFlag(BookItem item, int flag) {
            item.flag = flag;
            return flag;
        }
    }

    /**
     * Nothing can be shown until parseData has set mBooks, mDispaly and showIndex.
     */
    public FeedGoodBookTwoCard(NativeBasePage native_, String evtId) {
        super(native_, evtId);
    }

    @Override
    public void attachView() {
        FeedTitleView titleView = (FeedTitleView) ViewFinder.findView(getCardRootView(), R.id.title);
        titleView.setTitleBold();
        titleView.setTitle(title, intro);

        //只有取到的数据足够显示了，才显示“更多”
        CardMoreView cardMoreView = (CardMoreView) ViewFinder.findView(getCardRootView(), R.id.more_view);

        // This listener is attached before the empty check below, so the more button is wired even
        // when no books are bound; it opens the same URL as a book tap.
        cardMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    URLCenter.excuteURL(getEvnetListener().getFromActivity(),
                            buildQurl());

                    HashMap<String, String> maps = new HashMap<String, String>();
                    maps.put("pre", "" + Config.UserConfig.getPreference(ReaderApplication.getContext()));
                    maps.put("type", "1");
                    RDM.stat(
                            "event_C294",
                            maps,ReaderApplication.getContext());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //防空
        if (showIndex == null || showIndex.length == 0) {
            // Returning here skips binding and both the C293 and algorithm exposure stats, so a
            // card without parsed books logs nothing.
            return;
        }

        // The more view becomes visible only when both slots are filled, that is, when the list
        // had at least two books; with one book, showIndex has length 1 and the view keeps the
        // visibility from the layout.
        if (showIndex.length == bookItemIds.length) {
            cardMoreView.setVisibility(View.VISIBLE);
        }


        ViewGroup bookListView = (ViewGroup) ViewFinder.findView(getCardRootView(), R.id.ll_container);

        // Slot i shows mBooks[showIndex[i]]; with 5 books after one change, showIndex {2,3} puts
        // the third book in book_item0 and the fourth in book_item1.
        for (int i = 0; i < showIndex.length; i++) {

            ViewGroup bookItemView = (ViewGroup) ViewFinder.findView(bookListView, bookItemIds[i]);
            bookItemView.setVisibility(View.VISIBLE);
            ImageView bookCover = (ImageView) ViewFinder.findView(bookItemView, R.id.iv_cover);
            ImageView bookTagView = (ImageView) ViewFinder.findView(bookItemView, R.id.concept_cover_tag);


            TextView bookName = (TextView) ViewFinder.findView(bookItemView, R.id.book_name);
            TextView bookAuthor = (TextView) ViewFinder.findView(bookItemView, R.id.book_author);
            TextView bookCate2 = (TextView) ViewFinder.findView(bookItemView, R.id.book_cate2);
            TextView bookCate3 = (TextView) ViewFinder.findView(bookItemView, R.id.book_cate3);
            TextView bookInfo = (TextView) ViewFinder.findView(bookItemView, R.id.book_info);

            final BookItem bookItem = mBooks.get(showIndex[i]);

            if (bookItem != null) {
                bookItemView.setVisibility(View.VISIBLE);

                // The cover URL is derived from the bid by Utility.getCoverUrlByBid, not read from
                // the JSON.
                ImageLoader3.with(getEvnetListener().getFromActivity())
                        .displayImage(Utility.getCoverUrlByBid(bookItem.bid),
                                bookCover, ImageOptions
                                        .getInstance()
                                        .getCoverOptions());

                bookName.setText(bookItem.title);
                bookAuthor.setText(bookItem.author);

                // With no cate2 name, cate3 is shown alone if present. With a cate2 name, cate3 is
                // added only when both names are at most two characters: two 2-character names
                // show both, while a 4-character cate2 hides cate3.
                if (TextUtils.isEmpty(bookItem.cate2Name)) {
                    bookCate2.setVisibility(View.GONE);

                    if (TextUtils.isEmpty(bookItem.cate3Name)) {
                        bookCate3.setVisibility(View.GONE);
                    } else {
                        bookCate3.setVisibility(View.VISIBLE);
                        bookCate3.setText(bookItem.cate3Name);
                    }
                } else {
                    bookCate2.setVisibility(View.VISIBLE);
                    bookCate2.setText(bookItem.cate2Name);

                    // cate2Name is known to be non-empty here, and the null check protects the
                    // call to cate3Name.length().
                    if (bookItem.cate2Name.length() <= 2 && null != bookItem.cate3Name && bookItem.cate3Name.length() <= 2) {
                        bookCate3.setVisibility(View.VISIBLE);
                        bookCate3.setText(bookItem.cate3Name);
                    } else {
                        bookCate3.setVisibility(View.GONE);
                    }
                }
                bookInfo.setText(bookItem.intro);
                // The cover tag is drawn from the flag that parseData stored.
                CardConstants.showCoverTag(bookTagView, BookItem.getFlag(bookItem), CardConstants.COVER_TAG_STYLE);


                // Each book tap opens buildQurl(), which carries both shown bids rather than just
                // this book's, and logs the same C294 click as the more button.
                bookItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            URLCenter.excuteURL(getEvnetListener().getFromActivity(),
                                    buildQurl());

                            HashMap<String, String> maps = new HashMap<String, String>();
                            maps.put("pre", "" + Config.UserConfig.getPreference(ReaderApplication.getContext()));
                            maps.put("type", "1");
                            RDM.stat(
                                    "event_C294",
                                    maps,ReaderApplication.getContext());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        // The C293 exposure with type 1 is logged once per bind after all slots are filled,
        // followed by the per-book algorithm exposure.
        HashMap<String, String> maps = new HashMap<String, String>();
        maps.put("pre", "" + Config.UserConfig.getPreference(ReaderApplication.getContext()));
        maps.put("type", "1");
        RDM.stat(
                "event_C293",
                maps,ReaderApplication.getContext());

        // 统计一下曝光
        statAlgExpore();
    }

    /**
     * Builds one string that lists each shown book as bid:1|alg|, joined by commas, and commits it
     * as event_feed_exposure. For example, bids 11 and 22 with algs a and b give 11:1|a|,22:1|b|.
     * A null alg is appended by StringBuilder as the text null.
     */
    private void statAlgExpore() {
        int length = showIndex.length;

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            BookItem bookItem = mBooks.get(showIndex[i]);
            long bid = bookItem.bid;
            String alg = bookItem.alg;
            if (i == 0) {
                sb.append(bid).append(":").append(1).append("|").append(alg).append("|");
            } else {
                sb.append(",").append(bid).append(":").append(1).append("|").append(alg).append("|");
            }
        }

        HashMap<String, String> dt = new HashMap<>();
        dt.put("event_feed_exposure", sb.toString());
        StatisticsManager.getInstance().commitEvent("event_feed_exposure", dt);
    }

    /**
     * The shown bids are appended to the card qurl only when two indexes exist and both are within
     * mBooks. For example, showIndex {2,3} pointing at bids 500 and 600 adds &bids=500,600. With
     * one book the qurl is returned unchanged. showIndex must already be set.
     */
    private String buildQurl() {
        StringBuilder sb = new StringBuilder();
        sb.append(moreQurl);

        if (this.showIndex.length >= 2
                &&
                this.showIndex[0] < mBooks.size()
                &&
                this.showIndex[1] < mBooks.size()) {
            sb.append("&bids=");
            sb.append(mBooks.get(this.showIndex[0]).bid);
            sb.append(",");
            sb.append(mBooks.get(this.showIndex[1]).bid);
        }

        return sb.toString();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.concept_good_book_two;
    }

    @Override
    public boolean parseData(JSONObject json) throws Exception {
        if (json == null) {
            return false;
        }
        try {
            //真正解析是否符合业务需求
            JSONArray array = json.optJSONArray(JSON_BOOK_LIST);

            // A missing or empty content array fails the parse and leaves the previous mBooks,
            // showIndex, title, intro and moreQurl untouched.
            if (array != null && array.length() > 0) {
                // Clearing here means a later successful parse replaces the books rather than
                // appending to them.
                mBooks.clear();

                for (int i = 0; i < array.length(); i++) {
                    BookItem item = new BookItem();

                    JSONObject dataItem = array.optJSONObject(i);
                    // An entry that is not a JSON object still adds an empty BookItem with bid 0,
                    // keeping later positions aligned with the array.
                    if (dataItem != null) {
                        item.title = dataItem.optString(JSON_BOOK_NAME);
                        item.bid = dataItem.optLong(JSON_BOOK_BID);
                        item.author = dataItem.optString(JSON_BOOK_AUTHOR);
                        item.cate2Name = dataItem.optString(JSON_BOOK_CATE2);
                        item.cate3Name = dataItem.optString(JSON_BOOK_CATE3);
                        item.intro = dataItem.optString(JSON_BOOK_INFO);

                        JSONObject statParams = dataItem.optJSONObject("stat_params");
                        if (statParams != null) {
                            item.alg = statParams.optString("alg");
                        }

                        BookItem.setFlag(item, CardConstants.parseCoverTag(dataItem));
                    }
                    mBooks.add(item);
                }
            } else {
                return false;
            }

            // This is the number of slots to fill, the book count capped at two: 5 books give 2
            // and 1 book gives 1.
            mDispaly = mBooks.size() < bookItemIds.length ? mBooks.size() : bookItemIds.length;

            // On a later parse with the same mDispaly, showIndex is advanced rather than reset to
            // 0..mDispaly-1.
            makeShowIndex();

            // The card title, intro and more qurl are read after the books, so they change only
            // when the book list parsed.
            title = json.optString(JSON_CARD_TITLE);
            intro = json.optString(JSON_CARD_INTRO);
            moreQurl = json.optString(JSON_CARD_QURL);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Moves showIndex to the next window over the books already parsed, and the next attachView
     * binds that window. With 1 book the index stays 0, because (0+1)%1 is 0.
     */
    public void change() {
        makeShowIndex();
    }

    /**
     * The first call, or a call after mDispaly changed, fills 0..mDispaly-1. Other calls add mDispaly to each index and wrap past the
     * end. With 5 books: {0,1} → {2,3} → {4,0} → {1,2}. With 3 books: {0,1} → {2,0} → {1,2}.
     */
    private void makeShowIndex() {
        if (showIndex == null || showIndex.length != mDispaly) {
            showIndex = new int[mDispaly];

            for (int i = 0; i < mDispaly; i++) {
                showIndex[i] = i;
            }

        } else {
            for (int i = 0; i < mDispaly; i++) {
                // Each step adds mDispaly, and mDispaly never exceeds mBooks.size(), so one modulo
                // brings the value back in range: with 5 books, 4+2=6 becomes 1.
                showIndex[i] = showIndex[i] + mDispaly;

                if (showIndex[i] >= mBooks.size()) {
                    showIndex[i] = showIndex[i] % mBooks.size();
                }
            }
        }
    }
}
