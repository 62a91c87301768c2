/*
 * Shows a fan's rank and activity progress. parseData reads the title, rank and help link, and a
 * "progress" object holding a score plus "min" and "max" level bounds, into a ProgressData. It
 * reports failure when progress or either bound is absent. attachView hides the top divider for
 * the first card, fills the title bar and hands the ProgressData to the progress bar. In the title
 * bar the help icon opens helpqurl, and the intro opens a page through ReaderNavigator and logs a
 * stat event.
 */
package com.qq.reader.module.sns.fansclub.cards;

import android.content.Context;
import android.view.View;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.sns.fansclub.views.FansActiveProgressBar;
import com.qq.reader.module.sns.fansclub.views.FansCardTitleView;

import org.json.JSONObject;

import unnamed.ReaderApplication;
import unnamed.ReaderNavigator;
import unnamed.ViewFinder;

public class FansHonorInfoCard extends BaseCard {

    private String title;
    private int rank;
    private String helpqurl;
    private int mCtype = 0;
    /**
     * Built only by parseData; when parseData returns false it may be missing or hold a single
     * bound.
     */
    private FansActiveProgressBar.ProgressData mFansActiveBean;

    public FansHonorInfoCard(NativeBasePage bindPage, String evnetCode,int ctype) {
        super(bindPage, evnetCode);
        mCtype = ctype;
    }


    private void fillTitleData(FansCardTitleView titleView) {
        Context ctx = ReaderApplication.getContext();
        FansCardTitleView.TitleConfig titleConfig = new FansCardTitleView.TitleConfig();
        titleConfig.title = title;
        titleConfig.showTitleHelp = true;
        titleConfig.titleHelpListener = new View.OnClickListener() {
            @Override public void onClick(View v) {
                try {
                    URLCenter.excuteURL(getEvnetListener().getFromActivity(), helpqurl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        titleConfig.introClickListener = new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The page is opened with fixed arguments, and the stat event is logged after the
                // navigation call.
                ReaderNavigator.openPage(getEvnetListener().getFromActivity(), 0, 2, null);
                RDM.stat("event_Z265",null,ReaderApplication.getContext());
            }
        };
        titleConfig.introText = ctx.getString(R.string.fans_rank_total);
        // Ranks from 1 to 10000 show as the number, so 350 gives "350" and 10000 gives "10000". A
        // rank of 0 (also the default for a missing key), a negative rank or anything above 10000,
        // such as 10001, shows "1万+".
        titleConfig.introValueText = (rank <= 10000) && (rank > 0)
                ? String.valueOf(rank) : "1万+";
        titleView.applyTitleConfig(titleConfig);
    }

    @Override public void attachView() {
        View rootView = getCardRootView();
        FansCardTitleView titleView = (FansCardTitleView) ViewFinder.findView(rootView, R.id.fans_title);
        FansActiveProgressBar fansActiveProgressBar = (FansActiveProgressBar) ViewFinder.findView(rootView, R.id.fans_pb);
        View hideDiver = ViewFinder.findView(rootView, R.id.localstore_adv_divider);
        // The divider separates this card from the one above, so it is dropped only when the card
        // sits at position 0.
        hideDiver.setVisibility(getPosition() == 0?View.GONE:View.VISIBLE);
        fillTitleData(titleView);
        fansActiveProgressBar.bindData(mFansActiveBean);
    }

    @Override public int getResLayoutId() {
        return R.layout.fansclub_fans_honor_card_layout;
    }

    @Override public boolean parseData(JSONObject jsonObject) throws Exception {
        title = jsonObject.optString("title");
        rank = jsonObject.optInt("rank");
        helpqurl = jsonObject.optString("helpqurl");
        JSONObject progressJson = jsonObject.optJSONObject("progress");
        if(progressJson == null){
            return false;
        }
        mFansActiveBean = new FansActiveProgressBar.ProgressData();
        // The current score is read from "score" inside the progress object, not from the top
        // level.
        mFansActiveBean.value = progressJson.optInt("score");
        JSONObject beginJson = progressJson.optJSONObject("min");
        if(beginJson!=null){
            mFansActiveBean.startLevel = new FansActiveProgressBar.LevelInfo();
            // Each bound stores its "score" in level and its "activeLevel" in label.
            mFansActiveBean.startLevel.level = beginJson.optInt("score");
            mFansActiveBean.startLevel.label = beginJson.optInt("activeLevel");
        }
        JSONObject endJson = progressJson.optJSONObject("max");
        if(endJson!=null){
            mFansActiveBean.endLevel = new FansActiveProgressBar.LevelInfo();
            mFansActiveBean.endLevel.level = endJson.optInt("score");
            mFansActiveBean.endLevel.label = endJson.optInt("activeLevel");
        }
        // Both ends of the bar must be known, so a payload with only "min" or only "max" is
        // rejected.
        if((mFansActiveBean.startLevel == null) || (mFansActiveBean.endLevel == null)){
            return false;
        }

        return true;
    }

}
