/*
 * Shows one topic's introduction in a card. parseData only stores the raw JSON object, and
 * attachView later reads it to fill the title, intro and discussion text views. While filling them
 * it sets topicName and topicId, which the stat binding and the click handler that opens the topic
 * page then use. parseData must run before attachView, or every field stays null.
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

import unnamed.DeviceStatData;
import unnamed.ReaderApplication;
import unnamed.ReplySpanUtil;
import unnamed.NumberFormatter;
import unnamed.BookViewBinder;
import unnamed.ReaderNavigator;
import unnamed.ViewFinder;
import unnamed.TextFormatter;

public class TopicCommentIntroCard extends BaseCard {
	public RelativeLayout relativeLayout;
	private CharSequence mContent;
	private String topicName;
	private String topicId;
	private JSONObject mTopicData;
	private boolean highLight;

	public TopicCommentIntroCard(NativeBasePage baseNativePage, String str) {
		super(baseNativePage, str);
	}

	/**
	 * Writes to the three text views and also stores topicName and topicId as a side effect. If
	 * the JSON or the view is null it returns at once, so the fields keep whatever they held
	 * before.
	 */
	private void fillDataWithJson(View view, JSONObject jSONObject) {
		if (jSONObject == null || view == null)
			return;
		Resources resources = ReaderApplication.getContext().getResources();
		TextView textView = (TextView) ViewFinder.findView(view,
				R.id.topic_list_item_title);
		TextView textView2 = (TextView) ViewFinder.findView(view,
				R.id.topic_list_item_intro);
		TextView textView3 = (TextView) ViewFinder.findView(view,
				R.id.topic_list_item_discuss);
		topicName = jSONObject.optString("name");
		String shortIntro = jSONObject.optString("instruction");
		jSONObject.optString("showUrl");
		topicId = jSONObject.optString("id");
		jSONObject.optInt("fans");
		int discussNum = jSONObject.optInt("discussNum");
		String showTime = jSONObject.optString("showtime");
		textView.setText(topicName);
		// The instruction goes through ReplySpanUtil.htmlToPlainText and then Html.fromHtml. The
		// Spanned result is kept in mContent and then formatted against the intro view's current
		// text size.
		mContent = Html.fromHtml(ReplySpanUtil.htmlToPlainText(shortIntro));
		textView2.setText(TextFormatter.format(
				ReaderApplication.getApp(),
				mContent, textView2.getTextSize()));
		// optInt gives 0 both for a real zero and for a missing key, and either case shows the
		// showtime string in place of a count. Otherwise, for example, 1234 is passed through
		// NumberFormatter into comment_topic_discuss_info.
		if (discussNum == 0)
			textView3.setText(showTime);
		else {
			textView3.setText(resources.getString(
					R.string.comment_topic_discuss_info,
					NumberFormatter.format(discussNum)));
		}
	}

	public void attachView() {
		if (getCardRootView() == null)
			return;
		relativeLayout = (RelativeLayout) ViewFinder.findView(getCardRootView(),
				R.id.topic_comment_new_intro_item_layout);
		// This must come before the stat binding and the listener, because it is what sets topicId
		// and topicName. With a null mTopicData both stay null.
		fillDataWithJson(getCardRootView(), mTopicData);
		BookViewBinder.bind(getCardRootView(),
				new DeviceStatData(
						"topicid", topicId));
		relativeLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// The fields are read when the click happens, so the values from the latest
				// fillDataWithJson are used.
				ReaderNavigator.openTopic(getEvnetListener().getFromActivity(),
						topicName, topicId, 8, null);
			}
		});
	}

	public int getResLayoutId() {
		return R.layout.topic_comment_intro_layout;
	}

	public boolean parseData(JSONObject jSONObject) throws Exception {
		// Nothing is checked here, so any object, null included, is accepted. All reading is put
		// off until attachView.
		mTopicData = jSONObject;
		return true;
	}

	public void setHighLight(boolean paramBoolean) {
		highLight = paramBoolean;
	}
}
