/*
 * Text view that shows an ad item's title, trimmed and passed through the shared text formatter at
 * the view's current text size.
 */
package com.qq.reader.module.bookstore.secondpage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.qq.reader.module.bookstore.secondpage.card.ADvBaseCard;

import unnamed.DataBindableView;
import unnamed.TextFormatter;

public class ADvCardTextView extends TextView implements DataBindableView<ADvBaseCard.ADvItemModel> {
    public ADvCardTextView(Context context) {
        super(context);
    }

    public ADvCardTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ADvCardTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setViewData(ADvBaseCard.ADvItemModel textData) {
        if (textData != null) {
            // A null item leaves the previous text in place. The title itself must be non-null
            // because trim is called on it.
            setText(TextFormatter.format(getContext(), textData.getTitle().trim(), getTextSize(), 1.0f, 3));
        }
    }
}
