/*
 * Shows one row of a fan ranking list, holding the FansRankInfo parsed from one JSON object.
 * attachView fills in the formatted rank, the nickname, the activity value, the avatar and the
 * level badge, and it picks the value label from the tag given to the constructor. Tapping the row
 * or its mask image opens that user's profile page. updateIndex can shift the stored rank by one,
 * and the new number shows the next time attachView runs.
 */
package com.qq.reader.module.sns.fansclub.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

import unnamed.FansRankInfo;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.ReaderNavigator;
import unnamed.TextFormatUtil;
import unnamed.ViewClickListener;
import unnamed.ViewFinder;

public class FansRankItemCard extends BaseCard {

    private FansRankInfo item;
    /**
     * The tag "0" labels the value as weekly, "1" as monthly and "2" as total; any other tag
     * leaves the layout's own label text.
     */
    private String mTag = "";

    public FansRankItemCard(NativeBasePage bindPage, String cardRootId, String tag) {
        super(bindPage, cardRootId);
        mTag = tag;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fans_rank_item_card_layout;
    }

    @Override
    public void attachView() {
        // The item is null until parseData has been given a non-null object, and in that case
        // nothing is bound and no click listener is set.
        if (item != null) {
            ImageView iconImg = (ImageView) ViewFinder.findView(getCardRootView(), R.id.fans_rank_item_icon_img);
            TextView userName = (TextView) ViewFinder.findView(getCardRootView(), R.id.fans_rank_item_username);
            TextView valueTv = (TextView) ViewFinder.findView(getCardRootView(), R.id.fans_rank_item_value_tv);
            TextView valueTipTv = (TextView) ViewFinder.findView(getCardRootView(), R.id.fans_rank_item_value_tip_tv);
            ImageView maskImg = (ImageView) ViewFinder.findView(getCardRootView(), R.id.fans_rank_item_mask_img);
            TextView tvIndex = (TextView) ViewFinder.findView(getCardRootView(), R.id.fans_rank_item_index);
            ImageView iconLevel = (ImageView) ViewFinder.findView(getCardRootView(), R.id.fans_rank_item_level);
            // The rank goes through formatTwoDigits before display.
            tvIndex.setText("" + TextFormatUtil.formatTwoDigits(item.getRank()));
            userName.setText(item.getNickname());
            valueTv.setText("" + item.getFansValue());

            if ("0".equals(mTag)) {
                valueTipTv.setText("周活跃点");
            } else if ("1".equals(mTag)) {
                valueTipTv.setText("月活跃点");
            } else if ("2".equals(mTag)) {
                valueTipTv.setText("总活跃点");
            }

            ImageLoader3.with(getEvnetListener().getFromActivity()).loadImage(item.getAvatarUrl(), iconImg, ImageOptions.getInstance().getAuthorIconOptions(), null);
            // Only a positive level shows a badge, using the drawable chosen by getFanLevelIconId;
            // 0 or below hides the badge view.
            if (item.getLevel() > 0) {
                iconLevel.setVisibility(View.VISIBLE);
                iconLevel.setBackgroundResource(getFanLevelIconId(item.getLevel()));
            } else {
                iconLevel.setVisibility(View.GONE);
            }
            // The same listener is set on both the row and the mask image, so either tap opens the
            // user centre.
            getCardRootView().setOnClickListener(clickListener);
            maskImg.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception {
        // A null object leaves the current item unchanged and returns false.
        if (jsonObject != null) {
            item = new FansRankInfo();
            item.parseData(jsonObject);
            return true;
        }
        return false;
    }

    public FansRankInfo getItemUserInfo() {
        if (item != null) {
            return item;
        }
        return null;
    }

    /**
     * Adds one to the stored rank, so rank 3 becomes 4; with no item it does nothing.
     */
    public void updateIndex() {
        if (item != null) {
            int rank = item.getRank();
            item.setRank(rank + 1);
        }
    }

    private ViewClickListener clickListener = new ViewClickListener() {

        @Override
        public void onViewClick(View v) {
            // The user id is turned into a string by concatenation before it is passed along with
            // the nickname and avatar.
            if (item != null) {
                ReaderNavigator.openUserCenter(getEvnetListener().getFromActivity(),
                        "" + item.getUserId(),
                        item.getNickname(),
                        item.getAvatarUrl(),
                        null);
            }
        }
    };
}
