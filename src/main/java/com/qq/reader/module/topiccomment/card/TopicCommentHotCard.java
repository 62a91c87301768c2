/*
 * A card promoting one hot topic. parseData stores the name, instruction, showUrl, id and counts.
 * attachView sets fixed title strings, shows either the instruction text or an image from showUrl,
 * formats the fan and discussion counts, logs a stat event and makes the root open the topic.
 * tryHideGuide hides the guide view only when guideFlag is set.
 */
package com.qq.reader.module.topiccomment.card;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.module.bookstore.qnative.card.BaseCommentCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.NumberFormatter;
import unnamed.ReaderApplication;
import unnamed.ReaderNavigator;
import unnamed.ViewFinder;

public class TopicCommentHotCard extends BaseCommentCard {
    private String topicName, topicInstruction, topicUrl, topicId;
    private int topicFans, topicDiscussNum;
    /**
     * Gates tryHideGuide; it starts false.
     */
    private boolean guideFlag = false;

    public TopicCommentHotCard(NativeBasePage nativePage, String str, int ctype) {
        super(nativePage, str, ctype);
    }

    @Override
    public void attachView() {
        if (getCardRootView() == null) {
            return;
        }
        Resources res = ReaderApplication.getContext().getResources();
        TextView topic_title = (TextView) ViewFinder.findView(getCardRootView(), R.id.topic_title);
        TextView topic_subtitle = (TextView) ViewFinder.findView(getCardRootView(), R.id.topic_subtitle);
        TextView topic_name = (TextView) ViewFinder.findView(getCardRootView(), R.id.topic_name);
        TextView topic_desc = (TextView) ViewFinder.findView(getCardRootView(), R.id.topic_desc);
        ImageView topic_img = (ImageView) ViewFinder.findView(getCardRootView(), R.id.topic_img);
        TextView topic_nums = (TextView) ViewFinder.findView(getCardRootView(), R.id.topic_nums);
        TextView topic_discuss = (TextView) ViewFinder.findView(getCardRootView(), R.id.topic_discuss);
        topic_title.setText(R.string.comment_topic_hot_title);
        topic_subtitle.setText(R.string.comment_topic_hot_subtitle);
        topic_name.setText(this.topicName);
        // An empty showUrl shows the instruction text and hides the image. A non-empty one hides
        // the text and loads the image with the default options.
        if (TextUtils.isEmpty(this.topicUrl)) {
            topic_desc.setVisibility(View.VISIBLE);
            topic_desc.setText(this.topicInstruction);
            topic_img.setVisibility(View.GONE);
        } else {
            topic_desc.setVisibility(View.GONE);
            topic_img.setVisibility(View.VISIBLE);
            ImageLoader3.getInstance(getEvnetListener().getFromActivity()).loadImage(this.topicUrl, topic_img, ImageOptions.getInstance().getDefaultOptions());
        }
        topic_nums.setText(res.getString(R.string.comment_topic_number_info, NumberFormatter.format(this.topicFans)));
        topic_discuss.setText(res.getString(R.string.comment_topic_discuss_info, NumberFormatter.format(this.topicDiscussNum)));
        // The listener is installed again on each attach. A tap logs its own stat event, then
        // opens the topic by name and id with the fixed value 6.
        getCardRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RDM.stat("event_C342", null, ReaderApplication.getContext());
                ReaderNavigator.openTopic(getEvnetListener().getFromActivity(), topicName, topicId,6, null);
            }
        });
        // Logged on every attach, so rebinding the card counts again.
        RDM.stat("event_C341", null, ReaderApplication.getContext());
    }

    @Override
    public int getResLayoutId() {
        return R.layout.topic_comment_hot_layout;
    }

    @Override
    public boolean parseData(JSONObject jSONObject) throws Exception {
        this.topicName = jSONObject.optString("name");
        this.topicInstruction = jSONObject.optString("instruction");
        this.topicUrl = jSONObject.optString("showUrl");
        this.topicId = jSONObject.optString("id");
        this.topicFans = jSONObject.optInt("fans");
        this.topicDiscussNum = jSONObject.optInt("discussNum");
        return true;
    }

    private void hideGuideView() {
        // Writes false to the user config before hiding. The guide view may be missing from the
        // layout, hence the null check.
        Config.UserConfig.setTopicGuideShown(false);
        View root = ViewFinder.findView(getCardRootView(), R.id.topic_guide);
        if (root != null) {
            root.setVisibility(View.GONE);
        }
    }

    public void tryHideGuide() {
        if (this.guideFlag) {
            hideGuideView();
        }
    }
}
