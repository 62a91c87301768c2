/*
 * Card with a background image, a title and an intro on the left and a three-cover row on the
 * right, bound from the same CenterCardData that OneTextThreeBooksCenterView uses. The constructor
 * inflates the layout and initView looks up the child views. setViewData then fills them: the
 * image goes to the shared image loader, the texts are set or cleared, and the cover ids are
 * passed on to HorThreeBooksView.
 */
package com.qq.reader.module.feed.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;

import unnamed.DataBindableView;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.ViewFinder;

/**
 * 左边标题右边3本书的卡片
 */
public class OneTextLeftThreeBooksRightView extends RelativeLayout implements DataBindableView<OneTextThreeBooksCenterView.CenterCardData> {
    public ImageView backgroundView;
    public TextView titleView;
    public TextView introView;
    public HorThreeBooksView booksView;

    public OneTextLeftThreeBooksRightView(Context context) {
        this(context, null);
    }

    public OneTextLeftThreeBooksRightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OneTextLeftThreeBooksRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.qr_one_text_left_three_books_right_view, this, true);
        initView();
    }

    public final void initView() {
        backgroundView = (ImageView) ViewFinder.find(this, R.id.iv_background);
        titleView = (TextView) ViewFinder.find(this, R.id.tv_title);
        introView = (TextView) ViewFinder.find(this, R.id.tv_intro);
        // The rl_books view in this layout is cast to HorThreeBooksView, so the layout must use
        // that class for it or the cast fails.
        booksView = (HorThreeBooksView) ViewFinder.find(this, R.id.rl_books);
    }

    @Override
    public void setViewData(OneTextThreeBooksCenterView.CenterCardData data) {
        // Null data leaves whatever an earlier bind showed.
        if (data == null) {
            return;
        }
        ImageLoader3.getInstance(getContext()).loadImage(data.getImageUrl(), backgroundView, ImageOptions.getInstance().getDefaultOptions());
        // An empty title or intro clears the previous text, so a reused view shows no text from
        // an earlier item.
        if (!TextUtils.isEmpty(data.getTitle())) {
            titleView.setText(data.getTitle());
        } else {
            titleView.setText("");
        }
        if (!TextUtils.isEmpty(data.getIntro())) {
            introView.setText(data.getIntro());
        } else {
            introView.setText("");
        }
        // With a null list the row keeps its earlier covers and visibility; a non-null list with
        // fewer than three ids hides it.
        if (data.getBookCovers() != null) {
            booksView.setBookCovers(data.getBookCovers());
        }
    }


}
