/*
 * List fragment for a ranking of comment areas. It customises the empty view, scrolls back to the
 * top before refreshing, and copies rank parameters into both argument bundles. When action tags
 * load, it forwards them to the hosting rank activity through that activity's handler. Its refresh
 * redraws in place: it updates a list card if the page has one, and otherwise rebinds or notifies
 * the list adapter.
 */
package com.qq.reader.module.bookstore.qnative.fragment;

import android.os.Bundle;
import android.os.Message;

import com.qq.reader.R;
import com.qq.reader.activity.CommentSquareActivityRankActivity;
import com.qq.reader.activity.ReaderBaseActivity;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.card.BaseListCard;
import com.qq.reader.module.bookstore.qweb.fragment.BaseFragment;
import com.qq.reader.view.EmptyView;

import java.util.List;

import unnamed.ActionTagList;
import unnamed.ActionTagListener;

public class NativePageFragmentForActRank extends NativePageFragmentforOther {

	@Override
	public void initEmptyView() {
		EmptyView emptyView = this.emptyView;
		emptyView.setContentText("暂无书评区上榜");
		emptyView.setIconResource(R.drawable.empty02);
		emptyView.setIconVisible(true);
		emptyView.setButtonVisibility(0);
	}

	@Override
	public void refreshData(boolean shouldRefreshNow) {
		// Jumps to the top only when the list is scrolled past its first row and has visible
		// children.
		if (null != listView && listView.getFirstVisiblePosition() > 0 && listView.getChildCount() > 0) {
			listView.setSelection(0);
		}
		super.refreshData(shouldRefreshNow);
	}

	/**
	 * Both baseArgs and requestArgs are updated, so the new rank values apply whichever bundle a
	 * later request is built from. A missing key gives a null string, or 0 for the type.
	 */
	public void copyRankParams(Bundle params) {
		if (baseArgs != null) {
			baseArgs.putString("KEY_JUMP_PAGENAME", params.getString("KEY_JUMP_PAGENAME"));
			baseArgs.putString("URL_BUILD_PERE_RANK_FAVOR", params.getString("URL_BUILD_PERE_RANK_FAVOR"));
			baseArgs.putInt("URL_BUILD_PERE_RANK_TYPE", params.getInt("URL_BUILD_PERE_RANK_TYPE"));
		}
		if (requestArgs != null) {
			requestArgs.putString("KEY_JUMP_PAGENAME", params.getString("KEY_JUMP_PAGENAME"));
			requestArgs.putString("URL_BUILD_PERE_RANK_FAVOR", params.getString("URL_BUILD_PERE_RANK_FAVOR"));
			requestArgs.putInt("URL_BUILD_PERE_RANK_TYPE", params.getInt("URL_BUILD_PERE_RANK_TYPE"));
		}
	}
	
	@Override
	public void onStartLoad() {
		super.onStartLoad();
		setActionTagListener(new ActionTagListener() {			
			@Override
			public void onActionTagLoaded(BaseFragment bf, ActionTagList akhTagList) {
				if (akhTagList != null) {
					// The host is cast to CommentSquareActivityRankActivity. Message 1000, with
					// arg1 set to 1, carries the tag list to it.
					ReaderBaseActivity readerBaseActivity = (CommentSquareActivityRankActivity) getActivity();
					Message msg = readerBaseActivity.getHandler().obtainMessage(1000);
					msg.arg1 = 1;
					msg.obj = akhTagList;
		            readerBaseActivity.getHandler().sendMessage(msg);
				}
			}
		});
	}

	@Override
	public void refresh() {
		// Skipped while a load is in flight.
		if (loadState == 1)
			return;


		try {
			if (page != null) {
				page.refreshCards();
				List<BaseCard> list = page.getCards();
				if (list != null && list.size() >= 0) {
					// update the real item listview
					BaseListCard listCard = findListCard(list);
					if (listCard != null) {
						listCard.notifyDataSetChanged();
					} else if (listAdapter != null) {
						listAdapter.setPage(page);
						if (listAdapter.needsReset() || listView.getAdapter() == null) {
							listView.setAdapter(listAdapter);
						} else {
							listAdapter.notifyDataSetChanged();
						}
					}
				}
			}
		} catch (Exception e) {
		    // Any exception ends the refresh and is logged at debug level.
		    Logger.d("NativePageFragmentForActRank", e.toString());
		}
	}
}
