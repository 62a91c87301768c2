/*
 * Binds up to two ad items to fixed text views and hides any view left without an item. It reports
 * the column's exposure and each bound item's exposure at its index.
 */
package com.qq.reader.module.bookstore.secondpage.card;

import android.view.View;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.bookstore.secondpage.view.ADvCardTextView;

import unnamed.ViewFinder;

/**
 * Ad card that shows its items as lines of text, one under another. It binds and reports at most
 * textIds.length items; a tap opens the item as ADv2CCard does.
 */
public class ADvTextCard extends ADvBaseCard {
    private int[] textIds = new int[]{R.id.text_adv_1, R.id.text_adv_2};

    public ADvTextCard(NativeBasePage page, String key) {
        super(page, key);
    }

    @Override
    public void attachView() {
        mDis = System.currentTimeMillis();
        statColumnExposure();
        for (int i = 0; i < textIds.length; i++) {
            ADvCardTextView view = (ADvCardTextView) ViewFinder.findView(getCardRootView(), textIds[i]);
            // With one item, text_adv_1 is shown and text_adv_2 is hidden. Items past the last id
            // are neither bound nor reported.
            if (i >= itemModels.size()) {
                view.setVisibility(View.GONE);
                continue;
            }
            final ADvItemModel model = itemModels.get(i);
            // This is a final copy of the loop index for the click listener, so each view reports
            // its own position.
            final int index = i;
            view.setVisibility(View.VISIBLE);
            view.setViewData(model);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doOnAdvViewClicked(model, index);
                }
            });
            StatAdvExposure(model.getItemId(), i);
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.text_adv_layout;
    }
}
