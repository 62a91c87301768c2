/*
 * Renders a feed card with one large book entry above four smaller horizontal book entries, and
 * reports clicks and exposures for each shown entry. Every JSON item becomes a BookItem. Both
 * showItems and itemsExposure pick the item for slot i through showRandomIndexList[i], so the
 * shown order can differ from the parsed order. Slot 0 binds a SingleBookItemView and the later
 * slots bind FeedHor4BookItemView, found by the ids in layoutBookIdArray. Around every stat call
 * the shared mCardStatInfo column id is saved, possibly overridden by setColumnId, and then
 * restored, so one item's override does not carry over to the next.
 */
package com.qq.reader.module.feed.card;

import android.text.TextUtils;
import android.view.View;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.bookview.SingleBookItemView;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.feed.card.view.FeedHor4BookItemView;

import java.util.List;

import org.json.JSONObject;

import unnamed.BookItem;
import unnamed.BookItemViewData;
import unnamed.BookViewData;
import unnamed.CardItem3;
import unnamed.ViewFinder;

public class Feed1PlusHor4BookCard extends FeedCommonBaseCard {
    private static final String TAG = "1PlusHor4BookCard";
    /**
     * Slot order matters: index 0 must be the single-book layout and indices 1 to 4 the horizontal
     * item views, because showItems casts each found view by its slot. The array's length of 5 is
     * also the minimum item count.
     */
    private int[] layoutBookIdArray = {R.id.layout_top_single_book, R.id.layout_book_1, R.id.layout_book_2, R.id.layout_book_3, R.id.layout_book_4};
    /**
     * Stays false when the three-argument constructor is used, and is returned by
     * isRandomStartPos.
     */
    private boolean isNeedRandomStart = false;

    public Feed1PlusHor4BookCard(NativeBasePage nativeBasePage, int firstLevelStyle, int secondLevelStyle) {
        super(nativeBasePage, TAG, firstLevelStyle, secondLevelStyle);
    }

    public Feed1PlusHor4BookCard(NativeBasePage nativeBasePage, int firstLevelStyle, int secondLevelStyle, boolean isNeedRandomStart) {
        super(nativeBasePage, TAG, firstLevelStyle, secondLevelStyle);
        this.isNeedRandomStart = isNeedRandomStart;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.qr_card_layout_feed_1_plus_hor_4_book;
    }

    @Override
    public CardItem3 parseItem(int position, JSONObject dataObject) {
        // Each JSON object becomes one BookItem whatever its position.
        BookItem item = new BookItem();
        item.parseData(dataObject);
        return item;
    }

    @Override
    public void showItems(final List<CardItem3> cardItemList) {
        // Any exception, such as a failed view cast or an index past the list, is printed and
        // stops binding the remaining slots in this call.
        try {
            for (int i = 0; i < mDispaly; i++) {
                // Slot i reads item showRandomIndexList[i]. For example, if that array starts {2,
                // 3, ...}, the top entry shows the third parsed book.
                final BookItem currentCardItem = (BookItem)cardItemList.get(showRandomIndexList[i]);

                if (i == 0) {
                    // The top entry is prepared with initSingleBookViewData instead of the
                    // style-based applyLayout used for the other slots.
                    currentCardItem.initSingleBookViewData(44, getCanShowTag(), true);
                    SingleBookItemView listView = (SingleBookItemView) ViewFinder.findView(getCardRootView(), layoutBookIdArray[i]);
                    listView.setViewData(currentCardItem.getViewData());
                    // Captured so the listener reports this slot's position rather than reading
                    // the loop variable.
                    final int index = i;

                    listView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // the item may override the column id for the click stat; restore it afterwards
                            String pageName = mCardStatInfo.getColumnId();
                            setColumnId(currentCardItem);
                            statItemClick("bid", String.valueOf(currentCardItem.getBookId()), index);
                            currentCardItem.doClick(getEvnetListener());
                            mCardStatInfo.setColumnId(pageName);
                        }
                    });
                } else {
                    // Other slots build their view data from the card's two style levels. That
                    // data is cast to BookItemViewData for the horizontal item view.
                    currentCardItem.applyLayout(firstLevelStyle, secondLevelStyle, getCanShowTag(), true);
                    FeedHor4BookItemView contentView = (FeedHor4BookItemView) ViewFinder.findView(getCardRootView(), layoutBookIdArray[i]);
                    contentView.setViewData((BookItemViewData)currentCardItem.getViewData());
                    final int index = i;

                    contentView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String pageName = mCardStatInfo.getColumnId();
                            setColumnId(currentCardItem);
                            statItemClick("bid", String.valueOf(currentCardItem.getBookId()), index);
                            currentCardItem.doClick(getEvnetListener());
                            mCardStatInfo.setColumnId(pageName);
                        }
                    });
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void itemsExposure() {
        for (int i = 0 ; i < mDispaly; i++) {
            // Saved per item and restored after the stat call, as in the click handlers, so
            // exposure for each later item starts from the card's own column id.
            final String pageName = mCardStatInfo.getColumnId();
            final BookItem currentCardItem = (BookItem)getItemList().get(showRandomIndexList[i]);
            setColumnId(currentCardItem);
            // Reports the slot position i, not the list index taken from showRandomIndexList.
            statItemExposure("bid", String.valueOf(currentCardItem.getBookId()), i);
            mCardStatInfo.setColumnId(pageName);
        }
    }

    @Override
    public int getMinShowItemCount() {
        // Five, so the card needs enough items to fill every slot.
        return layoutBookIdArray.length;
    }

    // For column-type items the stat column id is taken from the item's origin
    private void setColumnId(BookItem bookItem) {
        // Leaves the column id untouched when stat params are missing, dataType is not "cl", or
        // origin is empty.
        JSONObject statParamObj = bookItem.getStatParams();
        if (statParamObj != null) {
            String dataType = statParamObj.optString("dataType", "");
            if (TextUtils.equals("cl", dataType)) {
                String origin = statParamObj.optString("origin", "");
                if (!TextUtils.isEmpty(origin)) {
                    mCardStatInfo.setColumnId(origin);
                }
            }
        }
    }

    @Override
    public String getListName() {
        return "bookList";
    }

    @Override
    public boolean isRandomStartPos() {
        return isNeedRandomStart;
    }
}
