package com.qq.reader.module.bookstore.qnative.card.impl;

import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.BaseCommentCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

import unnamed.ViewFinder;

/**
 * The book's score at the head of a chapter's comments: the score the server gives ("score") and
 * how many readers gave one ("scorecount"). A card without a score is not shown.
 */
public class BookScoreCard extends BaseCommentCard {
    public double score;
    public int scoreCount;

    public BookScoreCard(NativeBasePage bindPage, String ename, int style) {
        super(bindPage, ename, style);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.qr_card_book_score;
    }

    @Override
    public boolean parseData(JSONObject json) {
        score = json.optDouble("score", -1);
        scoreCount = json.optInt("scorecount");
        return score >= 0;
    }

    @Override
    public void attachView() {
        ((TextView) ViewFinder.find(getCardRootView(), R.id.book_score)).setText(String.format("%.1f", score));
        ((TextView) ViewFinder.find(getCardRootView(), R.id.book_score_count)).setText(scoreCount + "人评分");
    }
}
