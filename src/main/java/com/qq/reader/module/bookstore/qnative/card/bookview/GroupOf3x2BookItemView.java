/*
 * Lays out up to six books as a grid of three lines with two books each, and opens a book's detail
 * page on tap. onLoaded inflates the grid through initView unless it is reusing views, then finds
 * each line and book view by id on every call and binds the book and a click listener. Nothing is
 * cached between calls except the context used by openBook.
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
import com.qq.reader.module.feed.card.view.FeedHor2HorBookItemView;

import java.util.List;

import unnamed.BookItem;
import unnamed.ListCallback;
import unnamed.ListEntry;
import unnamed.ReaderNavigator;

public class GroupOf3x2BookItemView extends LinearLayout implements ListCallback<BookItem> {
    public Context context;
    /**
     * Together these define the grid: three line ids times two book ids gives the six-book
     * capacity used in onLoaded.
     */
    public int[] lineIds = {R.id.layout_hor_2_book_line_1,R.id.layout_hor_2_book_line_2,R.id.layout_hor_2_book_line_3};
    public int[] bookIds = {R.id.layout_book_1,R.id.layout_book_2};


    public GroupOf3x2BookItemView(Context context) {
        super(context);
        this.context=context;
    }

    public final void initView(Context context) {
        this.context=context;
        LayoutInflater.from(context).inflate(R.layout.layout_feed_grid_3x2_hor_book, this);
    }

    public GroupOf3x2BookItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }


    @Override
    public void onLoaded(List<BookItem> entities, boolean reuse) {
        try {
            if(entities!=null &&(entities.size()>0)){
                // When reuse is true, the grid must already be inflated; if it is not, every line
                // lookup returns null and each book is skipped.
                if(!reuse){
                    initView(context);
                }
                int bookNum = lineIds.length * bookIds.length;

                // Stops at six books or at the end of the list, whichever comes first.
                for (int i = 0; i < bookNum && i < entities.size(); i++) {
                    View line = findViewById(lineIds[i % lineIds.length]);
                    // A missing line or book view skips only that book, and the loop continues
                    // with the next index.
                    if(line == null)continue;
                    FeedHor2HorBookItemView onebookView= (FeedHor2HorBookItemView) line.findViewById(bookIds[i / lineIds.length]);
                    if(onebookView == null)continue;
                    final BookItem book = entities.get(i);
                    onebookView.setViewData((ListEntry) book.getViewData());

                    final int position = i;
                    onebookView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openBook(book,position);
                        }
                    });

                }
            }
        } catch (Exception e) {
            // An exception ends binding, leaving the remaining grid cells as they were.
            e.printStackTrace();
        }
    }

    public void openBook(BookItem entity, int position) {
        try {
            if (context instanceof Activity) {
                ReaderNavigator.openBookDetail((Activity) context, String.valueOf(entity.getBookId()), entity.getStatParamString(), null, null);
            }
        } catch (Exception e) {
            Logger.e("FeedFirstColumn3VerListCard", e.getMessage());
        }
    }

}
