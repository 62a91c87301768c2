/*
 * Fills a header card for a hot tag. parseData keeps the tag's read count from ext_info.tagreader
 * and its intro text, and attachView writes both into the card's two text views, so parseData has
 * to run first.
 */
package com.qq.reader.module.feed.card;

import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.feed.data.impl.FeedBaseCard;

import org.json.JSONObject;

import unnamed.ViewFinder;

public class FeedHotTagTopCard extends FeedBaseCard {

	private String tagReadCount;
	private String tagIntro;

	public FeedHotTagTopCard(NativeBasePage nativePage, String evnetCode) {
		super(nativePage, evnetCode);
		dataState = 1001;
	}

	@Override
	public void attachView() {
		TextView tv_tag_read_count = (TextView) ViewFinder.findView(getCardRootView(),
				R.id.tv_tag_read_count);
		TextView tv_tag_intro = (TextView) ViewFinder.findView(getCardRootView(),
				R.id.tv_tag_intro);
		tv_tag_read_count.setText(tagReadCount);
		tv_tag_intro.setText("           "  + tagIntro);
	}

	@Override
	public int getResLayoutId() {
		return R.layout.qr_card_layout_feed_hot_tag_top;
	}

	@Override
	public boolean parseData(JSONObject jobject) throws Exception {
		// Only a null object fails; missing fields still return true.
		if (jobject == null) {
			return false;
		}

		JSONObject extInfo = jobject.optJSONObject("ext_info");
		// If ext_info is absent, the read count keeps its previous value, which is null on a fresh
		// card.
		if (extInfo != null) {
			tagReadCount = extInfo.optString("tagreader");
		}

		tagIntro = jobject.optString("intro");
		return true;
	}

}
