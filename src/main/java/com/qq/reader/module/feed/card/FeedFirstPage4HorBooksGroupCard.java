/*
 * Shows a four-book grid with a "more" button, reading books from the "content" object of the card
 * JSON. parseData appends one Page4BookItem per book entry and accepts the card once four or more
 * are held. attachView reports column exposure, then binds the four containers starting at
 * mShownIndex and wrapping to the start of the list. It records each bound book in mShownItems and
 * views, and statAlgExpore reports the whole set at the end. change advances the start by four.
 * setBookType switches the type icon, the score and cover loading.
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

public class FeedFirstPage4HorBooksGroupCard extends FeedBaseCard {
    public static final int BOOK_TYPE_NORMAL = 0;
    public static final int BOOK_TYPE_AUDIO = 1;
    public static final int BOOK_TYPE_COMIC = 2;
    /**
     * Read on every bind; defaults to normal books and is changed only through setBookType.
     */
    private int mBookType = BOOK_TYPE_NORMAL;

    private int mShownIndex;
    /**
     * Containers bound by the last attachView, in slot order; cleared and refilled on each bind.
     */
    private ArrayList<View> views = new ArrayList<>();

    /**
     * Slot i uses container bookContainerIds[i]; the array's four entries match the four-slot
     * loop.
     */
    private int[] bookContainerIds = new int[]{
            R.id.ll_1_include, R.id.ll_2_include, R.id.ll_3_include, R.id.ll_4_include
    };

    private List<Page4BookItem> mShownItems = new ArrayList<>();
    private List<Page4BookItem> mBooks = new ArrayList<>();

    public FeedFirstPage4HorBooksGroupCard(NativeBasePage bindPage, String cardId) {
        super(bindPage, cardId);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.concept_firstpage_4_pic_layout;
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

        mShownItems.clear();
        int index = mShownIndex;
        // With six books and mShownIndex 4, the slots get books 4, 5, 0 and 1.
        for (int i = 0; i < 4; i++) {
            final Page4BookItem item = mBooks.get(index);
            View v = (ViewGroup) ViewFinder.find(getCardRootView(), bookContainerIds[i]);
            views.add(v);
            ImageView cover = (ImageView) ViewFinder.find(v, R.id.iv_cover);
            TextView name = (TextView) ViewFinder.find(v, R.id.tv_bk_name);
            TextView info = (TextView) ViewFinder.find(v, R.id.tv_bk_des);
            TextView score = (TextView) ViewFinder.find(v, R.id.feed_books_score);
            ImageView typeIcon = (ImageView) ViewFinder.find(v, R.id.type_icon);

            ImageView label = (ImageView) ViewFinder.find(v, R.id.concept_cover_tag);

            // An audio type matches no case, so typeIcon and score keep whatever visibility the
            // layout or an earlier bind gave them.
            switch (mBookType) {
                case BOOK_TYPE_NORMAL:
                    typeIcon.setVisibility(View.GONE);
                    score.setVisibility(View.VISIBLE);
                    break;
                case BOOK_TYPE_COMIC:
                    typeIcon.setVisibility(View.VISIBLE);
                    typeIcon.setImageResource(R.drawable.comic_book_icon);
                    score.setVisibility(View.GONE);
                    break;
            }

            if (item != null) {
                // The exposure position is the slot number 0 to 3, while the click below reports
                // the book's index in the parsed list.
                statItemExposure("bid", String.valueOf(item.bookId), i);
                v.setVisibility(View.VISIBLE);
                String coverUrl = "";
                // Only normal books get a computed cover URL; other types hand the loader an empty
                // string.
                if (mBookType == BOOK_TYPE_NORMAL) {
                    coverUrl = Utility.getCoverUrl(item.bookId);
                }
                ImageLoader2.with(getEvnetListener().getFromActivity()).displayImage(coverUrl, cover, AppConfigManager.getInstance().getDefaultImageOptions());
                String title = item.title;
                // Titles longer than six characters keep their first five plus "...", e.g. a
                // seven-character title shows five characters and the ellipsis. Six or fewer show
                // in full.
                if (!TextUtils.isEmpty(title) && title.length() > 6) {
                    title = title.substring(0, 5) + "...";
                }
                name.setText(title);
                info.setText(item.author);
                // Hides the score for every bound book, overriding the VISIBLE set for normal
                // books above.
                score.setVisibility(View.GONE);
                CardConstants.showCoverTag(label, item.coverTag, CardConstants.COVER_TAG_STYLE_FOUR);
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
        // The more button shows only when a qurl was parsed.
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

        // Must come after the loop that fills mShownItems.
        statAlgExpore();
    }

    /**
     * Builds the comma-separated bookId:1|alg| string; a book without stat_params adds an empty
     * alg, because alg defaults to "".
     */
    private void statAlgExpore() {
        int size = mShownItems.size();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size; i++) {
            Page4BookItem item = mShownItems.get(i);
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
            // optJSONObject returns null when "content" is absent. The next line then throws, and
            // the catch turns that into a false return.
            JSONObject content = jsonObject.optJSONObject("content");
            mTitle = content.optString("title");
            mQURL = content.optString("qurl");
            mCardStatInfo = new CardStatInfo(content.optString("cid"));

            JSONArray bookArray = content.optJSONArray("bookList");
            // Books are appended to mBooks without clearing it first.
            if (bookArray != null && bookArray.length() > 0) {
                JSONObject bookdata, statParams;
                for (int i = 0; i < bookArray.length(); i++) {
                    Page4BookItem item = new Page4BookItem();
                    bookdata = bookArray.optJSONObject(i);
                    if (bookdata != null) {
                        item.title = bookdata.optString("title");
                        item.author = bookdata.optString("author");
                        bookdata.optString("intro");
                        bookdata.optString("catel3name");
                        // stat_params supplies both the alg tag and the raw parameter string
                        // passed to the detail page; without it, alg stays "" and statParams null.
                        statParams = bookdata.optJSONObject("stat_params");
                        if (statParams != null) {
                            item.alg = statParams.optString("alg");
                            item.statParams = statParams.toString();
                        }
                        item.bookId = bookdata.optLong("bid");
                        bookdata.optInt("free");
                        item.coverTag = CardConstants.parseCoverTag(bookdata);
                        // Position is the entry's index in bookList, counting null entries that
                        // were skipped, e.g. a null at index 1 gives the next book position 2.
                        item.position = i;
                        mBooks.add(item);
                    }
                }
            }
            // Four books are needed to fill every slot.
            return mBooks != null && mBooks.size() >= 4; // 书籍数量
        } catch (Exception e) {

        }
        return false;
    }

    public void change() {
        // Resets to zero instead of wrapping, e.g. ten books at index 8 jump to 0. Index 4 moves
        // to 8, and the next bind shows books 8, 9, 0 and 1.
        mShownIndex = mShownIndex + 4;
        if (mShownIndex >= mBooks.size()) {
            mShownIndex = 0;
        }
    }

    /**
     * Takes effect on the next attachView.
     */
    public void setBookType(int type) {
        this.mBookType = type;
    }

    /**
     * One parsed book entry; position is its index in the JSON list.
     */
    public class Page4BookItem {
        public String title;
        public String author;
        public long bookId;
        public int coverTag;
        public String alg = "";
        public int position;
        public String statParams;
    }
}
