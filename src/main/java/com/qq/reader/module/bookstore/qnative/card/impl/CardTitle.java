package com.qq.reader.module.bookstore.qnative.card.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.qq.reader.module.bookstore.qnative.card.cardtitle.UnifyCardTitle;

/**
 * The store cards' older title bar (the topic, PK and master-topic cards): the card title bar with
 * its style, title and right-hand text set in one call.
 */
public class CardTitle extends UnifyCardTitle {

    public CardTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCardTitle(int style, String title, String rightText, View.OnClickListener listener) {
        setStyle(style);
        setTitle(title);
        setRightText(rightText);
        if (listener != null) {
            setOnClickListener(listener);
        }
    }
}
