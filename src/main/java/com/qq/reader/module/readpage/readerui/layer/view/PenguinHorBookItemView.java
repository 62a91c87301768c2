/*
 * Shows one book as a cover with a tag, a title and a read-ratio line, inflated from a fixed
 * layout. setData fills these child views from a SubscriptionCategory and makes the cover open the
 * reader for that book. The getters return the same children for callers that style them.
 */
package com.qq.reader.module.readpage.readerui.layer.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.view.QRImageView;

import unnamed.ReaderNavigator;
import unnamed.SubscriptionCategory;
import unnamed.ViewFinder;

public class PenguinHorBookItemView extends ConstraintLayout {
    public Context context;

    public PenguinHorBookItemView(Context context) {
        this(context, null);
    }

    public PenguinHorBookItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PenguinHorBookItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The layout is attached to this view, so its children can be looked up from this view by
        // id.
        LayoutInflater.from(context).inflate(R.layout.penguin_rec_item_book, this, true);
        // Lets children such as the cover tag draw past this view's bounds.
        setClipChildren(false);
    }

    public TextView getTitleTwoLine() {
        return (TextView) ViewFinder.findView(this, R.id.tv_book_name_two_line);
    }

    public ImageView getImageView() {
        return (ImageView) ViewFinder.findView(this, R.id.iv_book_cover);
    }

    public TextView getTipLine() {
        return (TextView) ViewFinder.findView(this, R.id.tv_book_name_one_line);
    }

    /**
     * A null item leaves the view untouched, so it keeps showing whatever was bound before.
     */
    public void setData(final SubscriptionCategory item) {
        if (item != null) {
            QRImageView imageView = (QRImageView) ViewFinder.findView(this, R.id.iv_book_cover);
            TextView tag = (TextView) ViewFinder.findView(this, R.id.tv_book_tag);
            TextView rankTag = (TextView) ViewFinder.findView(this, R.id.iv_book_rankTag);
            TextView title = (TextView) ViewFinder.findView(this, R.id.tv_book_name_one_line);
            TextView industry = (TextView) ViewFinder.findView(this, R.id.tv_book_name_two_line);

            imageView.setShadowWidthAndHeight(0, 0);
            imageView.setShadowDrawable(null);
            ((Utility.BookTagHelper) null).setBookTag(tag, item.getSubscriptIconType());
            rankTag.setVisibility(View.GONE);

            // The view called industry is the two-line title, and getTitleTwoLine returns it.
            industry.setText(item.getTitle());
            // The one-line view, which getTipLine returns, shows the read ratio. For example, a
            // ratio of 42 gives "42%读过".
            title.setText(item.getRatio() + "%读过");

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cast to Activity only works if the view was built with an Activity
                    // context. The book id is turned into a string by concatenation.
                    ReaderNavigator.jump((Activity) getAppContext(PenguinHorBookItemView.this), item.getBookId() + "", item.getStatParamString(), null, null);
                }
            });
        }
    }

    public static Context getAppContext(PenguinHorBookItemView penguinHorBookItemView) {
        return penguinHorBookItemView.context;
    }

}
