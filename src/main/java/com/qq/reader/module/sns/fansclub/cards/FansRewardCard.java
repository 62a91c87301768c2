/*
 * Builds the fan reward card: parseData makes a title with the reward count added, reads a "more"
 * flag and turns each list entry into a ProfileItem labelled with its coin amount and tagged as
 * author or by activity level. It returns true only when at least one entry was added. attachView
 * binds the avatar row, then either sets up a "more" link in both the title intro and the more
 * icon that opens the reward list page, or shows a plain title with the icon hidden. It reports an
 * exposure stat on each attach, and avatar taps are reported through mStatListener.
 */
package com.qq.reader.module.sns.fansclub.cards;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.sns.fansclub.item.FansUserRewardItem;
import com.qq.reader.module.sns.fansclub.views.FansCardTitleView;
import com.qq.reader.module.sns.fansclub.views.FansProfileArrowView;
import com.qq.reader.module.sns.fansclub.views.FansProfileView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ReaderApplication;
import unnamed.UrlBuilder;
import unnamed.ViewFinder;

/**
 *
 * 粉丝打赏卡片
 */
public class FansRewardCard extends BaseCard {

    private String title;
    private int rewardCount;
    private int more;
    /**
     * Stays null until parseAndAddList creates it on the first added entry.
     */
    private List<FansProfileView.ProfileItem> mBeanList;

    public FansRewardCard(NativeBasePage bindPage, String cardRootId) {
        super(bindPage, cardRootId);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fansclub_fans_reward_card_layout;
    }

    @Override
    public void attachView() {
        View contentView = getCardRootView();
        FansCardTitleView titleView = ViewFinder.findView(contentView, R.id.fans_title);

        FansProfileArrowView profileArrowView = ViewFinder.findView(contentView, R.id.profile_arrow);

        ImageView moreView = ViewFinder.findView(contentView, R.id.more_view);

        // Unlike the rank card, the return value of bindProfiles is not used here and there is no
        // empty-state view.
        profileArrowView.bindProfiles(this ,mBeanList,mStatListener);

        if (more == 1) {
            FansCardTitleView.TitleConfig config = new FansCardTitleView.TitleConfig();
            config.title = this.title;
            config.introText = "更多";
            config.introClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The page name, title and parent book id are put into the bundle handed to
                    // UrlBuilder, and doAction then performs the jump.
                    Bundle bundle = new Bundle();
                    UrlBuilder urlBuilder = new UrlBuilder(bundle);
                    bundle.putLong("URL_BUILD_PERE_BOOK_ID", mFromBid);
                    bundle.putString("KEY_JUMP_PAGENAME", "bookclubreward");
                    bundle.putString("LOCAL_STORE_IN_TITLE", ReaderApplication.getApp().getResources().getString(R.string.bookclubreward));
                    bundle.putInt("CTYPE", 0);
                    // 跳转到打赏列表页
                    urlBuilder.doAction(getEvnetListener());
                    RDM.stat("event_Z273", null, ReaderApplication.getContext());
                }
            };
            // The title intro and the more icon share one listener, so both open the reward list
            // and send the same stat.
            moreView.setOnClickListener(config.introClickListener);
            moreView.setVisibility(View.VISIBLE);
            titleView.applyTitleConfig(config);
        } else {
            FansCardTitleView.TitleConfig config = new FansCardTitleView.TitleConfig();
            config.title = this.title;
            titleView.applyTitleConfig(config);
            moreView.setVisibility(View.INVISIBLE);
        }

        // Sent on every attachView call.
        RDM.stat("event_Z271", null, ReaderApplication.getContext());
    }

    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception {
        title = jsonObject.optString("title");
        rewardCount = jsonObject.optInt("count");
        // The count is added only when a title exists; for example "打赏" with count 12 becomes
        // "打赏(12)", while an empty title stays empty.
        if (!TextUtils.isEmpty(title)) {
            title += "(" + rewardCount + ")";
        }
        more = jsonObject.optInt("more");
        JSONArray jsonArray = jsonObject.optJSONArray("list");
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.optJSONObject(i);
                if (json != null) {
                    FansUserRewardItem userRewardItem = new FansUserRewardItem();
                    userRewardItem.parseData(json);
                    parseAndAddList(userRewardItem, i);
                }
            }
        }
        // A missing or empty list, or one made only of null entries, leaves the list null or
        // empty, so parseData returns false.
        return mBeanList != null && mBeanList.size() > 0;
    }

    private void parseAndAddList(FansUserRewardItem userBookReviewItem, int rank) {
        if (mBeanList == null) {
            mBeanList = new ArrayList<>();
        }
        FansProfileView.ProfileItem profileItem = new FansProfileView.ProfileItem();
        profileItem.userNode = userBookReviewItem;
        profileItem.valueText = userBookReviewItem.getRewardCount() + "书币";
        // An author flag takes priority over activity level; a non-author with level 0 or below
        // gets tag 0.
        if (userBookReviewItem.authorFlag != 0) {
            profileItem.tagResId = R.drawable.bookclub_comment_user_tag_author;
        } else if (userBookReviewItem.getActiveLevel() > 0) {
            profileItem.tagResId = getActivityLevelIconId(userBookReviewItem.getActiveLevel());
        } else {
            profileItem.tagResId = 0;
        }
        mBeanList.add(profileItem);
    }

    /**
     * Given to bindProfiles so that each avatar tap sends the event_Z272 stat.
     */
    private FansProfileView.ItemClickListener mStatListener = new FansProfileView.ItemClickListener() {
        @Override
        public void onItemClick() {
            RDM.stat("event_Z272", null, ReaderApplication.getContext());
        }
    };
}
