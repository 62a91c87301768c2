/*
 * Builds the fan activity ranking card: parseData turns the server JSON into a title, a rank type,
 * the viewer's own rank, a "more" flag and a styled list of top fans, and attachView later binds
 * these to the title bar, the avatar row and the "more" icon. Each parsed entry becomes a
 * ProfileItem whose tag, mask and border colour are picked by its position in the JSON list, so
 * only the first four positions get distinct styling. The rank type drives three things together:
 * the intro label, how the viewer's rank is capped in text, and the sub-type passed when opening
 * the full ranking page. Both the title intro and the "more" icon lead to goFansRank, and
 * attachView reports an exposure stat each time it runs.
 */
package com.qq.reader.module.sns.fansclub.cards;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.sns.fansclub.item.FansUserRankItem;
import com.qq.reader.module.sns.fansclub.views.FansCardTitleView;
import com.qq.reader.module.sns.fansclub.views.FansProfileArrowView;
import com.qq.reader.module.sns.fansclub.views.FansProfileView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ReaderApplication;
import unnamed.ReaderNavigator;
import unnamed.ViewFinder;

/**
 *
 * 粉丝活跃排行卡片
 */
public class FansRankCard extends BaseCard {

    private String title;
    /**
     * Read from "ranktype": 0 selects the weekly label, 1 monthly and 2 total; any other value
     * uses the weekly label and sub-type but shows the rank number uncapped.
     */
    private int rankType;
    private int fansRank;
    /**
     * Only the value 1 shows the "more" entry; every other value, including a missing key read as
     * 0, hides it.
     */
    private int more;
    private int mCtype;
    private List<FansProfileView.ProfileItem> mBeanList = new ArrayList<>();
    /**
     * These three arrays are indexed by list position: index 0 styles the first fan, up to index
     * 3, and the getters below return 0 for any later position.
     */
    private int rankTagRes[] = new int[]{
            R.drawable.fansclub_tag_no1,
            R.drawable.fansclub_tag_no2,
            R.drawable.fansclub_tag_no3,
            R.drawable.fansclub_tag_no4,
    };
    private int rankMaskRes[] = new int[]{
            R.drawable.fansclub_mask_1,
            R.drawable.fansclub_mask_2,
            R.drawable.fansclub_mask_3,
            R.drawable.fansclub_mask_4,
    };
    private int rankColorRes[] = new int[]{
            R.color.fans_task_rank_1,
            R.color.fans_task_rank_2,
            R.color.fans_task_rank_3,
            R.color.fans_task_rank_4,
    };

