/*
 * Renders the top three places of an activity ranking as three fixed slots. parseData reads up to
 * three entries from "activitylist" into TopBookItem objects. attachView walks six parallel
 * view-id arrays by slot index: it fills each slot that has an item and shows placeholder text in
 * the rest. Tapping a filled slot opens its book and reports event_Z189 with the page's cid, as
 * the list rows do. The slot count comes from llTopBookLayoutIds.length, so all six id arrays must
 * keep the same length.
 */
package com.qq.reader.module.sns.bookcomment.actrank.card;
import unnamed.ReaderApplication;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.JumpActivityParameter;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ImageOptions;
import unnamed.CardItem3;
import unnamed.ImageLoader3;
import unnamed.NumberFormatter;
import unnamed.ReaderNavigator;
import unnamed.BookCommentActRankPage;
import unnamed.ViewClickListener;
import unnamed.ViewFinder;

public class BookCommentActRankTopCard extends BaseCard {
    /**
     * These arrays are parallel: index i in each one names a view of slot i.
     */
    private static final int[] ivTopBookImgIds = {R.id.iv_top_book_img_1, R.id.iv_top_book_img_2, R.id.iv_top_book_img_3};
    private static final int[] llDanViewIds = {R.id.view_top_book_dan_1, R.id.view_top_book_dan_2, R.id.view_top_book_dan_3};
    private static final int[] llTopBookLayoutIds = {R.id.ll_top_book_layout_1, R.id.ll_top_book_layout_2, R.id.ll_top_book_layout_3};
    private static final int[] tvTopBookActivityCountIds = {R.id.tv_top_book_activity_count_1, R.id.tv_top_book_activity_count_2, R.id.tv_top_book_activity_count_3};
    private static final int[] tvTopBookActivityTextIds = {R.id.tv_top_book_activity_text_1, R.id.tv_top_book_activity_text_2, R.id.tv_top_book_activity_text_3};
    private static final int[] tvTopBookNameIds = {R.id.tv_top_book_name_1, R.id.tv_top_book_name_2, R.id.tv_top_book_name_3};
    /**
     * Holds at most three items in JSON order. Every parseData call replaces it with a new list,
     * even a call that returns false.
     */
    private ArrayList<TopBookItem> topBookInfoList;

    public BookCommentActRankTopCard(NativeBasePage page, String cardId) {
        super(page, cardId);
    }

    private String getBooUrl(TopBookItem topBookItem) {
        if (topBookItem == null) {
            return "";
        }
        return Utility.getCoverUrl(topBookItem.bookId);
    }

    private String getCid() {
        NativeBasePage bindPage = getBindPage();
        if (bindPage == null || !(bindPage instanceof BookCommentActRankPage)) {
            return null;
        }
        return ((BookCommentActRankPage) bindPage).getCid();
    }

