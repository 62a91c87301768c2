/*
 * A card showing one topic with its hot comment. parseData only keeps the raw JSON. attachView
 * reads name, id, discussNum, hotComment and showtime from that JSON when it binds, fills the
 * views and makes the item layout open the topic.
 */
package com.qq.reader.module.topiccomment.card;

import android.content.res.Resources;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

import unnamed.BookViewBinder;
import unnamed.DeviceStatData;
import unnamed.NumberFormatter;
import unnamed.ReaderApplication;
import unnamed.ReaderNavigator;
import unnamed.ReplySpanUtil;
import unnamed.TextFormatter;
import unnamed.ViewFinder;

public class TopicCommentHotCommentCard extends BaseCard {
    private String hotComment;
    private CharSequence mContent;
    private JSONObject mTopicData;
    private String topicId;
    private String topicName;
    private boolean highLight;
    public RelativeLayout relativeLayout;

    public TopicCommentHotCommentCard(NativeBasePage nativePage, String str) {
        super(nativePage, str);
    }

    /**
     * Does nothing when either argument is null. It stores topicName and topicId as it reads them,
     * and the binder and click listener in attachView use those fields.
     */
    private void fillDataWithJson(View contentView, final JSONObject jSONObject) {
        if (jSONObject != null && contentView != null) {
            Resources res = ReaderApplication.getContext().getResources();
            TextView header_title = (TextView) ViewFinder.findView(contentView, R.id.topic_list_item_title);
            TextView header_intro = (TextView) ViewFinder.findView(contentView, R.id.topic_list_item_intro_reply);
            TextView header_discuss = (TextView) ViewFinder.findView(contentView, R.id.topic_list_item_discuss);
            this.topicName = jSONObject.optString("name");
            jSONObject.optString("instruction");
            jSONObject.optString("showUrl");
            this.topicId = jSONObject.optString("id");
            jSONObject.optInt("fans");
            int topicDiscussNum = jSONObject.optInt("discussNum");
            this.hotComment = jSONObject.optString("hotComment");
            String topicShowTime = jSONObject.optString("showtime");
            header_title.setText(this.topicName);
            // The comment is reduced to plain text by ReplySpanUtil, then parsed by Html.fromHtml,
            // then formatted at the view's text size.
            this.mContent = Html.fromHtml(ReplySpanUtil.htmlToPlainText(this.hotComment));
            header_intro.setText(TextFormatter.format(ReaderApplication.getApp(), this.mContent, header_intro.getTextSize()));
            // A discussNum of 0 shows the show time; any other count goes into the discussion
            // string.
            if (topicDiscussNum == 0) {
                header_discuss.setText(topicShowTime);
            } else {
                header_discuss.setText(res.getString(R.string.comment_topic_discuss_info, NumberFormatter.format(topicDiscussNum)));
            }
        }
    }

    @Override
    public void attachView() {
        if (getCardRootView() != null) {
            this.relativeLayout = (RelativeLayout) ViewFinder.findView(getCardRootView(), R.id.topic_comment_new_intro_reply_item_layout);
            fillDataWithJson(getCardRootView(), this.mTopicData);
            // Depends on fillDataWithJson having just set topicId; with null topic data the field
            // keeps its earlier value, which is null at first.
            BookViewBinder.bind(this.relativeLayout, new DeviceStatData("topicid", this.topicId));
            this.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReaderNavigator.openTopic(getEvnetListener().getFromActivity(),  topicName,  topicId,8, null);
                }
            });
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.topic_comment_intro_reply_layout;
    }

    @Override
    public boolean parseData(JSONObject jSONObject) throws Exception {
        // Only the JSON is kept here; fields are read at bind time, and the method always returns
        // true.
        this.mTopicData = jSONObject;
        return true;
    }

    public void setHighLight(boolean highLight) {
        this.highLight = highLight;
    }
}
