/*
 * One selectable topic row. parseData reads aggtopicName and id and rejects rows with an empty
 * name. attachView shows the name through TopicHistory.wrapHashTag and colours it from the
 * highlight flag. A click sends a Bundle to the event listener's doFunction, then saves the topic
 * to history and logs a stat.
 */
package com.qq.reader.module.topiccomment.card;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

import unnamed.ReaderApplication;
import unnamed.TopicHistory;
import unnamed.ViewFinder;

public class TopicCommentSelectCard extends BaseCard {
	private long topicId;
	private String topicName;
	private boolean highlight;

	public TopicCommentSelectCard(NativeBasePage baseNativePage, String str) {
		super(baseNativePage, str);
	}

	public void attachView() {
		View view = getCardRootView();
		if (view == null)
			return;
		Resources resources = view.getResources();
		TextView textView = (TextView) ViewFinder.findView(view,
				R.id.topic_name);
		textView.setText(TopicHistory.wrapHashTag(topicName));
		// setHighlight must be called before attachView to take effect. Highlighted rows use
		// text_color_c401 and the rest use text_color_c101.
		textView.setTextColor(resources.getColor(highlight ? R.color.text_color_c401 : R.color.text_color_c101));
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// The bundle carries function_type 0 together with the name and id exactly as
				// parsed, for the listener's doFunction to act on.
				Bundle bundle = new Bundle();
				bundle.putInt("function_type", 0);
				bundle.putString("aggtopicName", topicName);
				bundle.putLong("id", topicId);
				getEvnetListener().doFunction(bundle);
				// The topic is saved to history only after doFunction returns.
				TopicHistory.saveTopicHistory(topicName, topicId);
				RDM.stat("event_C347", null, ReaderApplication.getContext());
			}
		});
	}

	public int getResLayoutId() {
		return R.layout.topic_select_item_layout;
	}

	public boolean isHighlight() {
		return highlight;
	}

	/**
	 * A null object or an empty name gives false even when an id is present. A missing id is
	 * accepted and becomes 0, the optLong default.
	 */
	public boolean parseData(JSONObject jSONObject) throws Exception {
		if (jSONObject == null) {
			return false;
		}
		topicName = jSONObject.optString("aggtopicName");
		topicId = jSONObject.optLong("id");
		if (TextUtils.isEmpty(topicName)) {
			return false;
		}
		return true;
	}

	public void setHighlight(boolean highlight) {
		this.highlight = highlight;
	}
}
