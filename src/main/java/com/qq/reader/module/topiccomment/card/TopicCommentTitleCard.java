/*
 * Shows a group name as a section title. setGroupName must be called before attachView, because
 * attachView casts the card's root view itself to a TextView and sets this text on it.
 */
package com.qq.reader.module.topiccomment.card;

import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

public class TopicCommentTitleCard extends BaseCard {
	private String groupName;

	public TopicCommentTitleCard(NativeBasePage basePage, String str) {
		super(basePage, str);
	}

	public void attachView() {
		((TextView) getCardRootView()).setText(groupName);
	}

	public int getResLayoutId() {
		return R.layout.topic_title_item_layout;
	}

	/**
	 * The JSON is never read, so the title text comes only from setGroupName.
	 */
	public boolean parseData(JSONObject jSONObject) throws Exception {
		return true;
	}

	public void setGroupName(String str) {
		groupName = str;
	}
}
