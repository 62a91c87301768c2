/*
 * Shows one book on the read end page from a SubscriptionCategory that parseData builds from JSON
 * and marks with type 3. attachView does nothing until that item exists. It hides the right icon,
 * shows the item's book data with its subscript icon type, and makes a click open the book. The
 * divider shows only at position 0.
 */
package com.qq.reader.module.readpage.business.endpage.view.card;

import android.view.View;
import android.widget.ImageView;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.card.bookview.SingleBookItemView;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

import unnamed.BookViewData;
import unnamed.Logger2;
import unnamed.SubscriptionCategory;
import unnamed.ReaderNavigator;
import unnamed.ViewFinder;
import unnamed.CardData;

public class ReadEndPagePenguinCard extends BaseCard {
    /**
     * Stays null until parseData runs, so attachView is a no-op before then.
     */
    public SubscriptionCategory item;
    private View divider;
    private int mPos;
    private String mTagId;

    public ReadEndPagePenguinCard(NativeBasePage nativeBasePage, String tagId) {
        super(nativeBasePage, tagId);
        this.item = null;
        this.mTagId = "";
        this.mPos = -1;
        this.mDataState = 1001;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.qr_card_layout_single_book_without_title;
    }

    @Override
    public void analysisStatData(JSONObject jSONObject) {
        super.analysisStatData(jSONObject);
    }

    @Override
    public void attachView() {
        if (this.item != null) {
            ((ImageView) ViewFinder.find(getCardRootView(), R.id.iv_right_icon)).setVisibility(View.GONE);
            SingleBookItemView singleBookItemView = (SingleBookItemView) ViewFinder.find(getCardRootView(), R.id.single_book_content);
            // Book data is shown only when it is a BookViewData. Otherwise the view keeps no data,
            // but the click handler is still attached.
            if (this.item.getBookViewData() instanceof BookViewData) {
                // The subscript icon type is copied onto the book data before setViewData, so the
                // view draws it.
                this.item.getBookViewData().subscriptIconType = this.item.getSubscriptIconType();
                singleBookItemView.setViewData((BookViewData) this.item.getBookViewData());
            }
            singleBookItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ReadEndPagePenguinCard.this.item != null && ReadEndPagePenguinCard.this.getEvnetListener() != null) {
                        try {
                            // The numeric book id is turned into a string by appending "", and the
                            // item's stat parameter string is passed as the second argument.
                            ReaderNavigator.openBook(ReadEndPagePenguinCard.this.getEvnetListener().getFromActivity(), ReadEndPagePenguinCard.this.item.getBookId() + "", ReadEndPagePenguinCard.this.item.getStatParamString(), null, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            Logger2.log(getCardId());
            this.divider = ViewFinder.find(getCardRootView(), R.id.qr_card_common_divider);
            handleDivider();
        }
    }

    /**
     * Must run after attachView has found the divider, because it dereferences the field.
     */
    public void handleDivider() {
        if (this.mPos == 0) {
            this.divider.setVisibility(View.VISIBLE);
        } else {
            this.divider.setVisibility(View.GONE);
        }
    }

    public void setPos(int pos) {
        this.mPos = pos;
    }

    public void setTagId(String tagId) {
        this.mTagId = tagId;
    }

    @Override
    public void bindViewModel(CardData dataVM) {
    }

    @Override
    public boolean parseData(JSONObject jSONObject) throws Exception {
        // Each call replaces the item with a freshly parsed one.
        this.item = new SubscriptionCategory();
        this.item.parseData(jSONObject);
        this.item.setType(3);
        return true;
    }
}
