/*
 * Shows a single topic banner built from the first entry of the JSON list: image, title,
 * description and a tap target that opens the entry's link. parseData builds the view model, and
 * attachView binds it to the topic view before wiring the click and reporting column exposure.
 */
package com.qq.reader.module.bookstore.secondpage.card;

import android.view.View;

import com.qq.reader.R;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.module.bookstore.qnative.card.SecondPageBaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.bookstore.secondpage.view.MasterTopicCardView;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CardStatInfo;
import unnamed.ViewFinder;

public class MasterTopicCard extends SecondPageBaseCard {

    private MasterTopicCardView.MasterTopicData viewModel;

    public MasterTopicCard(NativeBasePage page, String sourceFrom) {
        super(page, sourceFrom);
    }


    @Override
    public boolean parseData(JSONObject json) throws Exception {
        // Only element 0 is used; a missing or empty list rejects the card.
        JSONArray jsArray = json.optJSONArray("list");
        if (jsArray != null && jsArray.length() > 0) {
            JSONObject jObject = jsArray.getJSONObject(0);

            String descr = jObject.optString("descr");
            String image_url = jObject.optString("image_url");
            String link_url = jObject.optString("link_url");
            mTitle = jObject.optString("title");
            mPushName = jObject.optString("pushName", "");

            // The position string comes from the outer JSON, not from the list entry. The link is
            // stored as the summary and read back as the click target.
            viewModel = new MasterTopicCardView.MasterTopicData(json.optString("position"), "cl");
            viewModel.setIntroduction(descr);
            viewModel.setImageUrl(image_url);
            viewModel.setSummary(link_url);
            viewModel.setTitle(mTitle);
            viewModel.setMoreText(mPushName);
            viewModel.setPlaceholder(mMoreQUrl);
            viewModel.setPlaceholderCount(mMoreType);

            return true;
        } else {
            return false;
        }

    }

    /**
     *   * 暴光
     *
     */
    private void exposure() {
        statColumnExposure();
    }

    @Override
    public void analysisStatData(JSONObject json){
        if(json!=null)
        {
            // The stat info is keyed only by position, and null JSON leaves the previous info in
            // place.
            mCardStatInfo=new CardStatInfo(json.optString("position"));
        }
    }


    @Override
    public void attachView() {

        // Stamps the attach time in the inherited mDis field.
        this.mDis = System.currentTimeMillis();
        MasterTopicCardView topicView = (MasterTopicCardView) ViewFinder.findView(getCardRootView(), R.id.topic_view);
        topicView.setViewData(viewModel);

        topicView.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Reported with position -1 because the card has a single tap target.
                    statItemClick("jump", null, -1);
                    URLCenter.excuteURL(getEvnetListener().getFromActivity(), viewModel.getSummary());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // 暴光
        exposure();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.master_topic_layout;
    }
}
