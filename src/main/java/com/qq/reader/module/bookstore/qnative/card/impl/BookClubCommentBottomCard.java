/*
 * Bottom card of a topic-circle detail page. parseData reads the card JSON into a list of topic
 * beans and a formatted publish time. attachView hides the topic tag group and shows that time, so
 * it depends on parseData having run first. The two methods share state only through the beanList
 * and publishTime fields.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.BaseCommentCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.topiccomment.view.TopicCommentTagGroupView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.TopicBean;
import unnamed.TimeFormatter;
import unnamed.ViewFinder;

/**
 * 话题圈 详情页 底部的卡片
 */
public class BookClubCommentBottomCard extends BaseCommentCard {

    private List<TopicBean> beanList;
    private String publishTime;

    public BookClubCommentBottomCard(NativeBasePage bindPage, String evnetListener, int type) {
        super(bindPage, evnetListener, type);
    }

    @Override
    public void attachView() {
        if (getCardRootView() == null) {
            return;
        }

        TopicCommentTagGroupView topic_group = ViewFinder.findView(getCardRootView(), R.id.topic_group);
        topic_group.setVisibility(View.GONE);
        TextView publishtime = ViewFinder.findView(getCardRootView(), R.id.publishtime);
        // Leaves the layout's existing text in place when no publish time was parsed.
        if (!TextUtils.isEmpty(publishTime)) {
            publishtime.setText(publishTime);
        }

    }

    @Override
    public int getResLayoutId() {
        return R.layout.bookclub_comment_bottom_card;
    }

    @Override
    public boolean parseData(JSONObject object_card) throws Exception {

        // A fresh list is built on every parse, so a second call replaces the earlier topics
        // instead of adding to them.
        beanList = new CopyOnWriteArrayList<>();
        JSONArray agglst = object_card.optJSONArray("aggtopiclist");
        if(agglst != null){
            for (int i = 0; i < agglst.length(); i++) {
                JSONObject obj = agglst.optJSONObject(i);
                if(obj != null){
                    String aggtopicName = obj.optString("aggtopicName");
                    long id = obj.optLong("id");
                    // Entries whose aggtopicName is missing or empty are skipped, and a missing id
                    // becomes 0 through optLong.
                    if(!TextUtils.isEmpty(aggtopicName)){
                        TopicBean bean = new TopicBean(aggtopicName, id);
                        beanList.add(bean);
                    }
                }
            }
        }
        // A missing createtime is read as 0 and is still formatted, and parsing always reports
        // success.
        publishTime = TimeFormatter.format(object_card.optLong("createtime"));
        return true;
    }

}
