/*
 * Empty-state card whose layout holds an EmptyView. Instead of parsing content, it passes that
 * view to an OnAttachListener when attached, so the creating page can fill it in. Construction
 * stores the listener, registers the event listener and presets dataState.
 */
package com.qq.reader.module.sns.question.card;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.BaseEmptyCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.view.EmptyView;

import org.json.JSONObject;

import unnamed.CardEventListener;
import unnamed.ViewFinder;

public class ConfigurableEmptyCard extends BaseEmptyCard {

    private OnAttachListener mOnAttachListener;

    public ConfigurableEmptyCard(NativeBasePage bindPage, OnAttachListener listener, CardEventListener evnetListener) {
        super(bindPage, ConfigurableEmptyCard.class.getSimpleName());

        mOnAttachListener = listener;
        setEventListener(evnetListener);
        // Preset to 1001 at construction; parseData never changes it.
        this.dataState = 1001;
    }

    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception{
        // Accepts any input, including null, without reading it.
        return true;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.normal_empty_view_layout;
    }

    @Override
    public void attachView() {

        // With a null listener, the EmptyView stays as the layout defines it.
        if ( mOnAttachListener != null ) {
            mOnAttachListener.onAttached( (EmptyView) ViewFinder.find(getCardRootView(), R.id.empty_view));
        }
    }

    public interface OnAttachListener {

        void onAttached( EmptyView emptyView );
    }
}
