/*
 * Binds a single entrance card: parseData builds an EntranceData from the JSON count, title and
 * qurl link, and attachView passes it, with the event listener, to the root EntranceOneCardView
 * and records exposure.
 */
package com.qq.reader.module.bookstore.secondpage.card;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.SecondPageBaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.bookstore.secondpage.view.EntranceOneCardView;

import org.json.JSONObject;

public class EntranceOneCard extends SecondPageBaseCard {


    private EntranceOneCardView.EntranceData model;

    public EntranceOneCard(NativeBasePage bindPage, String cardId) {
        super(bindPage, cardId);
    }


    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception {
        // Always returns true, so the card is kept even when every field is missing. The count
        // defaults to 0, and the title and url default to empty.
        super.parseData(jsonObject);
        model = new EntranceOneCardView.EntranceData(null,"jump");
        model.setCount(jsonObject.optInt("finishCount", 0));
        model.setTitle(jsonObject.optString(ENTRANCE_TITLE, ""));
        model.setUrl(jsonObject.optString("qurl", ""));
        return true;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.finish_book_classify_entrance_layout_model_view;
    }

    @Override
    public void attachView() {
        mDis = System.currentTimeMillis();
        // The inflated layout root must be an EntranceOneCardView, or this cast throws.
        EntranceOneCardView cardRootView = (EntranceOneCardView) getCardRootView();
        cardRootView.setEventListener(getEvnetListener());
        cardRootView.setViewData(model);
        exposureStatics();
    }

    private void exposureStatics(){
        statColumnExposure();
        // The jump exposure is reported with index -1 instead of a list position.
        statItemExposure("jump", null, -1);
    }

    public static final String ENTRANCE_TITLE = "title";

}
