/*
 * Shows a feed card with a title, a subtitle, background and author images, and a horizontal
 * scrolling list of books. parseExtra keeps the three header strings from the card JSON, and
 * parseItem turns each entry of the "bookList" array into a BookItem; showExtra and showTitle
 * later put those strings on screen. showItems picks mDispaly items through showRandomIndexList
 * into showItemList, gives the RecyclerView a fresh horizontal LinearLayoutManager, and hands a
 * copy of the list to BookAdapter, which reports exposure as each row binds. itemsExposure reports
 * only the positions the layout manager currently shows, so it reports nothing until showItems has
 * set layoutManager and showItemList.
 */
package com.qq.reader.module.feed.card;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.card.cardtitle.UnifyCardTitle;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.bookstore.qnative.view.HorizontalRecyclerView;
import com.qq.reader.module.feed.card.view.FeedHor3BookItemView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.BaseFeedPage;
import unnamed.BookItem;
import unnamed.BookItemViewData;
import unnamed.CardEventListener;
import unnamed.CardItem3;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.ViewFinder;

/**
 * 这是信息流中企鹅精选的卡片，以水平列表来展示书籍。
 */
public class FeedPenguinSelectBookCard extends FeedCommonBaseCard {

    private static final String TAG = "PenguinSelectBookCard";
    /**
     * Items picked by the last showItems call, reused and cleared on each call; BookAdapter holds
     * its own copy, so changes here reach the screen only through replaceItems.
     */
    private List<CardItem3> showItemList;
    /**
     * Replaced with a new instance on every showItems call; itemsExposure reads visible positions
     * from whichever one is current.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Header strings from parseExtra; optString gives an empty string, not null, when a key is
     * absent.
     */
    private String subTitleStr, bgImageUrl, authorImageUrl;

    public FeedPenguinSelectBookCard(NativeBasePage bindPage, int firstLevelStyle, int secondLevelStyle) {
        super(bindPage, TAG, firstLevelStyle, secondLevelStyle);
    }

    @Override
    public String getListName() {
        return "bookList";
    }

    @Override
    public int getMinShowItemCount() {
        return -1;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.qr_card_layout_feed_penguin_select_book;
    }

    @Override
    public boolean isStatItemExposureOnAttach() {
        return false;
    }

    @Override
    public void itemsExposure() {
        if (layoutManager != null && showItemList != null && !showItemList.isEmpty()) {
            int listSize = showItemList.size();
            // findFirstVisibleItemPosition and findLastVisibleItemPosition return
            // RecyclerView.NO_POSITION (-1) when nothing is laid out, so the range can start at
            // -1; the bounds check below skips such indexes and any past the list. Example: with 5
            // items and positions 1 to 3 on screen, positions 1, 2 and 3 are reported.
            for (int i = layoutManager.findFirstVisibleItemPosition(); i <= layoutManager.findLastVisibleItemPosition(); i++) {
                if (i >= 0 && i < listSize) {
                    // Assumes every shown item is a BookItem, as parseItem builds them; the
                    // reported index is the position in showItemList.
                    BookItem dl = (BookItem) showItemList.get(i);
                    if (dl != null) {
                        statItemExposure("bid", String.valueOf(dl.getBookId()), i);
                    }

                }
            }
        }
    }

    @Override
    public void parseExtra(JSONObject json) {
        super.parseExtra(json);
        // pushName becomes the subtitle placed under the title in showTitle.
        subTitleStr = json.optString("pushName");
        bgImageUrl = json.optString("bgImgUrl");
        authorImageUrl = json.optString("authorImgUrl");
    }

    @Override
    public CardItem3 parseItem(int index, JSONObject json) {
        BookItem dl = new BookItem();
        dl.parseData(json);
        dl.applyLayout(firstLevelStyle, secondLevelStyle,
                getCanShowTag(), true);
        return dl;
    }

    @Override
    public void showExtra() {
        super.showExtra();
        ImageView bgIm = ViewFinder.find(getCardRootView(), R.id.im_author_bg);
        ImageView postcardIm = ViewFinder.find(getCardRootView(), R.id.im_author_postcard);
        // Both images load with the activity from the event listener as context and the default
        // display options.
        ImageLoader3.getInstance(getEvnetListener().getFromActivity()).displayImage(bgImageUrl,
                bgIm, ImageOptions.getInstance().getDefaultOptions());
        ImageLoader3.getInstance(getEvnetListener().getFromActivity()).displayImage(authorImageUrl,
                postcardIm, ImageOptions.getInstance().getDefaultOptions());
    }

