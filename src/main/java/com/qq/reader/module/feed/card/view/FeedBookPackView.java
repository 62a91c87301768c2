/*
 * Shows a book pack in a feed card. The constructor inflates the layout and caches four child
 * views, and setViewData fills them from a BookPackData. The cover is loaded by the pack's id, and
 * the title joins the author with the book count. The price line shows the original price struck
 * through, then the current price. BookPackData is filled through chained setters, and its
 * constructor tags its id as a pack id.
 */
package com.qq.reader.module.feed.card.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.R;

import unnamed.BookViewData;
import unnamed.DataBindableView;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.ReaderApplication;

public class FeedBookPackView extends LinearLayout implements DataBindableView<FeedBookPackView.BookPackData> {
    public ImageView coverImage;
    public TextView titleView;
    public TextView contentView;
    public TextView priceView;

    public FeedBookPackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.concept_bookpackview, this, true);
        initViews();
    }

    public final void initViews() {
        coverImage = findViewById(R.id.concept_cover_img);
        titleView = findViewById(R.id.concept_title);
        contentView = findViewById(R.id.concept_content);
        priceView = findViewById(R.id.concept_price);
    }

    /**
     * Builds the text "original current". Each piece is styled as its own SpannableString before
     * it is appended, so its spans stay inside it. Example: original "¥30" and price "¥15" give
     * "¥30 ¥15", with strikethrough and the c103 color on characters 0–3 and the c401 color on
     * 4–7.
     */
    public final Spannable buildPriceText(BookPackData data) {
        // Colors are read from the application context's resources rather than this view's
        // context.
        Resources resources = ReaderApplication.getContext().getResources();
        SpannableStringBuilder span = new SpannableStringBuilder();
        SpannableString oldPrice = new SpannableString(data.getOriginalPrice());
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is added at its edges, so the
        // space appended next is not struck through.
        oldPrice.setSpan(new StrikethroughSpan(), 0, oldPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        oldPrice.setSpan(new ForegroundColorSpan(resources.getColor(R.color.text_color_c103)), 0, oldPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.append(oldPrice);
        span.append(" ");
        SpannableString newPrice = new SpannableString(data.getPrice());
        newPrice.setSpan(new ForegroundColorSpan(resources.getColor(R.color.text_color_c401)), 0, newPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.append(newPrice);
        return span;
    }

    @Override
    public void setViewData(BookPackData data) {
        ImageLoader3
                .with(getContext())
                .load(data.getId(), coverImage, ImageOptions.getInstance().getCoverOptions());
        // With author "A" and bookCount 3 the title reads "A·3本"; an author left null shows as the
        // text "null".
        String title = data.getAuthor() + "·" + data.getBookCount() + "本";
        titleView.setText(title);
        contentView.setText(data.getDescription());
        // Both prices must be set on the data before binding, because buildPriceText wraps each
        // one directly.
        priceView.setText(buildPriceText(data));
    }

    public static final class BookPackData extends BookViewData {
        public String author;
        public CharSequence price;
        public CharSequence originalPrice;
        public String description;
        public int bookCount;

        /**
         * Fixes the id type to packid when the object is built; the other fields come from the
         * setters below.
         */
        public BookPackData(String id) {
            super(id);
            this.setIdType("packid");
        }

        public CharSequence getOriginalPrice() {
            return originalPrice;
        }

        public CharSequence getPrice() {
            return price;
        }

        public String getAuthor() {
            return author;
        }

        /**
         * Each setter returns this, so a pack can be described in one chained expression.
         */
        public BookPackData setBookCount(int bookCount) {
            this.bookCount = bookCount;
            return this;
        }

        public BookPackData setDescription(String description) {
            this.description = description;
            return this;
        }

        public BookPackData setOriginalPrice(CharSequence originalPrice) {
            this.originalPrice = originalPrice;
            return this;
        }

        public BookPackData setPrice(CharSequence price) {
            this.price = price;
            return this;
        }

        public BookPackData setAuthor(String author) {
            this.author = author;
            return this;
        }

        public int getBookCount() {
            return bookCount;
        }

        public String getDescription() {
            return description;
        }
    }
}
