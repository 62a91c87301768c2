/*
 * Renders a similar-book recommendation card of four side-by-side books. parseItem turns each item
 * of the list named by getListName into a BookItemCard, and getMinShowItemCount asks for as many
 * items as there are layout slots. showItems binds mDispaly items into those slots in the order
 * given by showRandomIndexList, and itemsExposure reports the same items by slot position. Clicks
 * record a statistic and then open the book detail page. The "intro" text from parseExtra is shown
 * by showExtra; exchange is switched off, and doAnimation only clears isExposed before handing the
 * root view to the ExchangeController.
 */
package com.qq.reader.module.feed.card;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.feed.card.view.FeedHor4BookItemView;
import com.qq.reader.module.feed.data.impl.FeedBaseCard;

import java.util.List;

import org.json.JSONObject;

import unnamed.ExchangeableCard;
import unnamed.BookItemCard;
import unnamed.CardItem3;
import unnamed.ReaderNavigator;
import unnamed.BookItemViewData;
import unnamed.ViewFinder;
import unnamed.ExchangeController;
import unnamed.ViewAttachListener;

/**
 * 横排四本书的相似推荐卡片，动画由 {@link ExchangeController} 控制。
 */
public class FeedAlikeCard extends FeedCommonBaseCard implements ExchangeableCard {
    private final static String TAG = "FeedAlikeCard";

    // id array
    private int[] layoutBookIdArray = new int[]{
            R.id.layout_book_1,
            R.id.layout_book_2,
            R.id.layout_book_3,
            R.id.layout_book_4
    };

    private String feedReason;


    // 动画类
    public ExchangeController exchangeContoller = new ExchangeController();


    public FeedAlikeCard(NativeBasePage bindpage, String cardRootName) {
        // cardRootName is not passed on; TAG goes to the base class in its place.
        super(bindpage, TAG, 1, 1);
    }


    /**
     * 逐个上报展示中书籍的曝光
     */
    @Override
    public void itemsExposure() {
        // i is the slot position that gets reported, while showRandomIndexList[i] picks the item,
        // so the list needs at least mDispaly entries.
        for (int i = 0; i < mDispaly; i++) {
            int arrayIndex = showRandomIndexList[i];
            statItemExposure(
                    "bid",
                    String.valueOf(((BookItemCard) getItemList().get(arrayIndex)).getItemId()),
                    i
            );
        }
    }


    @Override
    public int getResLayoutId() {
        return R.layout.qr_card_layout_feed_alike;
    }

    public ExchangeController getExchangeContoller() {
        return exchangeContoller;
    }

    @Override
    public CardItem3 parseItem(int position, JSONObject itemObject) {
        BookItemCard bic = new BookItemCard();
        bic.parseData(itemObject);
        bic.applyLayout(firstLevelStyle, secondLevelStyle, getCanShowTag(), true);
        // Each parsed item overwrites the column id, so the last item's origin is the one kept.
        setColumnId(bic.getOrigin());
        return bic;
    }

    @Override
    public int getMinShowItemCount() {
        // Four layout slots mean at least four items are required.
        return layoutBookIdArray.length;
    }

    @Override
    public void parseExtra(JSONObject json) {
        super.parseExtra(json);
        // A null extra object leaves an empty reason, which showExtra then hides.
        feedReason = json != null ? json.optString("intro") : "";
    }

    // 是否进行了曝光状态
    public boolean isExposed = false;

    /**
     * 判断页面中是否已存在本卡片
     *
     * @param page 页面
     * @return 存在时返回 true
     */
    public boolean isExistsInPage(NativeBasePage page) {
        // Every card on the page is cast to FeedBaseCard, so the page must hold only such cards;
        // matching is by card id through TextUtils.equals, where two null ids count as equal.
        if (page == null || page.getCards() == null || page.getCards().isEmpty()) return false;
        List<BaseCard> cards = page.getCards();
        for (int cardIndex = 0; cardIndex < cards.size(); cardIndex++) {
            BaseCard card = cards.get(cardIndex);
            if (TextUtils.equals(((FeedBaseCard) card).getCardId(), getCardId())) return true;
        }
        return false;
    }

    @Override
    public void parserExchangeData(int data) {

    }

    public boolean enableExchange() {
        return false;
    }

    public void beforeDoAnimation() {
        // Cleared at the start of every doAnimation call.
        this.isExposed = false;
    }

    /**
     * 执行动画
     *
     * @param rootView
     */
    @Override
    public void doAnimation(View rootView) {
        beforeDoAnimation();
        exchangeContoller.startAnimation(rootView, getEvnetListener().getFromActivity(),
                new ViewAttachListener() {
                    @Override
                    public void onAttach(View v) {
                    }

                    @Override
                    public void onDetach(View v) {
                    }
                }
        );
    }


    @Override
    public boolean isNeedExchange() {
        return false;
    }

    @Override
    public boolean isAnimationReady() {
        // Reports false when no controller is set.
        return exchangeContoller != null && exchangeContoller.isReady();
    }

    public String getExchangeUrl() {
        return "";
    }

    @Override
    public void setDataState(int newStatus) {
        super.setDataState(newStatus);
    }

    @Override
    public String getListName() {
        return "data";
    }

    @Override
    public void showExtra() {
        super.showExtra();
        TextView tv = (TextView) ViewFinder.find(getCardRootView(), R.id.feed_reason);
        tv.setText(feedReason);
        tv.setVisibility(!TextUtils.isEmpty(feedReason) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showItems(List<CardItem3> cardItems) {

        // render
        for (int i = 0; i < mDispaly; i++) {
            // Slot i uses layoutBookIdArray[i], so mDispaly may be at most four.
            FeedHor4BookItemView bivh = (FeedHor4BookItemView) ViewFinder.find(getCardRootView(), layoutBookIdArray[i]);
            final BookItemCard itemCard = (BookItemCard) cardItems.get(showRandomIndexList[i]);
            BookItemViewData bivd = (BookItemViewData) itemCard.getViewData();
            bivd.displayMode = 2;
            bivh.setViewData(bivd);
            // Captured so the click statistic reports the slot position, the same position
            // itemsExposure uses.
            final int index = i;
            // render click listener
            bivh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击统计
                    statItemClick("bid", String.valueOf(itemCard.getItemId()), index);

                    // Opens the detail page after the statistic is sent, passing the item's stat
                    // params.
                    ReaderNavigator.openBookDetail(
                            getEvnetListener().getFromActivity(),
                            String.valueOf(itemCard.getItemId()),
                            itemCard.getStatParamString(),
                            null,
                            null
                    );
                }
            });

        }
    }
}
