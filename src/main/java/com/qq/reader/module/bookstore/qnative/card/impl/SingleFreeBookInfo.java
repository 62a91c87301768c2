/*
 * A self-inflating row view that shows a free book's cover, title, author, summary and two tags.
 * The constructor inflates the layout into this view and then caches the child views, so
 * setBookInfo can fill them from a BookItem on every bind. The first tag shows the original price
 * struck through, or is hidden when there is no price. The second tag always shows a fixed free
 * label.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;

import unnamed.BookItem;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;

public class SingleFreeBookInfo extends LinearLayout {

    public RelativeLayout rlBookContainer;
    public ImageView coverImage;
    public TextView title;
    public TextView author;
    public TextView content;
    public View advDivider;
    public TextView tag1;
    public TextView tag2;

    public SingleFreeBookInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this with attachToRoot true adds the inflated tree as a child of this view. That
        // must happen before initViews, because findViewById only searches children that are
        // already attached.
        LayoutInflater.from(context).inflate(R.layout.single_free_bookitem_layout, this, true);
        initViews();
    }

    public RelativeLayout getRlBookContainer() {
        return rlBookContainer;
    }

    /**
     * The cover is loaded asynchronously into coverImage with the shared cover options. The text
     * fields are set directly from the item.
     */
    public void setBookInfo(BookItem bookInfo) {
        title.setText(bookInfo.getTitle());
        content.setText(bookInfo.getContent());
        author.setText(bookInfo.getAuthor());
        ImageLoader3.getInstance(getContext()).loadImage(bookInfo.getCoverUrl(), coverImage, ImageOptions.getInstance().getCoverOptions());

        // TextUtils.isEmpty is true for both null and "", so a missing price hides the tag with
        // GONE, which frees its space.
        if (!TextUtils.isEmpty(bookInfo.getOriginalPrice())) {
            tag1.setVisibility(View.VISIBLE);
            tag1.setText(bookInfo.getOriginalPrice());
            // setFlags replaces every paint flag with these two, giving a strike-through that
            // keeps anti-aliasing. The flags stay on the paint across later binds; the else branch
            // only hides the view.
            tag1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            tag1.setVisibility(View.GONE);
        }
        // The colour and text are reapplied on every bind, so a recycled row always ends up with
        // the same second tag.
        tag2.setTextColor(getResources().getColor(R.color.text_color_c401));
        tag2.setText("免费");
    }

    public final void initViews() {
        rlBookContainer = findViewById(R.id.rl_book_container);
        coverImage = findViewById(R.id.concept_cover_img);
        ImageView coverTag = findViewById(R.id.img_concept_cover_tag);
        title = findViewById(R.id.concept_title);
        author = findViewById(R.id.concept_author);
        content = findViewById(R.id.concept_content);
        advDivider = findViewById(R.id.localstore_adv_divider);
        tag1 = findViewById(R.id.concept_tag_1);
        tag2 = findViewById(R.id.concept_tag_2);
        TextView tag3 = findViewById(R.id.concept_tag_3);
    }
}
