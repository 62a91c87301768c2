// Stand-in for RWidgetHelper's RCheckBox (com.ruffian.library.widget, not served): a AppCompatCheckBox whose background
// (colours, border and corners per state) comes from the rw_* attributes through its helper.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.ruffian.library.widget.helper.RTextViewHelper;

public class RCheckBox extends AppCompatCheckBox {
    private final RTextViewHelper mHelper;

    public RCheckBox(Context context) {
        this(context, null);
    }

    public RCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = new RTextViewHelper(context, this, attrs);
    }

    public RTextViewHelper getHelper() {
        return mHelper;
    }
}
