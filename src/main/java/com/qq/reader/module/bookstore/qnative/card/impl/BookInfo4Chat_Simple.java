/*
 * Compact ranked-list row. It inflates the simple chat layout into itself and binds the rank, name
 * and popularity views, which setBookInfo then fills.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.R;

import unnamed.BookItem;
import unnamed.NumberFormatter;
import unnamed.CardItem3;

public class BookInfo4Chat_Simple extends LinearLayout {

    /**
     * [排名数字]
     */
    public TextView numberText;

    /**
     * [书名]
     */
    public TextView nameText;

    public TextView popularityText;

    public BookInfo4Chat_Simple(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(
                R.layout.localstore_card_bookinfo_forchat_simple, this, true);
        initViews();
    }

    /**
     * The caller supplies both the rank badge drawable and its text, and classId must be non-null.
     * The popularity line follows the same rules as BookInfo4Chat. "updatecol" shows a formatted
     * update time with the 更新 suffix, or nothing. Other ids show the formatted count plus the rank
     * unit, or the raw value when it cannot be parsed as a long.
     */
    public void setBookInfo(int numberBackground, String number,
            BookItem bookItem, String classId) {

        numberText.setBackgroundResource(numberBackground);
        numberText.setText(number);

        nameText.setText(bookItem.getName());

        if (classId.equals("updatecol")) {
            String score = NumberFormatter
                    .formatUpdateTime(bookItem.getRankValue());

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
    }

    /**
     * Runs in the constructor after inflation; called earlier, the lookups would return null.
     */
    public final void initViews() {
        nameText = (TextView) findViewById(R.id.bookinfo_name);
        numberText = (TextView) findViewById(R.id.bookinfo_no);
        popularityText = (TextView) findViewById(R.id.bookinfo_popularity);
    }

}
