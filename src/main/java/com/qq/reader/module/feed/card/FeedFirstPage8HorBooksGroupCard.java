/*
 * Shows an eight-book grid, with a second container row and a "more" button, filled from the
 * "content" object of the card JSON. parseData appends one Page8BookItem per book entry and
 * accepts the card only with eight or more. attachView reports column exposure, toggles
 * ll_container_1 and binds all eight slots from mShownIndex, wrapping to the start of the list.
 * Each slot reports exposure and gets a click handler, and the shown set is then reported through
 * statAlgExpore. change jumps the start by eight, back to zero past the end.
 */
package com.qq.reader.module.feed.card;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.common.stat.commstat.StatisticsManager;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.card.impl.CardTitle;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.feed.card.view.CardMoreView;
import com.qq.reader.module.feed.data.impl.FeedBaseCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CardConstants;
import unnamed.CardStatInfo;
import unnamed.ReaderNavigator;
import unnamed.ViewFinder;
import unnamed.ImageLoader2;
import unnamed.AppConfigManager;

public class FeedFirstPage8HorBooksGroupCard extends FeedBaseCard {
    public static final int BOOK_TYPE_NORMAL = 0;

    private int mShownIndex;
    /**
     * Only BOOK_TYPE_NORMAL changes the slot setup; any other value from setBookType leaves the
     * icon and score untouched and loads an empty cover URL.
     */
    private int mBookType = BOOK_TYPE_NORMAL;
    private ArrayList<View> views = new ArrayList<>();

    private int[] bookContainerIds = new int[]{
            R.id.ll_1_include, R.id.ll_2_include, R.id.ll_3_include, R.id.ll_4_include,
            R.id.ll_5_include, R.id.ll_6_include, R.id.ll_7_include, R.id.ll_8_include
    };

    /**
     * Books bound by the last attachView, in slot order; statAlgExpore reads them right after the
     * bind.
     */
    private List<Page8BookItem> mShownItems = new ArrayList<>();
    private List<Page8BookItem> mBooks = new ArrayList<>();

    public FeedFirstPage8HorBooksGroupCard(NativeBasePage bindPage, String cardId) {
        super(bindPage, cardId);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.concept_firstpage_8_pic_layout;
    }

    @Override
    public void attachView() {
        /// 栏目曝光
        statColumnExposure();

        CardTitle cardTitle = (CardTitle) ViewFinder.find(getCardRootView(), R.id.card_title);
        cardTitle.setCardTitle(0, mTitle, "", null);

        if (views.size() > 0) {
            views.clear();
        }
        // ll_container_1 shows only with eight or more books; parseData rejects fewer, so a card
        // accepted by parseData shows it.
        if (mBooks.size() >= 8) {
            ViewFinder.find(getCardRootView(), R.id.ll_container_1).setVisibility(View.VISIBLE);
        } else {
            ViewFinder.find(getCardRootView(), R.id.ll_container_1).setVisibility(View.GONE);
        }
        mShownItems.clear();
        int index = mShownIndex;
        // With ten books and mShownIndex 8, the slots get books 8, 9, 0, 1, 2, 3, 4 and 5.
        for (int i = 0; i < 8; i++) {
            final Page8BookItem item = mBooks.get(index);
            View v = (ViewGroup) ViewFinder.find(getCardRootView(), bookContainerIds[i]);
            views.add(v);
            ImageView cover = (ImageView) ViewFinder.find(v, R.id.iv_cover);
            TextView name = (TextView) ViewFinder.find(v, R.id.tv_bk_name);
            TextView info = (TextView) ViewFinder.find(v, R.id.tv_bk_des);
            TextView score = (TextView) ViewFinder.find(v, R.id.feed_books_score);
            ImageView typeIcon = (ImageView) ViewFinder.find(v, R.id.type_icon); // 书籍类型标记
            ImageView label = (ImageView) ViewFinder.find(v, R.id.concept_cover_tag);

            if (mBookType== BOOK_TYPE_NORMAL) {
                typeIcon.setVisibility(View.GONE);
                score.setVisibility(View.VISIBLE);
            }

            if (item != null) {
                // The exposure position is the slot number 0 to 7; the click handler reports the
                // parsed-list index instead.
                statItemExposure("bid", String.valueOf(item.bookId), i);
                v.setVisibility(View.VISIBLE);
                String coverUrl = "";
                if (mBookType == BOOK_TYPE_NORMAL) {
                    coverUrl = Utility.getCoverUrl(item.bookId);
                }
                ImageLoader2.with(getEvnetListener().getFromActivity()).displayImage(coverUrl, cover, AppConfigManager.getInstance().getDefaultImageOptions());
                String title = item.title;
                // A title over six characters is cut to five plus "...", so "ABCDEFGH" shows as
                // "ABCDE...".
                if (!TextUtils.isEmpty(title) && title.length() > 6) {
                    title = title.substring(0, 5) + "...";
                }
                name.setText(title);
                info.setText(item.author);
                // Hides the score for every bound book, overriding the VISIBLE set for normal
                // books above.
                score.setVisibility(View.GONE);
                // Uses the eight-grid cover-tag style, unlike the four-book card.
                CardConstants.showCoverTag(label, item.coverTag, CardConstants.COVER_TAG_STYLE_EIGHT);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        statItemClick("bid", String.valueOf(item.bookId), item.position);
                        ReaderNavigator.openBookDetail(getEvnetListener().getFromActivity(), String.valueOf(item.bookId), item.statParams, null, null);
                    }
                });

