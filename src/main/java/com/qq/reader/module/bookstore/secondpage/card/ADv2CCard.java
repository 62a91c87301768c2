/*
 * A second-page ad card that shows up to two ad images side by side. It rejects lists with fewer
 * than two entries and lets the base class parse the rest. It then binds each item to its image
 * view with a click handler and reports exposure only for the items actually shown.
 */
package com.qq.reader.module.bookstore.secondpage.card;

import android.view.View;

import com.qq.reader.R;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.bookstore.secondpage.view.ADvCardImgView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ViewFinder;

public class ADv2CCard extends ADvBaseCard {
    private int[] imgIds = new int[]{R.id.img_left, R.id.img_right};

    public ADv2CCard(NativeBasePage page, String key) {
        super(page, key);
    }

    @Override
    public void attachView() {
        mDis = System.currentTimeMillis();
        // Stops at whichever is shorter, the parsed items or the two image slots, so extra items
        // are never bound.
        for (int i = 0; i < itemModels.size() && i < imgIds.length; i++) {
            ADvCardImgView view = (ADvCardImgView) ViewFinder.findView(this.getCardRootView(), imgIds[i]);
            final ADvBaseCard.ADvItemModel b = itemModels.get(i);
            // Copied into a final local so the click listener reports the slot the item was shown
            // in.
            final int index=i;
            view.setViewData(b);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String dest = b.getJumpUrl();
                        if (URLCenter.isMatchQURL(dest)) {
                            statItemClick("aid", String.valueOf(b.getItemId()), index);
                            // A failure while opening the URL is only printed here, after the
                            // click has already been reported, so it never reaches the outer log.
                            try {
                                URLCenter.excuteURL(getEvnetListener().getFromActivity(), dest);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            b.handleClick(getEvnetListener());
                        }
                    } catch (Exception e) {
                        Logger.e("Error", e.getMessage());
                    }
                }
            });
        }
        setExposure(itemModels);
    }

    private void setExposure(List<ADvItemModel> data) {
        statColumnExposure();
        if (data == null) {
            return;
        }
        int i = 0;
        // Uses the same bound as attachView, so exposure is sent only for items that got a view.
        while (i < data.size() && i < imgIds.length) {
            StatAdvExposure(data.get(i).getItemId(), i);
            ++i;
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.vertical_2_img_adv_layout;
    }

    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception {
        JSONArray list = jsonObject.optJSONArray("list");
        //  一张以上图片方可显示
        if (list != null && list.length() < 2) {
            return false;
        }
        return super.parseData(jsonObject);
    }
}
