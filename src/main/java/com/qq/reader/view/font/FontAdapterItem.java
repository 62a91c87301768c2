/*
 * A font list row that shows a font name and a check icon; the icon's background switches between
 * a checked and an unchecked drawable.
 */
package com.qq.reader.view.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;

public class FontAdapterItem extends RelativeLayout {
    /**
     * Neither view is set by the constructors; the owner must assign both before setChoice or
     * setText runs, or the call throws.
     */
    public ImageView checkIcon = null;// 是否勾选图标
    public TextView label;// 名称文字

    public FontAdapterItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChoice(boolean checked) {
        if (checked)
            this.checkIcon.setBackgroundResource(R.drawable.skin_checkbox_on);
        else
            this.checkIcon.setBackgroundResource(R.drawable.sort_list_add_button);
    }

    public void setText(String fontName) {
        // A null name leaves the previous label text in place.
        if (fontName != null) {
            this.label.setText(fontName);
        }
    }

    public FontAdapterItem(Context context) {
        super(context);
    }

}
