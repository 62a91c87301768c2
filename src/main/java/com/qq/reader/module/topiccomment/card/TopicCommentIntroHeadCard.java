/*
 * A static header card that only supplies its layout. parseData accepts any input and attachView
 * binds nothing, so the inflated layout is shown unchanged.
 */
package com.qq.reader.module.topiccomment.card;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

public class TopicCommentIntroHeadCard extends BaseCard {
	public TopicCommentIntroHeadCard(NativeBasePage nativeBasePage, String str) {
		super(nativeBasePage, str);
	}

	@Override
	public void attachView() {
	}

	@Override
	public int getResLayoutId() {
		return R.layout.topic_comment_intro_head_layout;
	}

	@Override
	public boolean parseData(JSONObject jSONObject) throws Exception {
		return true;
	}
}
