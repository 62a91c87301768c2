package com.qq.reader.module.feed.card;

import android.view.View;

import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.feed.data.impl.FeedBaseCard;

import java.util.ArrayList;

/**
 * A feed card with several click targets (getViews): each target that has no click listener of its
 * own gets one that notes which target it is (getClickIndex) and hands the click to doClick.
 */
public abstract class FeedMultiClickBaseCard extends FeedBaseCard {
    /** The index in getViews of the target clicked last, -1 before a click. */
    public int clickIndex = -1;

    public FeedMultiClickBaseCard(NativeBasePage bindPage, String cardId) {
        super(bindPage, cardId);
    }

    /** The card's click targets, after attachView bound them. */
    public abstract ArrayList<View> getViews();

    public abstract void doClick(View view);

    /** Whether the card's items may be swiped sideways. */
    public boolean swipeEnable() {
        return false;
    }

    public int getClickIndex() {
        return clickIndex;
    }

    @Override
    public void attachView(View root) {
        super.attachView(root);
        if (!isClickEnable) {
            return;
        }
        final ArrayList<View> views = getViews();
        for (View view : views) {
            if (view != null && !view.hasOnClickListeners()) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickIndex = views.indexOf(v);
                        doClick(v);
                    }
                });
            }
        }
    }
}
