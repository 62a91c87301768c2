/*
 * Shows up to three recommended items side by side in feed item views and opens the item's book
 * detail page on tap. onLoaded inflates the row through initView unless it is reusing views,
 * writes a layout type into each item's view data, binds it to its slot, and sets a click listener
 * that calls openBook. The bookViews list is shared between initView and onLoaded, and the context
 * field is shared with openBook.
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

import unnamed.BookItemViewData;
import unnamed.ItemInfo2;
import unnamed.ListCallback;
import unnamed.ReaderNavigator;

public class RecommendGroupOf3HorBookItemView extends LinearLayout implements ListCallback<ItemInfo2> {
    /**
     * Holds the three slot views in id order; entry i of the loaded list is bound to
     * bookViews.get(i).
     */
    public List<FeedHor3BookItemView> bookViews = new ArrayList<FeedHor3BookItemView>();
    public Context context;

    public RecommendGroupOf3HorBookItemView(Context context) {
        super(context);
        this.context=context;
    }

    public final void initView(Context context) {
        this.context=context;
        LayoutInflater.from(context).inflate(R.layout.layout_feed_hor_3_book, this);
        // The list is emptied before the three slots are added, so it never grows past three.
        bookViews.clear();
        bookViews.add((FeedHor3BookItemView) findViewById(R.id.layout_book_1));
        bookViews.add((FeedHor3BookItemView) findViewById(R.id.layout_book_2));
        bookViews.add((FeedHor3BookItemView) findViewById(R.id.layout_book_3));

    }

    public RecommendGroupOf3HorBookItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }


    @Override
    public void onLoaded(List<ItemInfo2> entities, boolean reuse) {
        try {
            if(entities!=null &&(entities==null || entities.size()>0)){
                // Reusing skips inflation and binds into the slots gathered earlier; with no
                // earlier initView the list is empty and the loop runs zero times.
                if(!reuse){
                    initView(context);
                }

                // Bound by the smaller size: three items or more fill all slots, and fewer items
                // leave the trailing slots unchanged.
                for (int i = 0; i < entities.size() && i < bookViews.size(); i++) {
                    FeedHor3BookItemView onebookView=bookViews.get(i);
                    final ItemInfo2 book=entities.get(i);
                    final BookItemViewData data=(BookItemViewData) book.getViewData();
                    // The view data object belongs to the item, so setting the layout type here
                    // also changes the item for any other holder of that data.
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
            // A thrown exception ends the loop at that item, so later slots show their previous
            // content.
            e.printStackTrace();
        }
    }

    public void openBook(ItemInfo2 entity, int position) {
        try {
            // Without an Activity context the detail page is not opened and the tap has no effect.
            if (context instanceof Activity) {
                ReaderNavigator.openBookDetail((Activity) context, String.valueOf(entity.getBookId()), entity.getStatParamString(), null, null);
            }
        } catch (Exception e) {
            Logger.e("FeedFirstColumn3VerListCard", e.getMessage());
        }
    }

}
