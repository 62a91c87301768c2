/*
 * Rank list row that shows a book's cover, its title, and two text fields taken from an author
 * record in the book's extra data. No constructor inflates a layout, so the child views must
 * already be inside this view. setIconSize lets callers resize the cover image.
 */
package com.qq.reader.module.bookstore.secondpage.view;

import com.qq.reader.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;


import unnamed.BookAuthorData;
import unnamed.BookViewData;
import unnamed.DataBindableView;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.ViewFinder;

public class ListRankCommonView extends RelativeLayout implements DataBindableView<BookViewData> {
    public ListRankCommonView(Context context) {
        super(context);
    }

    public ListRankCommonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListRankCommonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setViewData(BookViewData bookData) {
        BookViewData listData = bookData;
        ImageView iv = (ImageView) ViewFinder.find(this, R.id.bank_icon);
        TextView bookname = (TextView) ViewFinder.find(this, R.id.bookname);
        TextView authorView = (TextView) ViewFinder.find(this, R.id.author);
        TextView conceptOrderView = (TextView) ViewFinder.find(this, R.id.concept_order);
        ImageLoader3.with(getContext()).load(listData.getCoverUrl(), iv, ImageOptions.getInstance().getDefaultOptions());
        bookname.setText(bookData.getTitle());
        // getExtra must hold a non-null BookAuthorData; any other type fails the cast. Its left
        // text fills the author label and its right text fills the concept order label.
        BookAuthorData author = (BookAuthorData) listData.getExtra();
        authorView.setText(author.leftText);
        conceptOrderView.setText(author.rightText);
    }

    public void setIconSize(int width, int height) {
        ImageView bank_icon = (ImageView) ViewFinder.find(this, R.id.bank_icon);
        ViewGroup.LayoutParams lp = bank_icon.getLayoutParams();
        // Layout params are reassigned only when the width or height actually changes, which
        // avoids a needless layout request when the same size is set again.
        if (lp.height != height || lp.width != width) {
            lp.width = width;
            lp.height = height;
            bank_icon.setLayoutParams(lp);
        }
    }
}
