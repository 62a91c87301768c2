// Stand-in for RWidgetHelper (com.ruffian.library.widget, not served): the helper of RTextView / REditText /
// RCheckBox. Beside the background it gives text colours per state and a state icon beside the text.
package com.ruffian.library.widget.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ruffian.library.widget.R;

import java.util.ArrayList;
import java.util.List;

public class RTextViewHelper extends RBaseHelper<TextView> {
    private final Drawable[] mIcons = new Drawable[5];
    private final Integer[] mTextColors = new Integer[5];
    private final int mIconDirection, mIconWidth, mIconHeight;

    public RTextViewHelper(Context context, TextView view, AttributeSet attrs) {
        super(context, view, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RTextView);
        int[] tc = {R.styleable.RTextView_rw_text_color_normal, R.styleable.RTextView_rw_text_color_pressed,
                R.styleable.RTextView_rw_text_color_unable, R.styleable.RTextView_rw_text_color_checked,
                R.styleable.RTextView_rw_text_color_selected};
        int[] ic = {R.styleable.RTextView_rw_icon_src_normal, R.styleable.RTextView_rw_icon_src_pressed,
                R.styleable.RTextView_rw_icon_src_unable, R.styleable.RTextView_rw_icon_src_checked,
                R.styleable.RTextView_rw_icon_src_selected};
        for (int i = 0; i < 5; i++) {
            if (a.hasValue(tc[i])) mTextColors[i] = a.getColor(tc[i], 0);
            mIcons[i] = a.getDrawable(ic[i]);
        }
        mIconDirection = a.getInt(R.styleable.RTextView_rw_icon_direction, 0);
        mIconWidth = a.getDimensionPixelSize(R.styleable.RTextView_rw_icon_width, 0);
        mIconHeight = a.getDimensionPixelSize(R.styleable.RTextView_rw_icon_height, 0);
        a.recycle();
        updateTextColor();
        updateIcon();
    }

    public RTextViewHelper setTextColorNormal(int color) {
        mTextColors[NORMAL] = color;
        updateTextColor();
        return this;
    }

    private void updateTextColor() {
        List<int[]> states = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (int i = 4; i >= 0; i--) {
            if (mTextColors[i] == null) continue;
            states.add(STATES[i]);
            colors.add(mTextColors[i]);
        }
        if (colors.isEmpty()) return;
        if (mTextColors[NORMAL] == null) {
            states.add(STATES[NORMAL]);
            colors.add(mView.getCurrentTextColor());
        }
        int[] c = new int[colors.size()];
        for (int i = 0; i < c.length; i++) c[i] = colors.get(i);
        mView.setTextColor(new ColorStateList(states.toArray(new int[0][]), c));
    }

    public RTextViewHelper setIconNormal(Drawable icon) {
        mIcons[NORMAL] = icon;
        updateIcon();
        return this;
    }

    private void updateIcon() {
        Drawable icon = mIcons[NORMAL];
        boolean states = false;
        for (int i = 1; i < 5; i++) states |= mIcons[i] != null;
        if (states) {
            StateListDrawable list = new StateListDrawable();
            for (int i = 4; i >= 0; i--) if (mIcons[i] != null) list.addState(STATES[i], mIcons[i]);
            icon = list;
        }
        if (icon == null) return;
        icon.setBounds(0, 0, mIconWidth > 0 ? mIconWidth : icon.getIntrinsicWidth(),
                mIconHeight > 0 ? mIconHeight : icon.getIntrinsicHeight());
        Drawable[] d = new Drawable[4];
        d[mIconDirection] = icon;
        mView.setCompoundDrawables(d[0], d[1], d[2], d[3]);
    }
}
