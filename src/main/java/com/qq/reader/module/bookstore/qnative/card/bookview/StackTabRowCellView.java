/*
 * Shows one category cell: a name, an item count with the 册 suffix, and a cover image. Each
 * constructor inflates stack_tab_cell into this frame through init, so setViewData can then find
 * children by id. Each bind rewrites the title, count visibility, cover size and image, so a
 * reused cell shows nothing from its previous item.
 */
package com.qq.reader.module.bookstore.qnative.card.bookview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;

import unnamed.CategoryItem;
import unnamed.DataBindableView;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.NumberFormatter;
import unnamed.ReaderApplication;
import unnamed.ViewFinder;

public class StackTabRowCellView extends FrameLayout implements DataBindableView<CategoryItem> {

    public StackTabRowCellView(Context context) {
        super(context);
        init(context);
    }

    public StackTabRowCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StackTabRowCellView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public final void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.stack_tab_cell, this, true);
    }


    public final int getDimenPixelSize(int resId) {
        // Reads the size from the application's resources rather than this view's and converts it
        // to whole pixels.
        return ReaderApplication.getApp().getResources().getDimensionPixelSize(resId);
    }


    @Override
    public void setViewData(CategoryItem data) {
        TextView titleV = (TextView) ViewFinder.find(this, R.id.stack_cell_title);
        TextView timeV = (TextView) ViewFinder.find(this, R.id.stack_cell_des);

        titleV.setText(data.getName());
        int size = data.getItemCount();
        // A count of 0 or less hides the line instead of showing "0册". Positive counts are
        // formatted by NumberFormatter before the suffix is added.
        if (size > 0) {
            timeV.setText(NumberFormatter.format(size) + "册");
            timeV.setVisibility(View.VISIBLE);
        } else {
            timeV.setVisibility(View.GONE);
        }

        ImageView coverV = (ImageView) ViewFinder.find(this, R.id.stack_cell_cover_img);
        // The cover URL is derived from the item's update time value by Utility.getCoverUrl.
        String bookCoverUrl = Utility.getCoverUrl(data.getUpdateTime());
        int  bookCoverWidth = getDimenPixelSize(R.dimen.book_cover_G34_width);
        int  bookCoverHeight = getDimenPixelSize(R.dimen.book_cover_G34_height);
        ViewGroup.LayoutParams lp = coverV.getLayoutParams();
        // The layout params are written only when they differ from the G34 cover width and height.
        // The existing params object is changed in place rather than replaced through
        // setLayoutParams.
        boolean isLpSizeSet = (lp.height == bookCoverHeight && lp.width == bookCoverWidth);
        if (!isLpSizeSet) {
            lp.height = bookCoverHeight;
            lp.width = bookCoverWidth;
        }
        ImageLoader3.with(getContext())
                .load(bookCoverUrl, coverV, ImageOptions.getInstance().getDefaultOptions());
    }

}
