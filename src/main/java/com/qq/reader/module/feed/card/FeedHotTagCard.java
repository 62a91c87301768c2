/*
 * Shows a feed card of clickable hot tags. Each object in the "adList" array is parsed into a
 * TagItem, the first mDispaly titles are handed to a TagContainerLayout, and tapping a tag opens
 * its url. analysisStatData must run before itemsExposure or any tag click, because both write
 * each item's positionId into the shared mCardStatInfo just before reporting under the stat type
 * "aid".
 */
package com.qq.reader.module.feed.card;

import com.qq.reader.R;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.view.TagContainerLayout;
import com.qq.reader.view.TagView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.CardItem3;
import unnamed.CardStatInfo;
import unnamed.ViewFinder;

/**
 * Feed 热门标签推广位卡片
 */
public class FeedHotTagCard extends FeedCommonBaseCard {

	private static final String TAG = "FeedHotTagCard";

	public FeedHotTagCard(NativeBasePage feedManager, int fulllayout,int halflayout) {
		super(feedManager, "FeedHotTagCard",fulllayout,halflayout);
	}

	@Override
	public void refresh() {

	}

	@Override
	public int getMinShowItemCount() {
		return -1;
	}

	@Override
	public boolean isRandomStartPos() {
		return false;
	}

	@Override
	public int getResLayoutId() {
		return R.layout.qr_card_layout_feed_hot_tag;
	}

	@Override
	public String getListName() {
		return "adList";
	}

	@Override
	public void analysisStatData(JSONObject itemInfos) {
		// Starts with no position; itemsExposure and the tag click listener set the position item
		// by item before each report.
		mCardStatInfo = new CardStatInfo("");
	}

	@Override
	public void itemsExposure() {
		// Reads the first mDispaly entries of the item list as TagItems, the same entries that
		// showItems turned into tags.
		for (int i = 0; i < mDispaly; i++) {
			TagItem e = (TagItem) getItemList().get(i);
			mCardStatInfo.setPositionId(e.positionId);
			statItemExposure("aid", e.statOrigin, i);
		}
	}

	@Override
	public CardItem3 parseItem(int index, JSONObject data) {
		TagItem item = new TagItem();
		item.parseData(data);
		return item;
	}

	@Override
	public void showItems(List<CardItem3> items) {
		TagContainerLayout tagContainerLayout = (TagContainerLayout) ViewFinder.findView(getCardRootView(),
				R.id.tag_container_layout);
		// Tag order matches item order, so a click position indexes straight back into items.
		ArrayList<String> titles = new ArrayList<String>(mDispaly);
		for (int i = 0; i < mDispaly; i++) {
			titles.add(((TagItem) items.get(i)).title);
		}

		tagContainerLayout.setTags(titles);
		tagContainerLayout.setOnTagClickListener(new TagView.OnTagClickListener() {

			@Override
			public void onTagClick(int position, String text) {
				// Positions outside the displayed range are ignored.
				if (position >= 0 && position < mDispaly) {
					TagItem e = (TagItem) items.get(position);
					try {
						// The click stat is sent only if opening the url does not throw, because
						// both calls share this try block.
						URLCenter.excuteURL(getEvnetListener().getFromActivity(),e.url);
						mCardStatInfo.setPositionId(e.positionId);
						statItemClick("aid", e.statOrigin, position);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			}

			@Override
			public void onTagLongClick(int position, String text) {
				
			}

			@Override
			public void onTagCrossClick(int position) {
				
			}
		});
	}

	@Override
	public String getDefaultTitleStr() {
		return "热门标签";
	}
	
	public class TagItem extends CardItem3 {
		public String positionId;
		public String statOrigin;
		public String title;
		public String url;

		public TagItem() {
		}

		@Override
		public void parseData(JSONObject data) {
			// A null object leaves all four fields null; missing keys get optString's default
			// instead.
			if (data == null) {
				return;
			}
			positionId = data.optString("positionId");
			JSONObject stat_params = data.optJSONObject("stat_params");
			// Without stat_params, statOrigin stays null.
			if (stat_params != null) {
				statOrigin = stat_params.optString("origin");
			}
			title = data.optString("title");
			url = data.optString("url");
		}
	}
}
