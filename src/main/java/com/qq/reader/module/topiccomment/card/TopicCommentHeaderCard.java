/*
 * Header for a topic page. parseData copies the topic fields from JSON. attachView fills the bold
 * title, the intro, a discussion line and a thumbnail with rounded corners. Getters expose intro,
 * name and showUrl to other code.
 */
package com.qq.reader.module.topiccomment.card;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.card.BaseCommentCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

import unnamed.ImageDisplayOptions;
import unnamed.ImageLoader3;
import unnamed.NumberFormatter;
import unnamed.ReaderApplication;
import unnamed.ViewFinder;

public class TopicCommentHeaderCard extends BaseCommentCard {
    private String topicBgUrl;
    private String topicId;
    private String topicIntro;
    private String topicName;
    private String topicShowUrl;
    private String topicShowTime;
    private String topicThumbNailUrl;
    private int topicFans;
    private int topicDiscussNum;

    public TopicCommentHeaderCard(NativeBasePage nativePage, String str, int ctype) {
        super(nativePage, str, ctype);
    }

    @Override
    public void attachView() {
        // With no root view there is nothing to fill, so the method returns before any lookup.
        if (getCardRootView() == null) {
            return;
        }
        Resources res = ReaderApplication.getContext().getResources();
        ImageView imageView = (ImageView) ViewFinder.findView(getCardRootView(), R.id.topic_header_image);
        TextView header_title = (TextView) ViewFinder.findView(getCardRootView(), R.id.topic_header_title);
        header_title.setTypeface(Typeface.DEFAULT_BOLD);
        TextView header_discuss = (TextView) ViewFinder.findView(getCardRootView(), R.id.topic_header_discuss);
        TextView header_intro = (TextView) ViewFinder.findView(getCardRootView(), R.id.topic_header_intro);
        header_title.setText(this.topicName);
        header_intro.setText(this.topicIntro);
        // A discussNum of 0, which includes a missing key, shows the show time instead. Any other
        // count is formatted by NumberFormatter into the discussion string.
        if(this.topicDiscussNum == 0){
            header_discuss.setText(this.topicShowTime);
        }else{
            header_discuss.setText(res.getString(R.string.comment_topic_discuss_info, NumberFormatter.format(this.topicDiscussNum)));
        }
        ImageLoader3 imageLoader = ImageLoader3.getInstance(getEvnetListener().getFromActivity());
        ImageDisplayOptions.DisplayOptionsBuilder builder = new ImageDisplayOptions.DisplayOptionsBuilder();
        // The 2dp corner radius is converted to pixels for the thumbnail.
        builder.setTransformation(new RoundedCorners(Utility.dip2px(2.0f)));
        imageLoader.loadImage(this.topicThumbNailUrl, imageView, builder.build());
    }

    @Override
    public int getResLayoutId() {
        return R.layout.topic_comment_new_header_layout;
    }

    public String getTopicIntro() {
        return this.topicIntro;
    }

    public String getTopicName() {
        return this.topicName;
    }

    public String getTopicShowUrl() {
        return this.topicShowUrl;
    }

    @Override
    public boolean parseData(JSONObject jSONObject) throws Exception {
        // optString gives "" and optInt gives 0 for missing keys, so parsing never throws on
        // absent fields and always returns true.
        this.topicName = jSONObject.optString("name");
        this.topicIntro = jSONObject.optString("instruction");
        this.topicBgUrl = jSONObject.optString("bgUrl");
        this.topicId = jSONObject.optString("id");
        this.topicFans = jSONObject.optInt("fans");
        this.topicDiscussNum = jSONObject.optInt("discussNum");
        this.topicShowUrl = jSONObject.optString("showUrl");
        this.topicShowTime = jSONObject.optString("showtime");
        this.topicThumbNailUrl = jSONObject.optString("thumbnailUrl");
        return true;
    }
}
