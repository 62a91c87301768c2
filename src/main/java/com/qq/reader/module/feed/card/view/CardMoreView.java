/*
 * Wraps one inflated button as a card's "more" control. The constructor inflates the layout into
 * this vertical container and caches the button, and each setter below then acts on that button
 * instead of on the container.
 */
package com.qq.reader.module.feed.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.qq.reader.R;

import androidx.core.content.ContextCompat;

/*
 * 卡片的“更多”按钮
 */
public class CardMoreView extends LinearLayout {

    public Button mButton;

    public CardMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is attached straight to this view, so initButton can find the button by id
        // afterwards.
        LayoutInflater.from(context).inflate(R.layout.concept_card_more_layout, this, true);
        this.setOrientation(LinearLayout.VERTICAL);
        initButton();
    }

    public Button getmButton() {
        return mButton;
    }

    /**
     * Stretches the button to the parent's width and centres its text, so the label sits mid-card.
     */
    public void setCenter() {
        ViewGroup.LayoutParams layoutParams = mButton.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mButton.setLayoutParams(layoutParams);
        mButton.setGravity(Gravity.CENTER);
    }

    /**
     * Only the inner button is enabled or disabled; the container's own state stays unchanged.
     */
    @Override
    public void setEnabled(boolean enabled) {
        mButton.setEnabled(enabled);
    }

    /**
     * Clicks are registered on the button, not on this container.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        mButton.setOnClickListener(l);
    }

    public void setText(CharSequence text) {
        mButton.setText(text);
    }

    /**
     * Takes a color resource id, not a color value, and resolves it against this view's context.
     */
    public void setTextColor(int colorID) {
        mButton.setTextColor(ContextCompat.getColor(getContext(), colorID));
    }

    public final void initButton() {
        mButton = this.findViewById(R.id.concept_more_button);
    }
}
