/*
 * A category cell with a name label and a selection icon; initView binds both from the inflated
 * layout and must run before any setter, as each one dereferences those fields.
 */
package com.qq.reader.view.metro;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;

public class MetroItemView extends RelativeLayout {

    public ImageView selectedIcon;
    public TextView nameView;

    public MetroItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initView() {
        nameView = (TextView)findViewById(R.id.category_name);
        selectedIcon = (ImageView)findViewById(R.id.category_selected);
    }

    public void setDisplayName(String text) {
        nameView.setText(text);
    }

    public void setPosition(int pisition) {
        // Stored as the view's tag (an Integer), replacing any earlier tag.
        setTag(new Integer(pisition));
    }

    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            selectedIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space, so the label does not shift when selection
            // changes.
            selectedIcon.setVisibility(View.INVISIBLE);
        }
    }

    public void setTextViewBackground(Drawable drawable){
        // The background is applied to the label only, not to the whole cell.
        nameView.setBackgroundDrawable(drawable);
    }

    public void setTextViewBackgroundRes(int resId){
        nameView.setBackgroundResource(resId);
    }
}
