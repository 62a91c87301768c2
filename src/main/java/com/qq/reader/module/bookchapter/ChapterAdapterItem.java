/*
 * A chapter-list row whose setters restyle the same child views, so init() must run after its
 * children are inflated and before any setter, or the setters dereference null fields. Color
 * setters overwrite one another, so the last one called decides the title color, and setCurChapter
 * changes it only when true.
 */
package com.qq.reader.module.bookchapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;

public class ChapterAdapterItem extends RelativeLayout {
    public TextView choiceView;
    public ImageView lockView;
    public TextView titleView;

    public ChapterAdapterItem(Context context) {
        super(context);
        this.choiceView = null;
        this.lockView = null;
    }

    public ChapterAdapterItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.choiceView = null;
        this.lockView = null;
    }

    public void init() {
        this.titleView = (TextView) findViewById(R.id.tv);
        this.choiceView = (TextView) findViewById(R.id.imageView_choice);
        // The choice view starts hidden; nothing in this class shows it again.
        this.choiceView.setVisibility(View.GONE);
        this.lockView = (ImageView) findViewById(R.id.lock);
    }

    public void setText(String str) {
        if (str != null) {
            this.titleView.setText(str);
        }
    }

    public void setIsDownloaded(boolean isD) {
        if (isD) {
            this.titleView.setTextColor(getResources().getColor(R.color.text_color_c102));
        } else {
            this.titleView.setTextColor(getResources().getColor(R.color.text_color_c103));
        }
    }

    /**
     * False leaves the earlier color in place, so calling this after setIsDownloaded keeps the
     * highlight from being overwritten.
     */
    public void setCurChapter(boolean cur) {
        if (cur) {
            this.titleView.setTextColor(getResources().getColor(R.color.text_color_c301));
        }
    }

    /**
     * False changes nothing, unlike setPurchased, so a reused row keeps whatever lock visibility
     * it had before.
     */
    public void setIsFree(boolean free) {
        if (free) {
            this.lockView.setVisibility(View.GONE);
        }
    }

    public void setPurchased(boolean b) {
        if (b) {
            this.lockView.setVisibility(View.GONE);
        } else {
            this.lockView.setVisibility(View.VISIBLE);
        }
    }

    // Indents the title according to the chapter's nesting level.
    public void setMarkLevel(int markLevel) {
        // Only the left padding changes; the other three are read back so they are preserved.
        // Levels below 1 get the same zero indent as level 1.
        if (markLevel < 1) {
            this.titleView.setPadding(0, this.titleView.getPaddingTop(), this.titleView.getPaddingRight(), this.titleView.getPaddingBottom());
            return;
        }
        switch (markLevel) {
            case 1:
                this.titleView.setPadding(0, this.titleView.getPaddingTop(), this.titleView.getPaddingRight(), this.titleView.getPaddingBottom());
                return;
            case 2:
                // Level 2 is indented 16, passed through Utility.dip2px.
                this.titleView.setPadding(Utility.dip2px(16.0f), this.titleView.getPaddingTop(), this.titleView.getPaddingRight(), this.titleView.getPaddingBottom());
                return;
            case 3:
                this.titleView.setPadding(Utility.dip2px(32.0f), this.titleView.getPaddingTop(), this.titleView.getPaddingRight(), this.titleView.getPaddingBottom());
                return;
            // Levels above 3 share the level-3 indent, so level 5 also gets dip2px(32).
            default:
                this.titleView.setPadding(Utility.dip2px(32.0f), this.titleView.getPaddingTop(), this.titleView.getPaddingRight(), this.titleView.getPaddingBottom());
                return;
        }
    }
}