                mShownItems.add(item);
            } else {
                v.setVisibility(View.GONE);
            }

            index++;
            if (index >= mBooks.size()) {
                index = 0;
            }
        }

        CardMoreView moreBtn = (CardMoreView) ViewFinder.find(getCardRootView(), R.id.more_view);
        // The more button shows only when a qurl was parsed; the click is reported before
        // navigating.
        if (TextUtils.isEmpty(mQURL)) {
            moreBtn.setVisibility(View.GONE);
        } else {
            moreBtn.setVisibility(View.VISIBLE);
            moreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        statItemClick("jump", null, -1);
                        URLCenter.excuteURL(getEvnetListener().getFromActivity(), mQURL);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        statAlgExpore();
    }

    /**
     * alg has no default here, so a book without stat_params appends "null", e.g. "5:1|null|".
     */
    private void statAlgExpore() {
        int size = mShownItems.size();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size; i++) {
            Page8BookItem item = mShownItems.get(i);
            long bookId = item.bookId;
            String alg = item.alg;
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


    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception {
        if (jsonObject == null) {
            return false;
        }
        try {
            // A missing "content" object makes this line throw, and the catch returns false.
            JSONObject content = jsonObject.optJSONObject("content");
            mTitle = content.optString("title");
            mQURL = content.optString("qurl");
            mCardStatInfo = new CardStatInfo(content.optString("cid"));

            JSONArray bookArray = content.optJSONArray("bookList");
            // Books are appended to mBooks without clearing it, so each parse adds to what is
            // already held.
            if (bookArray != null && bookArray.length() > 0) {
                JSONObject bookdata, statParams;
                for (int i = 0; i < bookArray.length(); i++) {
                    Page8BookItem item = new Page8BookItem();
                    bookdata = bookArray.optJSONObject(i);
                    if (bookdata != null) {
                        item.title = bookdata.optString("title");
                        item.author = bookdata.optString("author");
                        bookdata.optString("intro");
                        bookdata.optString("catel3name");
                        statParams = bookdata.optJSONObject("stat_params");
                        if (statParams != null) {
                            item.alg = statParams.optString("alg");
                            item.statParams = statParams.toString();
                        }
                        item.bookId = bookdata.optLong("bid");
                        bookdata.optInt("free");
                        item.coverTag = CardConstants.parseCoverTag(bookdata);
                        // Position is the index in bookList, counting skipped null entries.
                        item.position = i;
                        mBooks.add(item);
                    }
                }
            }
            // Eight books are needed to fill all slots.
            return mBooks != null && mBooks.size() >= 8; // 书籍数量
        } catch (Exception e) {

        }
        return false;
    }

    public void change() {
        // Resets instead of wrapping, e.g. sixteen books go 0, 8, then 0 again; twelve books at
        // index 8 go back to 0.
        mShownIndex = mShownIndex + 8;
        if (mShownIndex >= mBooks.size()) {
            mShownIndex = 0;
        }
    }

    public void setBookType(int type) {
        this.mBookType = type;
    }

    /**
     * One parsed book entry; alg stays null when stat_params is absent.
     */
    public class Page8BookItem {
        public String title;
        public String author;
        public long bookId;
        public int coverTag;
        public String alg;
        public int position;
        public String statParams;
    }
}
