/*
 * Shows up to three books stacked as single-book cards and opens a book's detail page on tap.
 * onLoaded inflates the three card slots through initView unless it is reusing views, binds each
 * book's view data into its slot, and sets a listener that leads to openBook. bookViews is shared
 * between initView and onLoaded, and the context field is shared between onLoaded and openBook.
 */
package com.qq.reader.module.bookstore.qnative.card.bookview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.qq.reader.R;
import com.qq.reader.component.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import unnamed.BookItem;
import unnamed.BookViewData;
import unnamed.ListCallback;
import unnamed.ReaderNavigator;

public class GroupOf3VerBookItemView extends LinearLayout implements ListCallback<BookItem> {
    public List<SingleBookItemView> bookViews = new ArrayList<SingleBookItemView>();
    /**
     * Set only by the constructors; onLoaded passes it to initView and openBook checks it for an
     * Activity.
     */
    public Context context;

    public GroupOf3VerBookItemView(Context context) {
        super(context);
        this.context = context;
    }

    public GroupOf3VerBookItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.qr_layout_vertical_three_single_book, this);
        // Clearing before adding keeps bookViews at three entries however often initView runs.
        bookViews.clear();
        bookViews.add((SingleBookItemView) findViewById(R.id.single_book_content1));
        bookViews.add((SingleBookItemView) findViewById(R.id.single_book_content2));
        bookViews.add((SingleBookItemView) findViewById(R.id.single_book_content3));
    }

    @Override
    public void onLoaded(List<BookItem> entities, boolean reuse) {
        try {
            if (entities != null && (entities == null || entities.size() > 0)) {
                // When reuse is true, no inflation happens and the slots collected earlier are
                // bound again; without an earlier initView the list is empty and nothing is bound.
                if (!reuse) {
                    initView(this.context);
                }

                // Bound by both sizes: with two books only the first two cards are written, and
                // with four books the fourth is dropped.
                for (int i = 0; i < entities.size() && i < bookViews.size(); i++) {
                    SingleBookItemView onebookView = bookViews.get(i);
                    // A missing card is skipped so that the remaining books still land in their
                    // own slots.
                    if (onebookView == null) {
                        continue;
                    }
                    final BookItem book = entities.get(i);
                    onebookView.setViewData(book.getViewData());
                    final int position = i;
                    onebookView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openBook(book, position);
                        }
                    });
                }
            }
        } catch (Exception e) {
            // An exception stops binding at that book; later cards keep what they showed before.
            e.printStackTrace();
        }

    }

    public final void openBook(BookItem entity, int position) {
        try {
            // Only an Activity context can open the detail page; otherwise the tap is ignored.
            if (context instanceof Activity) {
                ReaderNavigator.openBookDetail((Activity) this.context, String.valueOf(entity.getBookId()), entity.getStatParamString(), null, null);
            }
        } catch (Exception e) {
            Logger.e("GroupOfThreeVerBookItemView", e.getMessage());
        }
    }

}
