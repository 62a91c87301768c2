package com.qq.reader.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * A comment's score in stars, with a text view beside it that tells the score in words (one text
 * a star, setRatingText).
 */
public class ReaderRatingBar extends RatingBar {
    public TextView ratingText;
    public String[] ratingTexts;

    public ReaderRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatingText(TextView ratingText, String[] ratingTexts) {
        this.ratingText = ratingText;
        this.ratingTexts = ratingTexts;
    }

    @Override
    public synchronized void setRating(float rating) {
        super.setRating(rating);
        int index = Math.round(rating) - 1;
        if (ratingText != null && ratingTexts != null && index >= 0 && index < ratingTexts.length) {
            ratingText.setText(ratingTexts[index]);
        }
    }
}
