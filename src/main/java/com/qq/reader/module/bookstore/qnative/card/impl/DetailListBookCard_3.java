/*
 * A bookstore card that reads a "bookList" JSON array into BookItem entries and, when attached,
 * shows a fixed title followed by either one vertical book view or a row of up to four book slots.
 * parseData fills the card's item list through addItem. analysisStatData and attachView both take
 * the stat origin from the first item. attachView picks the layout by list size: one item gets
 * getSingleItemView, more get getMultiItemView. Every click records a stat and passes the card's
 * event listener to the book's own doClick.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.card.bookview.SingleBookItemRightVerticalView;
import com.qq.reader.module.bookstore.qnative.card.cardtitle.UnifyCardTitle;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.feed.card.view.FeedHor4BookItemView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BookAuthorData;
import unnamed.BookItem;
import unnamed.BookItemViewData;
import unnamed.BookViewData;
import unnamed.CardItem;
import unnamed.CardStatInfo;
import unnamed.ReaderApplication;
import unnamed.ViewFinder;
import unnamed.BookItemExtra;

public class DetailListBookCard_3 extends BaseCard {
    private static final String TAG = "ListBookCard_1";

    public List<CardItem> itemList;
    
    /**
     * Slot ids inside the horizontal row layout; their count caps the multi-item view at four
     * books, however long the list is.
     */
    private int[] bookLayoutResIds = new int[]{
            R.id.layout_book_1,
            R.id.layout_book_2,
            R.id.layout_book_3,
            R.id.layout_book_4
    };

    private View booklistView = null;
    /**
     * Offset into the item list where the row starts; the modulo in getMultiItemView wraps it, so
     * with 6 items and an offset of 4 the slots show items 4, 5, 0, 1.
     */
    private int changeStartPos = 0;

    public DetailListBookCard_3(NativeBasePage nativePage, String staticstatKey) {
        super(nativePage, staticstatKey);
    }


    /**
     * 展示多本
     */
    private View getMultiItemView(final List<CardItem> data){
        LayoutInflater inflater = (LayoutInflater) ReaderApplication.getApp().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View booklistView = inflater.inflate(R.layout.layout_feed_hor_4_book, null);
        // All slots start hidden with no listener, so slots past the data size stay blank;
        // INVISIBLE keeps their space, so 3 books leave slot four empty but still laid out.
        hideAllBookLayout(booklistView);

        for (int i = 0; i < data.size() && i < bookLayoutResIds.length; i++) {

            // The modulo keeps the index in range for any offset, provided data is not empty.
            final BookItem item = (BookItem) data.get((changeStartPos + i) % data.size());

            FeedHor4BookItemView view = (FeedHor4BookItemView) booklistView.findViewById(bookLayoutResIds[i]);
            view.setViewData(new BookItemViewData(
                    String.valueOf(item.getBookId()),
                    item.getName(), 0, item.getCover(),
                    new BookItemExtra(item.getAuthor(), 101),
                    1
            ));
            // The anonymous click listener needs a final copy of the loop index for the click
            // stat.
            final int index = i;
            // Exposure is recorded once for each filled slot, with its slot position.
            statItemExposure("bid",String.valueOf(item.getBookId()), i);

            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RDM.stat("event_C131", null, v.getContext());
                    item.doClick(getEvnetListener());
                    statItemClick("jump", "bid", String.valueOf(item.getBookId()), index);
                }
            });
        }

        return booklistView;
    }

    private View getSingleItemView(final BookItem item){
        String bookDesc = item.getDesc();
        String chapterDesc = "";
        String desc = null;
        // Builds the grey line under the title: with a description "X", state 1 and 120 chapters
        // it becomes "X | 完结共120章"; any state other than 1 and -1 uses the 连载至 wording, and state
        // -1 leaves chapter text out.
        if (!TextUtils.isEmpty(item.getDesc()) && item.getState() != -1) {
            if (item.getState() == 1) {
                chapterDesc = "完结共" + item.getChapterCount()
                        + "章";
            } else {
                chapterDesc = "连载至" + item.getChapterCount()
                        + "章";
            }
            // A chapter count of zero drops the number, leaving only 完结 or 连载.
            if (item != null && item.getChapterCount() == 0) {
                if (item.getState() == 1) {
                    chapterDesc = "完结";
                } else {
                    chapterDesc = "连载";
                }
            }
            desc = bookDesc + " | " + chapterDesc;

        } else {
            // Without a description, desc falls back to the chapter text alone, or to an empty
            // string when the state is -1.
            if (!TextUtils.isEmpty(item.getDesc())) {
                desc = item.getDesc();
            } else {
                if (item.getState() != -1) {
                    if (item.getState() == 1) {
                        chapterDesc = "完结共" + item.getChapterCount()
                                + "章";
                    } else {
                        chapterDesc = "连载至" + item.getChapterCount()
                                + "章";
                    }
                    if (item != null && item.getChapterCount() == 0) {
                        if (item.getState() == 1) {
                            chapterDesc = "完结";
                        } else {
                            chapterDesc = "连载";
                        }
                    }
                    desc = chapterDesc;
                } else {
                    desc = chapterDesc;
                }
            }
        }

        BookViewData data = new BookViewData(String.valueOf(item.getBookId()));
        data.setCover(item.getCover());
        data.setName(item.getName());
        data.setAuthor(item.getAuthorName());
        BookAuthorData authorData = new BookAuthorData();
        authorData.text = desc;
        data.setAuthorData(authorData);
        // Stat params, and the "alg" value taken from them, are only copied when the item carries
        // them.
        if(item.getStatParams() !=null){
            data.setStatParams(item.getStatParams().toString());
            data.setAlg(item.getStatParams().optString("alg"));
        }
        // The view is built on the activity from the card's event listener rather than the
        // application context.
        SingleBookItemRightVerticalView singleView = new SingleBookItemRightVerticalView(getEvnetListener().getFromActivity());
        singleView.setViewData(data);
        singleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.doClick(getEvnetListener());
                RDM.stat("event_B133",  null, ReaderApplication.getApp());
            }
        });
        return singleView;
    }


    private void hideAllBookLayout(View booklistView){
        for (int i = 0; i < bookLayoutResIds.length; i++) {
            FeedHor4BookItemView view = (FeedHor4BookItemView) booklistView.findViewById(bookLayoutResIds[i]);
            view.setVisibility(View.INVISIBLE);
            view.setOnClickListener(null);
        }
    }


    @Override
    public void analysisStatData(JSONObject jsonObject) {
        super.analysisStatData(jsonObject);
        // With no items, or a null first item, the stat info set by the superclass stays
        // unchanged.
        if (getItemList() == null || getItemList().size() <=0 || getItemList().get(0) == null) {
            return;
        }
        mCardStatInfo = new CardStatInfo(((CardItem) getItemList().get(0)).getOrigin());
    }

    @Override
    public void attachView() {

        LinearLayout lv = (LinearLayout) getCardRootView();

        itemList = getItemList();
        showTitle();
        // Content is added only while the root holds two or fewer children, so once a book view
        // has raised the count above that, later attach calls do not add a duplicate; the column
        // exposure below still fires each time.
        if (lv.getChildCount() <= 2) {

            if (itemList == null || itemList.size() == 0) {
                return;
            }

            // Keeps the stat origin in line with the first item, which can differ from the one
            // captured in analysisStatData if the list changed.
            if (mCardStatInfo != null) {
                mCardStatInfo.setOrigin(itemList.get(0).getOrigin());
            }

            // Exactly one item uses the vertical single-book view; two or more use the four-slot
            // row.
            if(itemList.size()<=1){
                lv.addView(getSingleItemView((BookItem) itemList.get(0)));
            }else {
                booklistView = getMultiItemView(itemList);
                lv.addView(booklistView);
            }
        }

        statColumnExposure();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.localbookcardinfolist_1;
    }

    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception {
        JSONArray array = jsonObject.optJSONArray("bookList");
        if (array == null) {
            return false;
        }

        int len = array.length();
        // Earlier items are cleared first, so an empty array returns false and leaves the card
        // with an empty list.
        getItemList().clear();
        if (len <= 0 || getItemList() == null) {
            return false;
        }
        if (getItemList().size() > 0) {
            return false;
        }
        for (int i = 0; i < len; i++) {
            JSONObject bookObject = array.getJSONObject(i);
            BookItem item = new BookItem();
            // Each item gets the card's from-bid before parsing, so its own parse and click
            // handling can use it.
            item.setFromBid(mFromBid);
            item.parseData(bookObject);
            addItem(item);
        }
        return true;
    }

    /**
     * Forces the shared title into style 7 with fixed text and no right-hand part, and does
     * nothing if the root view has no title view.
     */
    public void showTitle() {
        UnifyCardTitle title = (UnifyCardTitle) ViewFinder.findView(getCardRootView(), R.id.layout_card_title);
        if (title == null) {
            return;
        }
        title.setVisibility(View.VISIBLE);
        title.setStyle(7);
        title.setTitle("小编推荐");
        title.setRightPartVisibility(View.GONE);
    }
}
