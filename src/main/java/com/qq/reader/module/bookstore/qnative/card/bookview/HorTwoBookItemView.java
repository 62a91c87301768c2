/*
 * Places two right-cover book cards in one row. The constructor inflates the row and caches both
 * sections. setFirstBookData and setSecondBookData bind or blank each section, and
 * setOnBookClickListener wraps one callback into listeners for both sections, passing positions 0
 * and 1.
 */
package com.qq.reader.module.bookstore.qnative.card.bookview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.qq.reader.R;

import unnamed.BookViewData;

/**
 * @Description:横向两本书籍的控件封装，单本书籍卡片封面在右侧
 */
public class HorTwoBookItemView extends LinearLayout {

    /**
     * Both sections are looked up once in the constructor, and every method writes through these
     * fields.
     */
    public HorBookItemRightCoverView firstSection;
    public HorBookItemRightCoverView secondSection;

    public HorTwoBookItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.qr_layout_2hor_book, this, true);
        firstSection = ((HorBookItemRightCoverView) findViewById(R.id.section_1));
        secondSection = ((HorBookItemRightCoverView) findViewById(R.id.section_2));
    }


    public void setFirstBookData(BookViewData list) {
        // INVISIBLE rather than GONE keeps the section's space, so a null book leaves an empty
        // slot instead of shifting the other section.
        firstSection.setVisibility(INVISIBLE);
        if (list != null) {
            firstSection.setVisibility(VISIBLE);
            firstSection.setViewData(list);

        }
    }

    public void setFirstClickListener(OnClickListener clickListener) {
        // A null listener is ignored, so an earlier listener stays; these setters cannot clear a
        // listener.
        if (clickListener != null) {
            firstSection.setOnClickListener(clickListener);
        }
    }

    /**
     * 设置两本书籍的点击事件
     */
    public void setOnBookClickListener(final BookClickListener clickListener) {
        // A null callback leaves both sections' listeners as they were.
        if (clickListener != null) {
            setFirstClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The first section reports position 0 and the second reports position 1,
                    // matching the order of the data setters.
                    clickListener.onBookClick(0, view);
                }
            });
            setSecondClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onBookClick(1, view);
                }
            });
        }
    }


    public void setSecondBookData(BookViewData list) {
        // Same blanking rule as the first section: hidden but space kept when the book is null.
        secondSection.setVisibility(INVISIBLE);
        if (list != null) {
            secondSection.setVisibility(VISIBLE);
            secondSection.setViewData(list);

        }
    }


    public void setSecondClickListener(OnClickListener clickListener) {
        if (clickListener != null) {
            secondSection.setOnClickListener(clickListener);
        }
    }

    public interface BookClickListener {
        /**
         * @param position 被点击书籍的下标，0 或 1
         */
        void onBookClick(int position, View view);
    }
}
