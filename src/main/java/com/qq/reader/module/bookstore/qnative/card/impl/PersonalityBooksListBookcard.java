/*
 * Wraps a book model in a card. parseData fills the card's own book model from the JSON and keeps
 * the card only when an id came with it. attachView paints the cover, name, author and
 * introduction, and hands taps back to the model along with the card's event listener, so the
 * model decides what a tap opens.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

import unnamed.ImageLoader3;
import unnamed.ImageOptions;

/**
 * The rows of the personal book list (PersonalPage): one card per book.
 */
public class PersonalityBooksListBookcard {

    /** One book of the list: its cover, name, author and introduction; a tap opens the book's page. */
    public static class BookItem extends BaseCard {
        /**
         * One model per card, refilled in place by each parseData.
         */
        public final unnamed.BookItem book = new unnamed.BookItem();

        public BookItem(NativeBasePage page, String cardId) {
            super(page, cardId);
        }

        public long getBookId() {
            return book.getBookId();
        }

        @Override
        public int getResLayoutId() {
            return R.layout.personality_list_item;
        }

        /** A book without an id is not kept. */
        @Override
        public boolean parseData(JSONObject json) {
            // The model is filled before the id check, so a rejected card still holds whatever
            // fields the JSON had.
            book.parseData(json);
            return book.getBookId() != 0;
        }

        @Override
        public void attachView() {
            View root = getCardRootView();
            // The cover goes through the shared image loader for this context, with its default
            // display options.
            ImageLoader3.getInstance(root.getContext()).displayImage(book.getCoverUrl(),
                    (ImageView) root.findViewById(R.id.personality_book_cover), ImageOptions.getInstance().getDefaultOptions());
            ((TextView) root.findViewById(R.id.personality_book_name)).setText(book.getBookName());
            ((TextView) root.findViewById(R.id.personality_book_author)).setText(book.getAuthor());
            ((TextView) root.findViewById(R.id.personality_book_intro)).setText(book.getIntro());
            // The whole row is the tap target, not only the cover or the name.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so a listener set after attachView is
                    // still the one used.
                    book.doClick(getEvnetListener());
                }
            });
        }
    }
}
