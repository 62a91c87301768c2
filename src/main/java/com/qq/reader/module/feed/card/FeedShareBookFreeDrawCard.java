/*
 * Shows one share-book activity entry from the feed's "activityList" array, in a layout with a
 * picture and text on the left and three books on the right. Each JSON entry becomes a
 * FreeDrawItem, which copies its fields and, when a book list is present, builds the widget's
 * CenterCardData. showItems binds the first item to the item_0 view and wires a click that opens
 * the item's url and records a click stat. itemsExposure reports exposure for that same first
 * item. Both stat paths first write the item's position id into the mCardStatInfo that
 * analysisStatData creates.
 */
package com.qq.reader.module.feed.card;

import android.view.View;

import com.qq.reader.R;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.feed.widget.OneTextLeftThreeBooksRightView;
import com.qq.reader.module.feed.widget.OneTextThreeBooksCenterView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CardItem3;
import unnamed.CardStatInfo;
import unnamed.ViewFinder;

/**
 * 分享图书活动卡片
 */
public class FeedShareBookFreeDrawCard extends FeedCommonBaseCard {
	/**
	 * Also passed to the superclass as the card's type string.
	 */
	private static final String TAG = "FeedShareBookCard";

	public FeedShareBookFreeDrawCard(NativeBasePage bindPage, int showUnloginStatus, int hasLoginAndBinded) {
		super(bindPage, TAG, showUnloginStatus, hasLoginAndBinded);
	}

	@Override
	public String getListName() {
		return "activityList";
	}

	@Override
	public int getMinShowItemCount() {
		return 1;
	}

	@Override
	public boolean isRandomStartPos() {
		return false;
	}

	@Override
	public CardItem3 parseItem(int index, JSONObject jsonObject) {
		// Entries ignore the index; each is parsed independently.
		FreeDrawItem item = new FreeDrawItem();
		item.parseData(jsonObject);
		return item;
	}

	@Override
	public int getResLayoutId() {
		return R.layout.qr_card_layout_big_pic_2_text_left_3_books_right;
	}

	@Override
	public void analysisStatData(JSONObject jSONObject) {
		// Stat info starts with an empty id; the position id is filled in per item at click or
		// exposure time.
		mCardStatInfo = new CardStatInfo("");
	}

	@Override
	public void showItems(List<CardItem3> items) {
		OneTextLeftThreeBooksRightView view = (OneTextLeftThreeBooksRightView) ViewFinder.find(getCardRootView(), R.id.item_0);
		// Only the first item is displayed, matching the minimum show count of 1.
		FreeDrawItem item = (FreeDrawItem) items.get(0);
		if (item == null) {
			return;
		}
		view.setViewData(item.getViewData());

		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					URLCenter.excuteURL(getEvnetListener().getFromActivity(), item.url);
					// The position id is set just before the click stat so the stat carries this
					// item's id.
					mCardStatInfo.setPositionId(item.positionId);
					BaseCard card = FeedShareBookFreeDrawCard.this;
					card.statItemClick(item.statDataType, item.statOrigin, 0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void refresh() {
	}

	@Override
	public void itemsExposure() {
		// Exposure uses the first item from the card's own list, the same item that showItems
		// displays.
		FreeDrawItem item = (FreeDrawItem) getItemList().get(0);
		if (item == null) {
			return;
		}
		mCardStatInfo.setPositionId(item.positionId);
		statItemExposure(item.statDataType, item.statOrigin, 0);
	}

	/**
	 * 卡片每一项对应的数据内容
	 */
	public static class FreeDrawItem extends CardItem3 {
		/**
		 * 卡片id
		 */
		public String positionId;
		/**
		 * 卡片跳转url
		 */
		public String url;
		/**
		 * 卡片标题
		 */
		public String title;
		/**
		 * 卡片介绍
		 */
		public String intro;
		/**
		 * 卡片图片
		 */
		public String imageUrl;
		/**
		 * 书籍bid列表
		 */
		public ArrayList<String> bookIds;
		/**
		 * 埋点参数
		 */
		public String statDataType;
		public String statOrigin;

		public OneTextThreeBooksCenterView.CenterCardData viewData;

		/**
		 * 组装控件数据
		 */
		public final void initViewData() {
			// The stat origin and data type go into the constructor, and the display fields are
			// set afterwards.
			viewData = new OneTextThreeBooksCenterView.CenterCardData(statOrigin, statDataType);
			viewData.setImageUrl(imageUrl);
			viewData.setTitle(title);
			viewData.setIntro(intro);
			viewData.setBookCovers(bookIds);
			viewData.setClId(positionId);
		}

		public OneTextThreeBooksCenterView.CenterCardData getViewData() {
			return viewData;
		}

		@Override
		public void parseData(JSONObject dataItem) {
			positionId = dataItem.optString("positionId");
			url = dataItem.optString("url");
			title = dataItem.optString("title");
			intro = dataItem.optString("intro");
			imageUrl = dataItem.optString("imageUrl");
			JSONObject statParams = dataItem.optJSONObject("stat_params");
			if (statParams != null) {
				// If "stat_params" is absent, both stat fields keep their previous values, which
				// are null on a new item.
				statDataType = statParams.optString("dataType");
				statOrigin = statParams.optString("origin");
			}
			JSONArray bookList = dataItem.optJSONArray("bookList");
			// When "bookList" is missing or empty, parsing returns before initViewData, so
			// viewData stays unset.
			if (bookList == null) {
				return;
			}
			int bookCount = bookList.length();
			if (bookCount <= 0) {
				return;
			}
			// The list is sized to the book count; a list of 3 entries yields 3 ids in JSON order.
			bookIds = new ArrayList<>(bookCount);
			for (int i = 0; i < bookCount; i++) {
				JSONObject jsonObject = bookList.optJSONObject(i);
				String bid = jsonObject.optString("bid");
				bookIds.add(bid);
			}
			// The view data is built only after every field above has been parsed, so it reflects
			// the complete entry.
			initViewData();
		}
	}

}
