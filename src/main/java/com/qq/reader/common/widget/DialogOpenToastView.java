/*
 * Inflates a fixed tip layout into this FrameLayout and keeps references to its container and its
 * text view, so that setTips can change the message later. Every constructor ends in the
 * three-argument one, which does the inflating and the lookup.
 */
package com.qq.reader.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.reader.R;

public class DialogOpenToastView extends FrameLayout {
    public TextView tipTextView;
    public View tipLayout;

    public DialogOpenToastView(Context context) {
        this(context, null);
    }

    public DialogOpenToastView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public DialogOpenToastView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Attaching to this view makes the inflated views children of it, so the findViewById
        // calls in initView can only succeed after this line.
        LayoutInflater.from(context).inflate(R.layout.monthly_online_free_tip_layout, this, true);
        this.initView();
    }

    public final void initView() {
        this.tipLayout = this.findViewById(R.id.ll_tip_monthly_online_free);
        this.tipTextView = (TextView)this.findViewById(R.id.tv_tip_monthly_online_free);
    }

    public void setTips(CharSequence charSequence) {
        TextView textView = this.tipTextView;
        // The text view is null if the layout has no view with that id, and then the text is
        // dropped without an error.
        if (textView != null) {
            textView.setText(charSequence);
        }
    }
}