    @Override
    public void attachView() {
        // With a null or empty list nothing is bound, so the views keep whatever they showed
        // before.
        ArrayList<TopBookItem> items = this.topBookInfoList;
        if (items != null && items.size() > 0) {
            int length = llTopBookLayoutIds.length;
            for (int i = 0; i < length; i++) {
                LinearLayout bookLayout = (LinearLayout) ViewFinder.find(getCardRootView(), llTopBookLayoutIds[i]);
                ImageView coverView = (ImageView) ViewFinder.find(getCardRootView(), ivTopBookImgIds[i]);
                TextView nameView = (TextView) ViewFinder.find(getCardRootView(), tvTopBookNameIds[i]);
                TextView countView = (TextView) ViewFinder.find(getCardRootView(), tvTopBookActivityCountIds[i]);
                TextView activityTextView = (TextView) ViewFinder.find(getCardRootView(), tvTopBookActivityTextIds[i]);
                final ImageView danView = (ImageView) ViewFinder.find(getCardRootView(), llDanViewIds[i]);
                // Slots past the parsed count get the placeholder. With two items, slot index 2
                // takes the else branch.
                if (i < this.topBookInfoList.size()) {
                    final TopBookItem topBookItem = this.topBookInfoList.get(i);
                    bookLayout.setVisibility(View.VISIBLE);
                    ImageLoader3.with(getEvnetListener().getFromActivity()).loadImage(getBooUrl(topBookItem), coverView, ImageOptions.getInstance().getDefaultOptions());
                    // The placeholder branch changes this text color. Setting it back here keeps a
                    // slot that is bound again after showing a placeholder from keeping the
                    // placeholder color.
                    nameView.setTextColor(getEvnetListener().getFromActivity().getResources().getColor(R.color.text_color_c101));
                    nameView.setText(topBookItem.title);
                    countView.setVisibility(View.VISIBLE);
                    countView.setText(NumberFormatter.format(topBookItem.rank));
                    activityTextView.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(topBookItem.danIconUrl)) {
                        danView.setVisibility(View.GONE);
                    } else {
                        danView.setVisibility(View.VISIBLE);
                        ImageLoader3.with(getEvnetListener().getFromActivity()).loadImage(topBookItem.danIconUrl, danView, ImageOptions.getInstance().getDanIconOptions());
                    }
                    // A new listener for each slot captures that slot's item, so each slot opens
                    // its own book.
                    bookLayout.setOnClickListener(new ViewClickListener() {

                        @Override
                        public void onViewClick(View view) {
                            ReaderNavigator.openBook(getEvnetListener().getFromActivity(), topBookItem.bookId, topBookItem.title, topBookItem.contentType, false,2, new JumpActivityParameter());
                            HashMap<String, String> map = new HashMap<>();
                            map.put("actionid", getCid());
                            RDM.stat("event_Z189", map, ReaderApplication.getApp());
                        }
                    });
                } else {
                    // The same color resource fills the cover image and tints the placeholder
                    // text.
                    int placeholderColor = R.color.listview_divider;
                    coverView.setImageResource(placeholderColor);
                    nameView.setTextColor(getEvnetListener().getFromActivity().getResources().getColor(placeholderColor));
                    nameView.setText("虚位以待");
                    // INVISIBLE rather than GONE keeps the layout space of the count and its label
                    // in an empty slot.
                    countView.setVisibility(View.INVISIBLE);
                    activityTextView.setVisibility(View.INVISIBLE);
                    danView.setVisibility(View.GONE);
                    // Clears any listener from an earlier bind so an empty slot does nothing on
                    // tap.
                    bookLayout.setOnClickListener(null);
                }
            }
        }
    }

    @Override
    public boolean parseData(JSONObject jSONObject) throws Exception {
        // The list is reset before the check below, so a response without "activitylist" leaves an
        // empty list and returns false.
        this.topBookInfoList = new ArrayList<>();
        JSONArray optJSONArray = jSONObject.optJSONArray("activitylist");
        if (optJSONArray == null || optJSONArray.length() <= 0) {
            return false;
        }
        int length = llTopBookLayoutIds.length;
        // Entries beyond the three slots are ignored.
        for (int i = 0; i < optJSONArray.length() && i < length; i++) {
            JSONObject optJSONObject = optJSONArray.optJSONObject(i);
            TopBookItem topBookItem = new TopBookItem();
            topBookItem.parseData(optJSONObject);
            this.topBookInfoList.add(topBookItem);
        }
        return true;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.card_book_comment_act_rank_top;
    }

    public class TopBookItem extends CardItem3 {
        public long bookId;
        public int contentType;
        public String danIconUrl;
        public long rank;

        public TopBookItem() {
        }

        public String title;

        @Override
        public void parseData(JSONObject jSONObject) {
            this.rank = jSONObject.optLong("rank");
            this.title = jSONObject.optString("title");
            this.bookId = jSONObject.optLong("bid");
            jSONObject.optString("granding");
            this.danIconUrl = jSONObject.optString("grandingUrl");
            this.contentType = jSONObject.optInt("ctype", 0);
        }
    }
}
