/*
 * Shows up to three books side by side in feed item views and opens a book's detail page on tap.
 * onLoaded inflates the row through initView when it is not reusing views, binds each book's view
 * data into the matching slot, and attaches a listener that calls openBook. The bookViews list and
 * the context field are shared by initView, onLoaded and openBook.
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
import com.qq.reader.module.feed.card.view.FeedHor3BookItemView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BookCardItem;
import unnamed.BookItemViewData;
import unnamed.ListCallback;
import unnamed.ReaderNavigator;

public class GroupOf3HorBookItemView extends LinearLayout implements ListCallback<BookCardItem> {
    /**
     * Filled only by initView, in slot order 1 to 3; onLoaded binds entry i into bookViews.get(i).
     */
    public List<FeedHor3BookItemView> bookViews = new ArrayList<FeedHor3BookItemView>();
    public Context context;

    public GroupOf3HorBookItemView(Context context) {
        super(context);
        this.context=context;
    }

    public final void initView(Context context) {
        this.context=context;
        LayoutInflater.from(context).inflate(R.layout.layout_feed_hor_3_book, this);
        // Clearing first keeps the list at exactly three slots even when initView runs more than
        // once.
        bookViews.clear();
        bookViews.add((FeedHor3BookItemView) findViewById(R.id.layout_book_1));
        bookViews.add((FeedHor3BookItemView) findViewById(R.id.layout_book_2));
        bookViews.add((FeedHor3BookItemView) findViewById(R.id.layout_book_3));

    }

    public GroupOf3HorBookItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }


    @Override
    public void onLoaded(List<BookCardItem> entities, boolean reuse) {
        try {
            if(entities!=null &&(entities==null || entities.size()>0)){
                // With reuse true, the slots from an earlier initView are kept; if none ran,
                // bookViews is empty and the loop below binds nothing.
                if(!reuse){
                    initView(context);
                }

                // The loop stops at the smaller of the two sizes. Five books fill the three slots,
                // and one book fills only the first slot while the other two stay untouched.
                for (int i = 0; i < entities.size() && i < bookViews.size(); i++) {
                    FeedHor3BookItemView onebookView=bookViews.get(i);
                    final BookCardItem book=entities.get(i);
                    final BookItemViewData data=(BookItemViewData) book.getViewData();
                    // The layout type is written on the item's own view data object before
                    // binding, so the item keeps this value afterwards.
                    data.layoutType=2;
                    onebookView.setViewData(data);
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
            // Any exception ends the loop, so slots after the failing one keep their earlier
            // content.
            e.printStackTrace();
        }
    }

    public void openBook(BookCardItem entity, int position) {
        try {
            // Opening needs an Activity; with any other context a tap does nothing.
            if (context instanceof Activity) {
                ReaderNavigator.openBookDetail((Activity) context, String.valueOf(entity.getBookId()), entity.getStatParamString(), null, null);
            }
        } catch (Exception e) {
            Logger.e("FeedFirstColumn3VerListCard", e.getMessage());
        }
    }

}
