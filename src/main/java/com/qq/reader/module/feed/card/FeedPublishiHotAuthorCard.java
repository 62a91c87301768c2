/*
 * Shows a feed card with an author header (avatar, name, description) above four books from the
 * "bookList" array. parseExtra keeps the author fields, parseItem builds a BookItem per entry, and
 * showExtra and showItems put them on screen. Books fill layout_book_1 to layout_book_4 in slot
 * order, each taken from the full list through showRandomIndexList, and itemsExposure uses the
 * same mapping so exposure and click reports share slot indexes. The author is reported with index
 * -2 for both exposure and click.
 */
package com.qq.reader.module.feed.card;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.feed.card.view.FeedHor4BookItemView;
import com.qq.reader.widget.UserCircleImageView;

import java.util.List;

import org.json.JSONObject;

import unnamed.AuthorStatData;
import unnamed.BookItem;
import unnamed.BookItemViewData;
import unnamed.BookViewBinder;
import unnamed.CardItem3;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.ReaderNavigator;
import unnamed.ViewFinder;

/**
 * 信息流发布的热门作家信息
 */
public class FeedPublishiHotAuthorCard extends FeedCommonBaseCard {
    private static final String TAG = "FeedHotAuthorCard";
    /**
     * Filled by parseExtra from the card JSON; the author id, avatar and name are also passed to
     * the author center on click.
     */
    private String authorAvatarUrl, authorName, authorPushContent, authorId;
    /**
     * One view per shown book; its length (4) is the minimum item count, and mDispaly must not
     * exceed it.
     */
    private int[] bookLayoutIdList = new int[]{R.id.layout_book_1, R.id.layout_book_2,
            R.id.layout_book_3, R.id.layout_book_4};

    public FeedPublishiHotAuthorCard(NativeBasePage bindPage, int firstLevelStyle, int secondLevelStyle) {
        super(bindPage, TAG, firstLevelStyle, secondLevelStyle);
    }

    @Override
    public String getListName() {
        return "bookList";
    }

    @Override
    public int getMinShowItemCount() {
        return bookLayoutIdList.length;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.qr_card_layout_feed_author_des_4hor_book;
    }

    @Override
    public void itemsExposure() {
        // Sent once per call, before any book report.
        statItemExposure("author_id", authorId, -2);
        for (int i = 0; i < mDispaly; i++) {
            // Reads the item through showRandomIndexList but reports the slot index i, so slot i
            // here and in showItems names the same book. Example: indexes {2, 0, 3, 1} report item
            // 2 at slot 0 and item 0 at slot 1.
            BookItem dl = (BookItem) getItemList().get(showRandomIndexList[i]);
            statItemExposure("bid", String.valueOf(dl.getBookId()), i);
        }
    }

    @Override
    public void parseExtra(JSONObject json) {
        super.parseExtra(json);
        authorId = json.optString("authorId");
        // The avatar URL is read from the imageUrl key of the card JSON.
        authorAvatarUrl = json.optString("imageUrl");
        authorName = json.optString("authorTitle");
        authorPushContent = json.optString("authorDesc");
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
        LinearLayout authorContainerLayout = ViewFinder.find(getCardRootView(), R.id.ll_author_info);
        UserCircleImageView authorIcon = ViewFinder.find(getCardRootView(), R.id.im_author_icon);
        TextView textView = ViewFinder.find(getCardRootView(), R.id.tv_author_name);
        TextView newBookBgDescText = ViewFinder.find(getCardRootView(), R.id.tv_newbook_bg_desc);
        ImageLoader3.getInstance(getEvnetListener().getFromActivity()).displayImage(authorAvatarUrl,
                authorIcon, ImageOptions.getInstance().getDefaultOptions());
        textView.setText(authorName);
        newBookBgDescText.setText(authorPushContent);
        // Binds an AuthorStatData built from authorId to the header view before the click listener
        // is set.
        BookViewBinder.bind(authorContainerLayout, new AuthorStatData(authorId));
        authorContainerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the author center with the id, avatar and name from parseExtra, then
                // reports the click; the fields are read when the listener fires, not when it is
                // set.
                ReaderNavigator.openAuthorCenter(getEvnetListener().getFromActivity(), true, authorId, authorAvatarUrl, authorName);
                statItemClick("author_id", authorId, -2);
            }
        });
    }

    @Override
    public void showItems(final List<CardItem3> itemList) {
        //默认是4本
        for (int i = 0; i < mDispaly; i++) {
            FeedHor4BookItemView bookView = ViewFinder.find(getCardRootView(), bookLayoutIdList[i]);
            final BookItem item = (BookItem) itemList.get(showRandomIndexList[i]);
            BookItemViewData bookViewData = (BookItemViewData) item.getViewData();
            bookView.setViewData(bookViewData);
            final int index = i;
            bookView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is handled first and then reported with the slot index, not the
                    // index into the full list.
                    item.doClick(getEvnetListener());
                    statItemClick("bid", String.valueOf(item.getBookId()), index);
                }
            });
        }

    }

}
