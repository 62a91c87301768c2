/*
 * Lists fan club managers as profile items across two arrow rows. parseData turns each non-null
 * entry of "list" into a UserNode wrapped in a ProfileItem with empty value text, and succeeds
 * only when at least one item was added. attachView sets a title bar whose help intro opens
 * helpqurl and logs a stat event. It binds the full list to the first row and the items from index
 * 4 on to the second. Each row is visible only when its bindProfiles call returns true, and every
 * attach logs one more stat event.
 */
package com.qq.reader.module.sns.fansclub.cards;

import android.content.Context;
import android.view.View;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.item.UserNode;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.sns.fansclub.views.FansCardTitleView;
import com.qq.reader.module.sns.fansclub.views.FansProfileArrowView;
import com.qq.reader.module.sns.fansclub.views.FansProfileView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ReaderApplication;
import unnamed.ViewFinder;

public class FansManagerCard extends BaseCard {
    private String title;
    /**
     * Created lazily by parseAndAddList, so it stays null when "list" is missing or holds no
     * objects.
     */
    private List<FansProfileView.ProfileItem> mBeanList;
    private String helpqurl;

    public FansManagerCard(NativeBasePage bindPage, String evnetCode) {
        super(bindPage, evnetCode);
    }


    private void fillTitleData(FansCardTitleView titleView) {
        Context ctx = ReaderApplication.getContext();
        FansCardTitleView.TitleConfig titleConfig = new FansCardTitleView.TitleConfig();
        titleConfig.title = title;
        titleConfig.introText = ctx.getString(R.string.fans_manager_help);
        titleConfig.showIntroHelp = true;
        titleConfig.introHelpListener = new View.OnClickListener() {
            @Override public void onClick(View v) {
                try {
                    URLCenter.excuteURL(getEvnetListener().getFromActivity(), helpqurl);
                    RDM.stat("event_Z276",null,ReaderApplication.getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        titleView.applyTitleConfig(titleConfig);
    }

    /**
     * Shared by both rows, so a tap in either one logs the same stat event.
     */
    private FansProfileView.ItemClickListener mStatListener=new FansProfileView.ItemClickListener() {
        @Override
        public void onItemClick() {
            RDM.stat("event_Z275",null,ReaderApplication.getContext());
        }
    };

    @Override
    public void attachView() {
        View rootView = getCardRootView();
        FansCardTitleView titleView = (FansCardTitleView) ViewFinder.findView(rootView, R.id.fans_title);
        FansProfileArrowView arrow1View = (FansProfileArrowView) ViewFinder.findView(rootView, R.id.profile_arrow1);
        FansProfileArrowView arrow2View = (FansProfileArrowView) ViewFinder.findView(rootView, R.id.profile_arrow2);
        fillTitleData(titleView);
        // The first row receives the whole list; how many items it displays is decided by the
        // arrow view.
        boolean isVisible = arrow1View.bindProfiles(this, mBeanList,mStatListener);
        arrow1View.setVisibility(isVisible?View.VISIBLE:View.GONE);
        // Reset so the second row stays hidden unless it is bound below and reports itself
        // visible.
        isVisible = false;
        // With 6 managers, subList(4, 6) hands the items at index 4 and 5 to the second row. With
        // 4 or fewer managers the second row is never bound and stays hidden.
        if(mBeanList.size()>4) {
            isVisible = arrow2View.bindProfiles(this, mBeanList.subList(4, mBeanList.size()),mStatListener);
        }
        arrow2View.setVisibility(isVisible?View.VISIBLE:View.GONE);
        RDM.stat("event_Z274",null,ReaderApplication.getContext());
    }

    @Override public int getResLayoutId() {
        return R.layout.fansclub_fans_manager_card_layout;
    }

    @Override public boolean parseData(JSONObject jsonObject) throws Exception {
        title = jsonObject.optString("title");
        helpqurl = jsonObject.optString("helpqurl");

        JSONArray jsonArray = jsonObject.optJSONArray("list");
        if(jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject ojson = jsonArray.optJSONObject(i);
                // Null entries are skipped, so the list index i and the position in mBeanList can
                // differ.
                if (ojson != null) {
                    UserNode userTestNode = new UserNode();
                    userTestNode.parseData(ojson);
                    parseAndAddList(userTestNode,i);
                }
            }
        }
        // Fails when no entry produced an item, including when "list" is absent or empty.
        return mBeanList != null && mBeanList.size() > 0;
    }

    private void parseAndAddList(UserNode node,int idx){
        if (mBeanList == null) {
            mBeanList = new ArrayList<FansProfileView.ProfileItem>();
        }
        FansProfileView.ProfileItem bean = new FansProfileView.ProfileItem();
        bean.userNode = node;
        // The value text is set empty for every manager item.
        bean.valueText = "";
        mBeanList.add(bean);
    }

}
