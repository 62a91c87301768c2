/*
 * Inflates the non-VIP tip layout into this FrameLayout, keeps its container and text view, and
 * gives the container a click listener that does nothing. setTips changes the text later. Every
 * constructor leads to the three-argument one, which inflates and binds.
 */
package com.qq.reader.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.reader.R;

public class DialogOpenVipView extends FrameLayout {
    public TextView tipTextView;
    public View tipLayout;

    public DialogOpenVipView(Context context) {
        this(context, null);
    }

    public DialogOpenVipView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public DialogOpenVipView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The views are looked up by the same ids as the free-tip view, so this layout must
        // declare ll_tip_monthly_online_free and tv_tip_monthly_online_free.
        LayoutInflater.from(context).inflate(R.layout.monthly_online_nonvip_tip_layout, this, true);
        this.initView();
    }

    public final void initView() {
        this.tipLayout = this.findViewById(R.id.ll_tip_monthly_online_free);
        this.tipTextView = (TextView)this.findViewById(R.id.tv_tip_monthly_online_free);
        // An empty listener makes the tip consume its clicks.
        this.tipLayout.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
            }
        });
    }

    public void setTips(CharSequence charSequence) {
        TextView textView = this.tipTextView;
        // If the layout has no text view with that id, the new text is dropped without an error.
        if (textView != null) {
            textView.setText(charSequence);
        }
    }

}
