/*
 * An abstract bookstore card base that reads a title, subtitle, "more" action type and target qurl
 * from card JSON, then renders them into a title view looked up by id under the card's root view.
 * Call parseData before setTitleView or setMoreView, because both read the fields it fills.
 * setMoreView wires the title's right part by mMoreType: 1 runs doMoreClick, which records a click
 * stat and opens mMoreQUrl; 2 runs refresh, which also records a click stat. Subclasses can
 * override getCardTitleId and displayCount, and displayCount sets both mDispaly and the
 * isShowColumn threshold.
 */
package com.qq.reader.module.bookstore.qnative.card;

import android.text.TextUtils;
import android.view.View;

import com.qq.reader.R;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.module.bookstore.qnative.card.cardtitle.UnifyCardTitle;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.feed.card.view.CardMoreView;

import org.json.JSONObject;

import unnamed.CardStatInfo;
import unnamed.ViewFinder;

public abstract class SecondPageBaseCard extends BaseCard {
	public static final String JSON_KEY_PUSH_NAME = "pushName";
	public static final String JSON_KEY_TITLE = "title";
	public static final String JSON_KEY_MORE_ACTION = "more";
	public static final String JSON_KEY_MORE_QURL = "qurl";
	public static final String JSON_KEY_LIST = "list";
	public static final String JSON_PAGE_SEX = "page_sex";

	// 更多按钮类型
	// 0：无更多；1：更多 ；2:换一换
	public int mMoreType;
	public static final int MORE_NONE = 0;
	public static final int MORE_TRUE = 1;
	public static final int MORE_CHANGE = 2;
	public String mMoreQUrl;
	public String mTitle;
	public String mPushName;
	public long mDis;

	public SecondPageBaseCard(NativeBasePage bindPage, String name) {
		super(bindPage, name);
		// displayCount is called from the constructor, so a subclass override runs before that
		// subclass's own field initializers and must not depend on them.
		mDispaly = displayCount();
	}

	public void setMoreView() {
		// A null text means the right part shows an icon chosen by mMoreType instead of text.
		setMoreView(null);
	}

	public void setTitleView() {
		UnifyCardTitle mTitleView = getCardTitle();
		// Without a UnifyCardTitle at getCardTitleId the title and subtitle are silently not
		// shown.
		if (mTitleView != null) {
			mTitleView.setVisibility(View.VISIBLE);
			mTitleView.setTitle(mTitle);
			mTitleView.setSubTitle(mPushName);
		}
	}

	public void setMoreView(String txt) {
		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (mMoreType) {
				case MORE_TRUE:
					// 更多按钮
					doMoreClick();
					break;
				case MORE_CHANGE:
					// 换一换按钮
					refresh();
					break;

				default:
					break;
				}
			}
		};
		// 找到更多按钮设置事件
		UnifyCardTitle mTitleView = getCardTitle();
		if (mTitleView == null) {
			return;
		}
		// Any positive type shows the right part; for example 3 gets the refresh icon and an
		// "exchange" exposure, but a click matches no case and does nothing.
		if (mMoreType > 0) {
			mTitleView.setRightPartVisibility(View.VISIBLE);
			mTitleView.setRightIconClickListener(listener);
			// Non-empty text takes the place of the icon for both types.
			if (!TextUtils.isEmpty(txt)) {
				mTitleView.setRightText(txt);
			} else {
				if (mMoreType == MORE_TRUE) {
					mTitleView.setRightIconLookMore();
				} else {
					mTitleView.setRightIconRefresh();
				}
			}
			// One exposure stat is recorded on every call that shows the right part.
			StatMoreTypeExposure(mMoreType);
		} else {
			mTitleView.setRightPartVisibility(View.GONE);
		}
	}

	public void StatMoreTypeExposure(int mMoreType) {
		// The parameter shadows the field; every value other than MORE_TRUE is reported as
		// "exchange".
		statItemExposure(mMoreType == MORE_TRUE ? "more" : "exchange", null, -1);
	}

	public boolean isShowColumn() {
		// With the default displayCount of 1, any non-empty list returns true; a null or empty
		// list counts as 0 and returns false.
		if (getItemListSize() >= displayCount()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean parseData(JSONObject jsonObject) throws Exception {

		// optString yields "" and optInt yields 0 for missing keys, so a card without "more" ends
		// up as MORE_NONE.
		mTitle = jsonObject.optString(JSON_KEY_TITLE);
		mPushName = jsonObject.optString(JSON_KEY_PUSH_NAME);
		mMoreType = jsonObject.optInt(JSON_KEY_MORE_ACTION);
		mMoreQUrl = jsonObject.optString(JSON_KEY_MORE_QURL);
		setCategoryType(jsonObject.optInt("catetype"));
		// Always returns false once the fields are filled.
		return false;
	}

	@Override
	public void refresh() {// 二级页换一换的统计
		super.refresh();
		UnifyCardTitle mTitleView = getCardTitle();
		if (mTitleView == null) {
			return;
		}
		// The stat label is the right part's current text, and nothing is recorded when the card
		// has no title view.
		statItemClick(mTitleView.getRightTextValue(), "", "", -1);
	}

	public int getItemListSize() {
		return getItemList() == null ? 0 : getItemList().size();
	}

	public CardMoreView getMoreView() {
		return (CardMoreView) ViewFinder.find(getCardRootView(), R.id.localstore_moreaction);
	}

	public void doMoreClick() {
		try {
			UnifyCardTitle mTitleView = getCardTitle();
			if (mTitleView == null) {
				return;
			}
			// The click stat is recorded before navigation; any exception from the listener or URL
			// call is caught and printed, not thrown.
			statItemClick(mTitleView.getRightTextValue(), "", "", -1);
			URLCenter.excuteURL(getEvnetListener().getFromActivity(),
					mMoreQUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public UnifyCardTitle getCardTitle() {
		View v = ViewFinder.find(getCardRootView(), getCardTitleId());
		// The instanceof test also returns null when the lookup finds no view.
		if (v instanceof UnifyCardTitle) {
			return (UnifyCardTitle) v;
		} else {
			return null;
		}
	}

	public int getCardTitleId() {
		return R.id.layout_card_title;
	}

	public int displayCount() {
		return 1;
	}

	@Override
	public void analysisStatData(JSONObject json) {
		if (json != null) {
			// The same "cid" value feeds both the stat info and the column id; null JSON leaves
			// both unchanged.
			mCardStatInfo = new CardStatInfo(json.optString("cid"));
			setColumnId(json.optString("cid"));
		}
	}

}