    /**
     * Fills the title bar and routes the intro click to the same ranking page as the "more" icon.
     */
    private void fillTitleData(FansCardTitleView titleView) {
        Context context = ReaderApplication.getContext();

        FansCardTitleView.TitleConfig titleConfig = new FansCardTitleView.TitleConfig();
        titleConfig.title = title;
        titleConfig.introText = getFansIntro(context, rankType);
        titleConfig.introValueText = getFansRank(rankType, fansRank);
        titleConfig.introClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goFansRank();
            }
        };
        titleView.applyTitleConfig(titleConfig);
    }

    private String getFansIntro(Context context, int type) {
        switch (type) {
            case 1:
                return context.getString(R.string.fans_rank_month);
            case 2:
                return context.getString(R.string.fans_rank_mytotal);
            case 0:
            default:
                return context.getString(R.string.fans_rank_week);
        }
    }

    private int getFansMaskRes(int index) {
        if (index < rankMaskRes.length) {
            return rankMaskRes[index];
        }
        return 0;
    }

    private int getFansRankTagRes(int index) {
        if (index < rankTagRes.length) {
            return rankTagRes[index];
        }
        return 0;
    }

    /**
     * Resolves the colour resource to an ARGB int; positions 4 and up get 0, which as a colour int
     * is fully transparent.
     */
    private int getFansRankColorRes(int index) {
        if (index < rankColorRes.length) {
            return ReaderApplication.getContext().getResources().getColor(rankColorRes[index]);
        }
        return 0;
    }

    /**
     * 获取对应的排名数字
     */
    private String getFansRank(int rankType, int rank) {
        // Caps depend on rank type; for example type 1 with rank 150 shows "150", while rank 0 or
        // 250 both show "200+", so a rank of 0 reads as being off the list.
        switch (rankType) {
            case 0:
                return rank > 0 && rank <= 100 ? String.valueOf(rank) : "100+";
            case 1:
                return rank > 0 && rank <= 200 ? String.valueOf(rank) : "200+";
            case 2:
                return rank > 0 && rank <= 500 ? String.valueOf(rank) : "500+";
            default:
                return String.valueOf(rank);
        }
    }

    private void goFansRank() {
        // Maps the rank type to the page's sub-type string, so an unknown type opens the weekly
        // list.
        String subType = "0";
        switch (rankType) {
            case 1:
                subType = "1";
                break;
            case 2:
                subType = "2";
                break;
            case 0:
            default:
                subType = "0";
                break;
        }
        // With no event listener there is no activity to start from, so the click does nothing.
        if (getEvnetListener() != null) {
            ReaderNavigator.openFansRank(getEvnetListener().getFromActivity(), subType, mFromBid, mCtype, null);
        }
    }

    public FansRankCard(NativeBasePage bindPage, String cardRootId, int ctype) {
        super(bindPage, cardRootId);
        this.mCtype = ctype;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fansclub_fans_rank_card_layout;
    }

    @Override
    public void attachView() {
        View contentView = getCardRootView();
        FansCardTitleView titleView = ViewFinder.findView(contentView, R.id.fans_title);

        FansProfileArrowView profileArrowView = ViewFinder.findView(contentView, R.id.profile_arrow);

        ImageView moreView = ViewFinder.findView(contentView, R.id.more_view);
        View emptyStateView = ViewFinder.findView(contentView, R.id.fans_rank_empty);
        fillTitleData(titleView);

        // bindProfiles reports whether it had profiles to show, and that result toggles between
        // the avatar row and the empty-state view.
        if (profileArrowView.bindProfiles(this, mBeanList, mStatListener)) {
            //有数据
            profileArrowView.setVisibility(View.VISIBLE);
            emptyStateView.setVisibility(View.GONE);
        } else {
            //无数据
            profileArrowView.setVisibility(View.GONE);
            emptyStateView.setVisibility(View.VISIBLE);
        }

        if (more == 1) {
            moreView.setVisibility(View.VISIBLE);
            //排行榜更多入口
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goFansRank();
                    HashMap<String, String> dataMap = new HashMap<>();
                    dataMap.put("origin", "0");
                    RDM.stat("event_Z270", dataMap, ReaderApplication.getContext());
                }
            });
        } else {
            moreView.setVisibility(View.INVISIBLE);
        }

        // Sent on every attachView call, not just on the first.
        RDM.stat("event_Z268", null, ReaderApplication.getContext());
    }

    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception {
        // optString and optInt give "" and 0 for missing keys, so parsing never fails on absent
        // fields and always returns true.
        title = jsonObject.optString("title");
        rankType = jsonObject.optInt("ranktype");
        fansRank = jsonObject.optInt("fansRank");
        more = jsonObject.optInt("more");

        JSONArray jsonArray = jsonObject.optJSONArray("list");
        // The old list is cleared only when a non-empty list arrives, so a missing or empty "list"
        // keeps any entries from an earlier parse.
        if (jsonArray != null && jsonArray.length() > 0) {
            mBeanList.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.optJSONObject(i);
                if (json != null) {
                    FansUserRankItem userRankItem = new FansUserRankItem();
                    userRankItem.parseData(json);
                    // The loop index is the JSON array position, so a skipped null entry still
                    // uses up a styling slot.
                    parseAndAddList(userRankItem, i);
                }
            }
        }
        return true;
    }

    private void parseAndAddList(FansUserRankItem userBookReviewItem, int rank) {
        FansProfileView.ProfileItem profileItem = new FansProfileView.ProfileItem();
        profileItem.userNode = userBookReviewItem;
        // For example, a fan count of 35 gives the text "35活跃点".
        profileItem.valueText = userBookReviewItem.getFansCount() + "活跃点";
        profileItem.tagResId = getFansRankTagRes(rank);
        profileItem.maskResId = getFansMaskRes(rank);
        profileItem.borderColor = getFansRankColorRes(rank);
        profileItem.borderWidth = Utility.dip2px(1.0f);
        mBeanList.add(profileItem);
    }

    /**
     * Passed into bindProfiles so that tapping a fan's avatar is reported as a stat.
     */
    private FansProfileView.ItemClickListener mStatListener = new FansProfileView.ItemClickListener() {
        @Override
        public void onItemClick() {
            RDM.stat("event_Z269", null, ReaderApplication.getContext());
        }
    };
}
