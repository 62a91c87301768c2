/*
 * Renders one book row of an activity ranking list. parseData turns a JSON object into a BookItem,
 * and attachView later fills the row's cover, title, author, count, unit and optional dan icon
 * from that item. Tapping the row or the cover mask opens the book and reports event_Z189 with the
 * bound page's cid as "actionid". attachView does nothing until parseData has stored an item, so
 * parsing must come first.
 */
package com.qq.reader.module.sns.bookcomment.actrank.card;
import unnamed.ReaderApplication;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.JumpActivityParameter;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

import unnamed.ImageOptions;
import unnamed.CardItem3;
import unnamed.ImageLoader3;
import unnamed.NumberFormatter;
import unnamed.ReaderNavigator;
import unnamed.BookCommentActRankPage;
import unnamed.ViewClickListener;
import unnamed.ViewFinder;

public class BookCommentActRankItemCard extends BaseCard {
    private BookItem item;
    /**
     * One listener is shared by the root view and the cover mask, so both taps act the same. It
     * reads item when the tap happens, so a later parse changes which book opens.
     */
    private ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View view) {
            if (item != null) {
                ReaderNavigator.openBook(getEvnetListener().getFromActivity(), item.bookId, item.title, item.contentType, false,2, new JumpActivityParameter());
                HashMap<String, String> map = new HashMap<>();
                // getCid gives null when the page is not a BookCommentActRankPage, so "actionid"
                // can map to null; HashMap accepts that.
                map.put("actionid", getCid());
                RDM.stat("event_Z189", map, ReaderApplication.getApp());
            }
        }
    };

    public BookCommentActRankItemCard(NativeBasePage page, String cardId) {
        super(page, cardId);
    }

    /**
     * Returns an empty string rather than null when no item has been parsed, so the image loader
     * always gets a string.
     */
    private String getBooUrl() {
        BookItem bookItem = this.item;
        return bookItem == null ? "" : Utility.getCoverUrl(bookItem.bookId);
    }

    /**
     * instanceof is false for null, so an unbound card also gets null here.
     */
    private String getCid() {
        NativeBasePage bindPage = getBindPage();
        if (bindPage == null || !(bindPage instanceof BookCommentActRankPage)) {
            return null;
        }
        return ((BookCommentActRankPage) bindPage).getCid();
    }

    @Override
    public void attachView() {
        if (this.item != null) {
            ImageView coverView = (ImageView) ViewFinder.find(getCardRootView(), R.id.img_icon);
            TextView nameView = (TextView) ViewFinder.find(getCardRootView(), R.id.tv_book_name);
            TextView authorView = (TextView) ViewFinder.find(getCardRootView(), R.id.tv_author_name);
            TextView amountView = (TextView) ViewFinder.find(getCardRootView(), R.id.tv_amount);
            TextView indexView = (TextView) ViewFinder.find(getCardRootView(), R.id.tv_index);
            TextView unitView = (TextView) ViewFinder.find(getCardRootView(), R.id.tv_amount_unit);
            ImageView coverMask = (ImageView) ViewFinder.find(getCardRootView(), R.id.img_icon_mask);
            ImageView danView = (ImageView) ViewFinder.find(getCardRootView(), R.id.mDan_icon);
            // The shown rank is the card position plus 3, padded to two digits: position 0 shows
            // "03" and position 7 shows "10".
            indexView.setText(String.format(Locale.getDefault(), "%02d", new Object[]{Integer.valueOf(getPosition() + 3)}));
            nameView.setText(this.item.title);
            authorView.setText(this.item.author);
            amountView.setText(NumberFormatter.format(this.item.rank));
            unitView.setText(this.item.unit);
            // Items without a dan icon URL take no space for it.
            if (TextUtils.isEmpty(this.item.danIconUrl)) {
                danView.setVisibility(View.GONE);
            } else {
                danView.setVisibility(View.VISIBLE);
                ImageLoader3.with(getEvnetListener().getFromActivity()).loadImage(this.item.danIconUrl, danView, ImageOptions.getInstance().getDanIconOptions());
            }
            ImageLoader3.with(getEvnetListener().getFromActivity()).loadImage(getBooUrl(), coverView, ImageOptions.getInstance().getDefaultOptions());
            coverMask.setOnClickListener(this.clickListener);
            getCardRootView().setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean parseData(JSONObject jSONObject) throws Exception {
        if (jSONObject == null) {
            return false;
        }
        // Each successful parse replaces the previous item with a fresh one. A null object returns
        // false and keeps the old item.
        this.item = new BookItem();
        this.item.parseData(jSONObject);
        return true;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.liverank_book_item_layout;
    }

    public class BookItem extends CardItem3 {
        public String author;
        public long bookId;
        public int contentType;
        public String danIconUrl;
        public long rank;
        public String title;
        public String unit;

        public BookItem() {
        }

        @Override
        public void parseData(JSONObject jSONObject) {
            this.title = jSONObject.optString("title");
            this.author = jSONObject.optString("author");
            this.bookId = jSONObject.optLong("bid");
            this.rank = jSONObject.optLong("rank");
            jSONObject.optString("granding");
            // The unit label is fixed here and is not read from the JSON.
            this.unit = "热度";
            this.danIconUrl = jSONObject.optString("grandingUrl");
            this.contentType = jSONObject.optInt("ctype", 0);
        }
    }
}
