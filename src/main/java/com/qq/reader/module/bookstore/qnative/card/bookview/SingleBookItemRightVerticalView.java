/*
 * Local bookshelf list item. init inflates the item layout and caches the cover, name, author and
 * info views in public fields, and setViewData fills them from the book's cover URL, title,
 * description and author data.
 */
package com.qq.reader.module.bookstore.qnative.card.bookview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;

import unnamed.BookAuthorData;
import unnamed.BookViewData;
import unnamed.DataBindableView;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;

/**
 * @Description:本地书橱
 */
public class SingleBookItemRightVerticalView extends RelativeLayout implements DataBindableView<BookViewData> {

    /**
     * Set once by init from the inflated layout; setViewData writes through these fields without
     * looking the views up again.
     */
    public TextView nameView;
    public ImageView coverView;
    public TextView authorView;
    public TextView infoView;

    public SingleBookItemRightVerticalView(Context context) {
        super(context);
        init(context);
    }

    public SingleBookItemRightVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SingleBookItemRightVerticalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.localstore_detail_listcard_item,this,true);
        nameView = (TextView)findViewById(R.id.book_name);
        coverView = (ImageView)findViewById(R.id.book_cover);
        authorView = (TextView)findViewById(R.id.book_author);
        infoView = (TextView)findViewById(R.id.book_info);
    }

    @Override
    public void setViewData(BookViewData entity) {
        // The cover is requested on every bind without checking the URL.
        ImageLoader3.getInstance(coverView.getContext()).displayImage(entity.getCoverUrl(),coverView, ImageOptions.getInstance().getCoverOptions());

        nameView.setText(entity.getTitle());
        infoView.setText(entity.getDescription());

        // The extra must be a BookAuthorData: any other type fails the cast, and a null extra
        // throws when leftText is read.
        BookAuthorData bookAuthorData=(BookAuthorData)entity.getExtra();
        authorView.setText(bookAuthorData.leftText);
    }
}
