/*
 * Renders a feed card with one featured book on top and up to four books in a row beneath it,
 * built from a JSON book list. parseData fills the shared item list and the title fields. refresh
 * advances mRefreshIndex, the rotation of item positions. attachView then reads that rotation,
 * putting slot 0 in the top view and slots 1 onward in the grid. Each shown book records an
 * exposure stat, and a click records click stats before opening the book's detail page; with fewer
 * than mDispaly items the whole card is hidden.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.card.bookview.SingleBookItemView;
import com.qq.reader.module.bookstore.qnative.card.cardtitle.UnifyCardTitle;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.feed.card.view.FeedHor4BookItemView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BookCardItem;
import unnamed.BookItemViewData;
import unnamed.BookViewData;
import unnamed.CardItem3;
import unnamed.CardStatInfo;
import unnamed.ReaderApplication;
import unnamed.ReaderNavigator;
import unnamed.ViewFinder;

public class FeedEditorRecommend4GirlCard extends BaseCard {
	public static final String JSON_KEY_PROMOTION_NAME = "pushName";
	public static final String JSON_KEY_TITLE = "title";

	/**
	 * Item positions chosen by refresh(). Slot 0 is the top book and slots 1 onward feed the grid,
	 * so this must be filled before attachView runs.
	 */
	private int[] mRefreshIndex;

	/** 一行四列 */
	private int[] sectionResIds = new int[] { R.id.layout_book_1,
			R.id.layout_book_2, R.id.layout_book_3, R.id.layout_book_4 };

	public FeedEditorRecommend4GirlCard(NativeBasePage bindPage, String id) {
		super(bindPage, id);
	}

	private void fillSingleBookInfo(final List<CardItem3> showList) {
		SingleBookItemView topView = ViewFinder.findView(
				getCardRootView(), R.id.layout_top_single_book);

		if (showList != null && showList.size() > 0) {
			// The top view always shows the item at rotation slot 0, and its exposure is logged at
			// index 0.
			final BookCardItem bookItem = (BookCardItem) showList
					.get(mRefreshIndex[0]);
			bookItem.prepareViewData(getCategoryType(), getBookCoverType());
			topView.setViewData((BookViewData) bookItem.getViewData());
			topView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					jumpBookDetail(bookItem, 0);
				}

			});

			// 埋点
			statItemExposure("bid", String.valueOf(bookItem.getBookId()),
					0);
		}
	}

	private void fillGridBookInfo(List<CardItem3> showList) {
		int index = 0;
		// Draws at most four grid books and never more than size minus one, which leaves one item
		// for the top view. With 3 items the loop stops after index reaches 2, so only two grid
		// slots fill.
		while (showList != null && index < showList.size() - 1
				&& index < sectionResIds.length) {
			FeedHor4BookItemView buyBook = ViewFinder.findView(
					getCardRootView(), sectionResIds[index]);
			// The pre-increment reads rotation slots 1 to 4 while the view slot uses the old index
			// 0 to 3. The new index is also passed on as the stat and click position.
			fillSingleGridBookInfo(buyBook, showList.get(mRefreshIndex[++index]), index);
		}
	}

	private void fillSingleGridBookInfo(FeedHor4BookItemView bookView,
			final CardItem3 cardItem, final int index) {
		final BookCardItem bookItem = (BookCardItem) cardItem;
		bookItem.prepareGridViewData(2, 1, getBookCoverType());
		bookView.setViewData((BookItemViewData) bookItem.getViewData());
		bookView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				jumpBookDetail(bookItem, index);
			}

		});

		// 埋点
		statItemExposure("bid", String.valueOf(bookItem.getBookId()),
				index);

		// Grid views are made visible only when filled, so unused slots keep whatever visibility
		// the layout gives them.
		bookView.setVisibility(View.VISIBLE);
	}

	/**
	 * Records the item click, opens the detail page with the book's stat parameter string, then
	 * logs the card-level click event.
	 */
	private void jumpBookDetail(BookCardItem bookItem, int index) {
		statItemClick("bid", String.valueOf(bookItem.getBookId()),
				index);

		ReaderNavigator.openBookDetail(
				getEvnetListener().getFromActivity(),
				String.valueOf(bookItem.getBookId()),
				bookItem.mStatParamString, null, null);

		clickStatics();
	}

	@Override
	public void analysisStatData(JSONObject json) {
		mCardStatInfo = new CardStatInfo(json.optString("cid", null));
	}

	@Override
	public void attachView() {
		List<CardItem3> showList = getItemList();

		if (showList == null) {
			return;
		}

		// Needs at least mDispaly items, the same threshold that decides parseData's result.
		if (showList.size() >= mDispaly) {
			showTitle();
			fillSingleBookInfo(showList);
			fillGridBookInfo(showList);

			// 曝光
			showStatics();
			// 列统计
			statColumnExposure();

		} else {
			// 数量不够时隐藏
			getCardRootView().setVisibility(View.GONE);
		}

	}

	/**
	 * 点击
	 */
	private void clickStatics() {
		RDM.stat("event_clicked_" + getCardId(),
				 null,
					ReaderApplication.getApp());
	}

	/**
	 * 大卡片曝光
	 */
	private void showStatics() {
		RDM.stat("event_shown_" + getCardId(),
				null, ReaderApplication.getApp());
	}

	@Override
	public int getResLayoutId() {
		return R.layout.qr_card_layout_feed_1_plus_hor_4_book;
	}

	@Override
	public boolean parseData(JSONObject json) throws Exception {
		this.mServerTitle = json.optString(JSON_KEY_TITLE);
		this.mPromotionName = json.optString(JSON_KEY_PROMOTION_NAME);
		setColumnId(json.optString("cid"));

		List<CardItem3> showList = getItemList();

		if (showList != null) {
			// Clears the existing list so books from an earlier parse are dropped before each new
			// book is parsed and handed to addItem.
			showList.clear();
		} else {
			showList = new ArrayList<>();
		}

		JSONArray list = json.optJSONArray("bookList");

		for (int i = 0; list != null && i < list.length(); i++) {
			BookCardItem bookItem = new BookCardItem();
			bookItem.parseData(list.optJSONObject(i));
			addItem(bookItem);
		}

		return showList.size() >= mDispaly;
	}

	private void showTitle() {
		final UnifyCardTitle cardTitle = ViewFinder.findView(
				getCardRootView(), R.id.layout_card_title);

		if (TextUtils.isEmpty(mShowTitle)) {
			cardTitle.setVisibility(View.GONE);
		} else {
			cardTitle.setTitle(mServerTitle);
			cardTitle.setSubTitle(mPromotionName);
		}

		// The More entry appears only when there is an action and more items than mDispaly, that
		// is, more than the card shows.
		if (mMoreAction != null && getItemList().size() > mDispaly) {
			cardTitle.setRightPartVisibility(View.VISIBLE);
			cardTitle.setRightText(mMoreAction.actionText);
		} else {
			cardTitle.setRightPartVisibility(View.GONE);
		}

		cardTitle.setRightIconClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 第三页传值
				Bundle d = mMoreAction.getActionParams().toBundle();

				if (d != null) {
					d.putString(
							"KEY_JUMP_PAGENAME",
							"pn_thirdpage");
					d.putString(
							"KEY_JUMP_PAGEDID",
							mCardStatInfo.getId());
					d.putString("LOCAL_STORE_IN_TITLE",
							mShowTitle);
				}

				mMoreAction.doAction(getEvnetListener());
				statItemClick(cardTitle.getRightTextValue(),
						"", "", -1);
			}
		});
	}

	@Override
	public void refresh() {
		// A null list counts as zero items when computing the next rotation.
		int cardNum = getItemList() != null ? getItemList().size() : 0;
		// 刷新，位置移动
		mRefreshIndex = Utility.nextRefreshIndex(mRefreshIndex, cardNum,
				mDispaly);
	}
}
