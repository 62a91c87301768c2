/*
 * Draws a fixed title strip at the head of the info stream page. It parses no items and shows
 * none, so its look comes from the layout plus a background picked from the page type given at
 * construction. Because it never has list data, it reports a minimum item count of zero and asks
 * for its default to be shown.
 */
package com.qq.reader.module.feed.card;

import android.view.View;
import android.widget.RelativeLayout;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import java.util.List;

import org.json.JSONObject;

import unnamed.CardItem3;
import unnamed.CardStatInfo;

/**
 *  资讯流界面标题
 */
public class FeedInfoSteamTitleCard extends FeedCommonBaseCard {

	public static final String TAG = "FeedInfoSteamTitleCard";

	private String pageType = "";
	
	
	public FeedInfoSteamTitleCard(NativeBasePage feedManager, int fulllayout,
			int halflayout,String pageType) {
		super(feedManager, TAG, fulllayout, halflayout);
		// Must be non-null, because onRootViewInflated calls equals on it.
		this.pageType = pageType;
	}

	@Override
	public void refresh() {
	}

	@Override
	public int getMinShowItemCount() {
		return 0;
	}
	
	@Override
	public boolean isNeedShowDefault() {
		return true;
	}

	@Override
	public boolean isRandomStartPos() {
		return false;
	}

	@Override
	public CardItem3 parseItem(int index, JSONObject data) {
		// Returns no item, because this card carries no list entries.
		return null;
	}

	@Override
	public void showItems(List<CardItem3> items) {

	}

	@Override
	public int getResLayoutId() {
		return R.layout.qr_card_layout_info_steam_title;
	}

	@Override
	public String getListName() {
		return "";
	}

	@Override
	public void analysisStatData(JSONObject itemInfos) {
		mCardStatInfo = new CardStatInfo("");
	}

	@Override
	public void itemsExposure() {
		for (int i = 0; i < mDispaly; i++) {
			FeedShareBookFreeDrawCard.FreeDrawItem e = (FeedShareBookFreeDrawCard.FreeDrawItem) getItemList().get(i);
			mCardStatInfo.setPositionId(e.positionId);
			statItemExposure(e.statDataType, e.statOrigin, i);
		}
	}
	
	@Override
	public void onRootViewInflated(View rootView) {
		super.onRootViewInflated(rootView);
		RelativeLayout container = (RelativeLayout) rootView.findViewById(R.id.container);
		// Only "page_boy" and "page_girl" swap the background; any other page type keeps the
		// layout's own.
		if(pageType.equals("page_boy")) {
			container.setBackgroundResource(R.drawable.info_steam_title_boy);
		} else if(pageType.equals("page_girl")) {
			container.setBackgroundResource(R.drawable.info_steam_title_girl);
		}
	}
}
