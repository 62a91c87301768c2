/*
 * Shows one book as a compound view. The constructor inflates the chat book-info layout into this
 * LinearLayout and initViews binds its children. setBookInfo then fills the name, the "category |
 * author" line, a rank line, the intro and the cover.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.R;

import unnamed.BookItem;
import unnamed.NumberFormatter;
import unnamed.ImageOptions;
import unnamed.ImageLoader3;
import unnamed.CardItem3;

public class BookInfo4Chat extends LinearLayout {

    public ImageView coverImage;
    /**
     * [书名]
     */
    public TextView nameText;

    public TextView typeAndAuthorText;

    public TextView popularityText;

    public TextView introductionText;

    public BookInfo4Chat(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(
                R.layout.localstore_card_bookinfo_forchat, this, true);
        initViews();
    }

    /**
     * classId must be non-null. For "updatecol" the rank value is formatted as an update time with
     * the 更新 suffix, or left empty when formatting returns null. Otherwise it is parsed as a long
     * and formatted, and the rank unit is appended. If parsing fails, the exception is printed and
     * the raw string is kept.
     */
    public void setBookInfo(BookItem bookItem, String classId) {

        nameText.setText(bookItem.getName());
        String type = bookItem.getCategory();
        String author = bookItem.getAuthor();

        typeAndAuthorText.setText(type + " | " + author);

        if (classId.equals("updatecol")) {
            String score = NumberFormatter.formatUpdateTime(
                    bookItem.getRankValue());

            if (score == null) {
                score = "";
            } else {
                score += "更新";
            }
            popularityText.setText(score);

        } else {
            String popularity = bookItem.getRankValue();

            try {
                popularity = NumberFormatter.format(Long
                        .valueOf(popularity));
            } catch (Exception e) {
                e.printStackTrace();
            }
            popularityText.setText(popularity
                    + bookItem.getRankUnit());
        }

        introductionText.setText(bookItem.getIntro());

        // The cover loads through ImageLoader3 with the shared default options.
        ImageLoader3.getInstance(getContext()).loadImage(bookItem.getCoverUrl(), coverImage,
                ImageOptions.getInstance().getDefaultOptions());
    }

    /**
     * Runs in the constructor after inflation; called earlier, findViewById would return null for
     * every child.
     */
    public final void initViews() {
        coverImage = (ImageView) findViewById(R.id.bookinfo_cover);
        nameText = (TextView) findViewById(R.id.bookinfo_name);
        typeAndAuthorText = (TextView) findViewById(R.id.bookinfo_typeandauthor);
        popularityText = (TextView) findViewById(R.id.bookinfo_popularity);
        introductionText = (TextView) findViewById(R.id.bookinfo_introduction);
    }

}