    @Override
    public void showItems(List<CardItem3> itemList) {
        HorizontalRecyclerView bookListContainer = ViewFinder.find(getCardRootView(), R.id.rv_book_list);
        // A new layout manager is set on each call, replacing any earlier one on the reused view.
        layoutManager = new LinearLayoutManager(getEvnetListener().getFromActivity(), LinearLayoutManager.HORIZONTAL, false);
        bookListContainer.setLayoutManager(layoutManager);
        // Adds the spacing decoration only when the view has none, or a null first one, so
        // repeated showItems calls on the same view do not stack offsets; the values give 8dp
        // between books and 16dp after the last.
        if (bookListContainer.getItemDecorationCount() == 0 || bookListContainer.getItemDecorationAt(0) == null) {
            bookListContainer.addItemDecoration(new SpaceItemDecoration(Utility.dip2px(8.0f), Utility.dip2px(16.0f),
                    layoutManager.getOrientation()));
        }
        if (showItemList == null) {
            showItemList = new ArrayList<>(mDispaly);
        } else {
            showItemList.clear();
        }
        // Fills each of the first mDispaly slots with item showRandomIndexList[i] of the full
        // list, so both must hold at least mDispaly entries and every index must lie within
        // itemList. Example: with mDispaly 3 and indexes {4, 0, 2}, showItemList becomes items 4,
        // 0 and 2 in that order.
        for (int i = 0; i < mDispaly; i++) {
            showItemList.add(itemList.get(showRandomIndexList[i]));
        }
        // The adapter is created once per view; later calls swap its contents through
        // replaceItems, and the notify below redraws in both cases.
        if (bookListContainer.getAdapter() == null) {
            BookAdapter commonAdapter = new BookAdapter(getEvnetListener().getFromActivity(), showItemList);
            bookListContainer.setAdapter(commonAdapter);
        } else {
            ((BookAdapter) bookListContainer.getAdapter()).replaceItems(this.showItemList);
        }
        bookListContainer.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showTitle() {
        super.showTitle();
        UnifyCardTitle cardTitle = ViewFinder.find(getCardRootView(), R.id.layout_card_title);
        cardTitle.setStyle(5);
        cardTitle.setSubTitleBelowTitle(subTitleStr);
    }

    /**
     * Binds each CardItem3 to a FeedHor3BookItemView row and sends exposure and click reports
     * through the enclosing card's stat methods.
     */
    public class BookAdapter extends RecyclerView.Adapter<BookAdapter.BookViewHolder> {
        public Context context;
        public List<CardItem3> bookItemList;//相关的书籍列表

        public BookAdapter(Context context, List<CardItem3> bookItemList) {
            this.context = context;
            // Copies the given list, so later changes to the caller's list are not seen until
            // replaceItems is called.
            this.bookItemList = new ArrayList<>(bookItemList.size());
            this.bookItemList.addAll(bookItemList);
        }

        @Override
        public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the row gets no layout params from the RecyclerView;
            // onBindViewHolder casts this view to FeedHor3BookItemView.
            View itemView = View.inflate(context, R.layout.layout_whole_hor_3_book_item_view, null);
            return new BookViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final BookViewHolder holder, int position) {
            final BookItem item = (BookItem) bookItemList.get(position);
            BookItemViewData bookViewData = (BookItemViewData) item.getViewData();
            try {
                // On a BaseFeedPage the item is reported only while that page is visible; on any
                // other page every bind reports. Any exception from the check or the report is
                // printed and binding goes on.
                if (getBindPage() instanceof BaseFeedPage) {
                    //必须在可见的时候才进行上报
                    if (((BaseFeedPage) getBindPage()).isPageVisible()) {
                        statItemExposure("bid", String.valueOf(item.getBookId()), position);
                    }
                } else {
                    statItemExposure("bid", String.valueOf(item.getBookId()), position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            FeedHor3BookItemView bookItemView = (FeedHor3BookItemView) holder.itemView;
            bookItemView.setViewData(bookViewData);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read when the click happens, so the reported position
                    // follows the holder's current place rather than the one at bind time.
                    statItemClick("bid", String.valueOf(item.getBookId()), holder.getAdapterPosition());
                    // The context must be an activity that implements CardEventListener, or this
                    // cast throws ClassCastException.
                    item.doClick((CardEventListener) context);
                }
            });
        }

        @Override
        public int getItemCount() {
            return bookItemList.size();
        }

        public void replaceItems(List<CardItem3> bookItemList) {
            // A null or empty list leaves the current items untouched; otherwise the contents are
            // replaced in place, and the caller must still call notifyDataSetChanged.
            if (bookItemList != null && bookItemList.size() > 0) {
                if (this.bookItemList == null) {
                    this.bookItemList = new ArrayList<>(bookItemList.size());
                    this.bookItemList.addAll(bookItemList);
                } else {
                    this.bookItemList.clear();
                    this.bookItemList.addAll(bookItemList);
                }
            }
        }

        public class BookViewHolder extends RecyclerView.ViewHolder {
            public BookViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Adds space after each item along the list's axis: itemSpacing after every item but the last,
     * edgeSpacing after the last; the leading side gets no offset.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        public final int itemSpacing;
        public final int edgeSpacing;
        public final int orientation;

        public SpaceItemDecoration(int itemSpacing, int edgeSpacing, int orientation) {
            this.itemSpacing = itemSpacing;
            this.edgeSpacing = edgeSpacing;
            this.orientation = orientation;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the right offset (HORIZONTAL) or bottom offset (VERTICAL) is set; any other
            // orientation value leaves outRect unchanged. Example in this card with three books:
            // items 0 and 1 get 8dp on the right, item 2 gets 16dp.
            switch (orientation) {
                case LinearLayoutManager.HORIZONTAL:
                    if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
                        outRect.right = itemSpacing;  // 非最后一个item，右侧间距为 itemSpacing
                    } else {
                        outRect.right = edgeSpacing;  // 最后一个item，右侧间距为 edgeSpacing
                    }
                    break;
                case LinearLayoutManager.VERTICAL:
                    if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
                        outRect.bottom = itemSpacing;  // 非最后一个item，底部间距为 itemSpacing
                    } else {
                        outRect.bottom = edgeSpacing;  // 最后一个item，底部间距为 edgeSpacing
                    }
                    break;
            }
        }
    }

}
