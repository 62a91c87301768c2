/*
 * Topic card that parses a list of TopicPicItem entries but displays only the first: its image,
 * title and optional intro, with a click that opens its qurl. parseData clears the item list, sets
 * the column id from position and rejects lists with fewer than three entries. fillData also
 * prepares a UrlBuilder action when the data names a jump page. attachView sets up a title row
 * whose right icon opens mMoreQUrl.
 */
package com.qq.reader.module.bookstore.secondpage.card;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.SecondPageBaseCard;
import com.qq.reader.module.bookstore.qnative.card.cardtitle.UnifyCardTitle;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.view.TopicPicsView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BookViewBinder;
import unnamed.CardItem3;
import unnamed.CardStatInfo;
import unnamed.TopicPicItem;
import unnamed.UrlBuilder;
import unnamed.ViewFinder;

public class TopicViewPage3DCard extends SecondPageBaseCard {


    /**
     * Created in fillData only when jumpPageName is non-empty.
     */
    public UrlBuilder mAction;

    public static final String JSON_KEY_PROMOTION_NAME = "pushName";
    public static final String JSON_KEY_ADVLIST = "list";
    /**
     * Minimum entry count returned by displayCount; parseData rejects shorter lists.
     */
    private static final int MIN_NUMS = 3;
    public static final int EXTERNAL_ADD_ITEMS = 4;
    private String mDtype;

    public TopicViewPage3DCard(NativeBasePage mType, String type) {
        super(mType, type);
    }

    @Override
    public void analysisStatData(JSONObject colUrlObject) {
        if (colUrlObject != null) {
            mCardStatInfo = new CardStatInfo(colUrlObject.optString("position"));
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.qr_card_layout_topic_pic_top;
    }

    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception {

        super.parseData(jsonObject);
        // Clearing first stops items from an earlier parse from piling up with the new ones.
        getItemList().clear();

        setColumnId(jsonObject.optString("position"));

        JSONArray subNodes = jsonObject.optJSONArray(JSON_KEY_ADVLIST);
        if (subNodes == null) {
            return false;
        }
        int len = subNodes.length();
        // 如果条目少的接口则直接返回false，不用显示於界面
        if (len <= 0 || len < displayCount()) {
            return false;
        }
        int i = 0;
        for (i = 0; i < len; i++) {
            // getJSONObject throws if an entry is not an object, which ends the parse with the
            // list partly filled.
            JSONObject jItem = subNodes.getJSONObject(i);
            TopicPicItem topicPicItem = new TopicPicItem();
            topicPicItem.parseData(jItem);
            addItem(topicPicItem);
        }
        return true;
    }

    @Override
    public boolean fillData(Object json) {
        boolean filled = super.fillData(json);
        // json must be a JSONObject, or the cast throws ClassCastException. A missing jumpPageName
        // reads as an empty string and skips the action.
        JSONObject data = (JSONObject) json;
        String pageName = data.optString("jumpPageName");
        String title = data.optString("controllerTitle");
        if (pageName.length() > 0) {
            // Stores the controller title and the jump page name in the builder's bundle.
            mAction = new UrlBuilder(null);
            Bundle bundle = mAction.getBundle();
            bundle.putString("LOCAL_STORE_IN_TITLE", title);
            bundle.putString("KEY_JUMP_PAGENAME", pageName);
        }
        return filled;
    }

    @Override
    public void attachView() {

        View rootView = getCardRootView();

        UnifyCardTitle title = (UnifyCardTitle) ViewFinder.find(getCardRootView(), R.id.layout_card_title);
        title.setVisibility(View.VISIBLE);
        title.setStyle(0);
        title.setTitle(mTitle);
        title.setRightPartVisibility(View.VISIBLE);
        // The right icon opens mMoreQUrl only when it is non-empty; exceptions from executing it
        // are printed, not rethrown.
        title.setRightIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if(!TextUtils.isEmpty(mMoreQUrl)) {
                        URLCenter.excuteURL(getEvnetListener().getFromActivity(),mMoreQUrl,null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        if (getItemList() != null && getItemList().size() > 0) {
            // Only the first item is bound, though parseData requires at least three.
            final TopicPicItem item = (TopicPicItem) getItemList().get(0);

            ArrayList<String> arr = new ArrayList<String>();
            arr.add(item.imageUrl);

            LinearLayout ll_topic_layout = (LinearLayout) ViewFinder.find(rootView, R.id.ll_topic_layout);
            TopicPicsView topicPicsView = (TopicPicsView) ViewFinder.find(rootView, R.id.topic_pics_view);
            topicPicsView.setTopicPicUrls(arr);

            TextView tv_topic_title = (TextView) ViewFinder.find(rootView, R.id.tv_topic_title);
            tv_topic_title.setText(item.title);
            TextView tv_topic_intro = (TextView) ViewFinder.find(rootView, R.id.tv_topic_intro);
            // An empty intro hides its line with GONE instead of leaving blank text.
            if(TextUtils.isEmpty(item.intro)) {
                tv_topic_intro.setVisibility(View.GONE);
            } else {
                tv_topic_intro.setVisibility(View.VISIBLE);
                tv_topic_intro.setText(item.intro);
            }

            BookViewBinder.bind(ll_topic_layout, item.getStatisticsItem());
            ll_topic_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Exceptions from opening the item's qurl are caught and ignored.
                        if (!TextUtils.isEmpty(item.qurl)) {
                            URLCenter.excuteURL(getEvnetListener().getFromActivity(), item.qurl, null);
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    /**
     * 展现所需的最少条目个数.
     */
    @Override
    public int displayCount() {
        return MIN_NUMS;
    }

    private void clickStatics(TopicPicItem item, int pos) {
        statItemExposure(item.dtype, String.valueOf(item.id), pos);
    }


    private void exposureStatics(TopicPicItem item, int pos) {
        statItemExposure(item.dtype, String.valueOf(item.id), pos);
    }


    /**
     * Maps a list position that is offset by two onto the item list. For example, position 2 gives
     * item 0, and position 1 gives -1, which is ignored. Out-of-range positions and items without
     * a qurl do nothing, and errors are logged.
     */
    private void handdleClick(int position) {
        position -= 2;
        List<CardItem3> list = getItemList();
        if (list != null && position >= 0 && position < list.size()) {
            TopicPicItem item = (TopicPicItem) list.get(position);
            if (item != null && !TextUtils.isEmpty(item.qurl)) {
                try {
                    clickStatics(item, position);
                    URLCenter.excuteURL(getEvnetListener().getFromActivity(), item.qurl, null);
                } catch (Exception e) {
                    Logger.e("Error", e.getMessage());
                }
            }
        }
    }

}
