package com.qq.reader.module.feed.data.impl;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;


import org.json.JSONObject;

import unnamed.CardConstants;
import unnamed.CardEventListener;

/**
 * Base of the feed's cards: the title the card shows (the server's, else the card's own), the
 * card's more action, the cover flags of its books, and the window of items it shows out of its
 * list, which moves on each time it is picked again.
 */
public abstract class FeedBaseCard extends BaseCard {
    /** The title the server gave, the card's own default title, and the one shown. */
    public String mServerTitle;
    public String mConfigTitle;
    public String mShowTitle;
    /** The card's title as its content gives it. */
    public String mTitle;
    /** The qurl the card's more button opens, or empty. */
    public String mQURL;
    /** The extra parameters the server gave the card's more link. */
    public JSONObject ext_info;
    /** The card's more action (its "more" object: title and qurl), or null. */
    public MoreAction mMoreAction;
    /** Whether the card's items open on a click. */
    public boolean isClickEnable = true;
    public FeedBaseCard(NativeBasePage bindPage, String cardId) {
        super(bindPage, cardId);
        mBookCoverType = CardConstants.ALL_FLAGS;
    }

    @Override
    public boolean fillData(Object data) {
        boolean filled = super.fillData(data);
        if (data instanceof JSONObject) {
            JSONObject more = ((JSONObject) data).optJSONObject("more");
            mMoreAction = more == null ? null : new MoreAction(more.optString("title"), more.optString("qurl"));
        }
        mShowTitle = TextUtils.isEmpty(mServerTitle) ? mConfigTitle : mServerTitle;
        return filled;
    }

    /** Reads the server's title and the card's statistics data. */
    @Override
    public boolean parseData(JSONObject json) throws Exception {
        mServerTitle = json.optString("title");
        analysisStatData(json);
        return true;
    }

    /** Binds the card to root; the first time it gets that view, onRootViewInflated sets it up. */
    @Override
    public void attachView(View root) {
        if (root != getCardRootView()) {
            onRootViewInflated(root);
        }
        super.attachView(root);
    }

    /** The card's view was made: what stays the same over each binding is set here. */
    public void onRootViewInflated(View root) {
    }

    public void setmLastRandomEndPos(int lastRandomEndPos) {
        mLastRandomEndPos = lastRandomEndPos;
    }

    /** Runs job off the main thread; a failure of it is only printed. */
    public void safeBackgroundRun(final Runnable job) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    job.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** A card's more action: its title and the qurl it opens. */
    public static class MoreAction {
        public String title;
        public String qurl;

        public MoreAction(String title, String qurl) {
            this.title = title;
            this.qurl = qurl;
        }

        public void execute(CardEventListener listener) {
            URLCenter.excuteURL(listener.getFromActivity(), qurl);
        }
    }

    /** Whether the card draws its divider line (the recommend tabs' list cards draw none). */
    public boolean showDivider = true;

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }
}
