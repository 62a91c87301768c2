/*
 * Shows an entry card for the activity ranking on the comment square: an icon, a title, an intro
 * and up to three book covers built from the book ids in "list". Tapping anywhere on the card runs
 * the card's qurl and falls back to the default page when that fails. Each bind reports event_Z182
 * and each tap reports event_Z183.
 */
package com.qq.reader.module.sns.bookcomment.card;
import unnamed.ReaderApplication;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ImageOptions;
import unnamed.ImageLoader3;
import unnamed.ReaderNavigator;
import unnamed.ViewFinder;

public class CommentSquareActiveRankCard extends BaseCard {
    private String cardIconUrl;
    private String cardTitle;
    private List<String> coverUrlList = new ArrayList<>();
    private String intro;
    /**
     * Covers fill these views in reverse order: the first cover goes to book_list_book3 and the
     * third to book_list_book1. The array length of 3 caps the covers both in parseData and in
     * attachView.
     */
    private int[] ivResId = {R.id.book_list_book3, R.id.book_list_book2, R.id.book_list_book1};
    private String qUrl;

    public CommentSquareActiveRankCard(NativeBasePage nativeBasePage, String cardId) {
        super(nativeBasePage, cardId);
    }

    @Override
    public void attachView() {
        ImageView iconView = (ImageView) ViewFinder.find(getCardRootView(), R.id.iv_card_icon);
        TextView titleView = (TextView) ViewFinder.find(getCardRootView(), R.id.tv_card_title);
        TextView introView = (TextView) ViewFinder.find(getCardRootView(), R.id.tv_active_rank_intro);
        titleView.setText(this.cardTitle);
        introView.setText(this.intro);
        ImageLoader3.with(getEvnetListener().getFromActivity()).loadImage(this.cardIconUrl, iconView, ImageOptions.getInstance().getDefaultOptions());
        // Views past the number of covers are not touched. With one cover, book_list_book2 and
        // book_list_book1 keep any image they showed before.
        for (int i = 0; i < this.coverUrlList.size() && i < this.ivResId.length; i++) {
            ImageLoader3.with(getEvnetListener().getFromActivity()).loadImage(this.coverUrlList.get(i), (ImageView) ViewFinder.find(getCardRootView(), this.ivResId[i]), ImageOptions.getInstance().getDefaultOptions());
        }
        getCardRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RDM.stat("event_Z183", null, ReaderApplication.getApp());
                // If the URL cannot be executed (refused or failing), the default page is opened
                // instead of leaving the tap without effect.
                try {
                    if (!URLCenter.excuteURL(CommentSquareActiveRankCard.this.getEvnetListener().getFromActivity(), CommentSquareActiveRankCard.this.qUrl))
                        ReaderNavigator.openDefaultPage(CommentSquareActiveRankCard.this.getEvnetListener().getFromActivity(), -1, 0, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    ReaderNavigator.openDefaultPage(CommentSquareActiveRankCard.this.getEvnetListener().getFromActivity(), -1, 0, null);
                }
            }
        });
        // Reported on every attachView call, so each bind counts once.
        RDM.stat("event_Z182", null, ReaderApplication.getApp());
    }

    @Override
    public int getResLayoutId() {
        return R.layout.comment_square_active_rank_card_layout;
    }

    @Override
    public boolean parseData(JSONObject jSONObject) throws Exception {
        this.cardIconUrl = jSONObject.optString("icon");
        this.cardTitle = jSONObject.optString("title");
        this.qUrl = jSONObject.optString("qurl");
        this.intro = jSONObject.optString("intro");
        JSONArray optJSONArray = jSONObject.optJSONArray("list");
        // Cleared so that a new parse replaces the covers instead of appending to them.
        this.coverUrlList.clear();
        int i = 0;
        // Only the first three entries are used. Each cover URL comes from the entry's "bid", and
        // a missing bid gives 0.
        while (i < optJSONArray.length() && i < this.ivResId.length) {
            this.coverUrlList.add(Utility.getCoverUrl(optJSONArray.optJSONObject(i).optLong("bid")));
            i++;
        }
        return true;
    }
}
