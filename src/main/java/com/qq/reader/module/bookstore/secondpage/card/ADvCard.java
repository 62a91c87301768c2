/*
 * Binds the first ad item to a single image view, using a height dimension chosen by adType. It
 * reports the column's exposure, and reports the item's exposure and clicks at position 0.
 */
package com.qq.reader.module.bookstore.secondpage.card;

import android.view.View;
import android.view.ViewGroup;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.bookstore.secondpage.view.ADvCardImgView;

import unnamed.ViewFinder;

/**
 * Ad card that shows one image across the page (the first item of its list); ADType.HEIGHT shows a
 * taller image. A tap opens the item as ADv2CCard does.
 */
public class ADvCard extends ADvBaseCard {

    public enum ADType {
        NORMAL, HEIGHT
    }

    private final ADType adType;

    public ADvCard(NativeBasePage page, String key) {
        this(page, key, ADType.NORMAL);
    }

    public ADvCard(NativeBasePage page, String key, ADType adType) {
        super(page, key);
        this.adType = adType;
    }

    @Override
    public void attachView() {
        // mDis takes the time of this binding, and the column exposure is reported, before the
        // empty check, so both happen even when there are no items.
        mDis = System.currentTimeMillis();
        statColumnExposure();
        if (itemModels.isEmpty()) {
            return;
        }
        ADvCardImgView view = (ADvCardImgView) ViewFinder.findView(getCardRootView(), R.id.img_adv);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only the height changes: HEIGHT picks the taller dimension, and NORMAL, the two-argument
        // constructor's default, picks the usual one.
        params.height = view.getResources().getDimensionPixelSize(
                adType == ADType.HEIGHT ? R.dimen.adv_card_img_height_high : R.dimen.adv_card_img_height);
        view.setLayoutParams(params);
        final ADvItemModel model = itemModels.get(0);
        view.setViewData(model);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnAdvViewClicked(model, 0);
            }
        });
        StatAdvExposure(model.getItemId(), 0);
    }


    @Override
    public int getResLayoutId() {
        return R.layout.single_img_adv_layout;
    }
}
