/*
 * Shows a horizontal row of three book covers, left to right, each loaded from a numeric book id.
 * The constructor inflates the row layout into this view and then caches the three image slots, so
 * setBookCovers can only run after construction. setBookCovers maps the ids to cover URLs and
 * hands each one to the image loader, or hides the whole row when there are too few ids.
 */
package com.qq.reader.module.feed.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.view.QRImageView;

import java.util.ArrayList;

import unnamed.ImageLoader3;
import unnamed.ImageOptions;

/**
 * 从左往右分别为:封面1 封面2 封面3
 */
public class HorThreeBooksView extends RelativeLayout {
    /**
     * Context from the constructor; setBookCovers refuses to load anything while it is null.
     */
    public Context context;

    public QRImageView leftCover;
    public QRImageView centerCover;
    public QRImageView rightCover;

    public HorThreeBooksView(Context context) {
        this(context, null);
    }

    public HorThreeBooksView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorThreeBooksView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // attachToRoot is true, so the layout's views become children of this view and initView
        // can find them by id.
        LayoutInflater.from(context).inflate(R.layout.qr_hor_three_books_view, this, true);
        initView();
    }

    public final void initView() {
        leftCover = this.findViewById(R.id.iv_book_left);
        centerCover = this.findViewById(R.id.iv_book_center);
        rightCover = this.findViewById(R.id.iv_book_right);
    }

    public void setBookCovers(ArrayList<String> covers) {
        // Exactly three ids are used and extras are ignored, so a list of five loads items 0, 1
        // and 2.
        if (context != null && covers != null && covers.size() >= 3) {
            setVisibility(VISIBLE);
            try {
                // A non-numeric id makes Long.valueOf throw; the catch then skips the remaining
                // slots of this call while the row stays visible.
                ImageLoader3.getInstance(context).loadImage(Utility.getCoverUrl(Long.valueOf(covers.get(0))), leftCover, ImageOptions.getInstance().getDefaultOptions());
                ImageLoader3.getInstance(context).loadImage(Utility.getCoverUrl(Long.valueOf(covers.get(1))), centerCover, ImageOptions.getInstance().getDefaultOptions());
                ImageLoader3.getInstance(context).loadImage(Utility.getCoverUrl(Long.valueOf(covers.get(2))), rightCover, ImageOptions.getInstance().getDefaultOptions());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Hides the row; a later bind with enough covers makes it visible again.
            setVisibility(GONE);
        }
    }


}
