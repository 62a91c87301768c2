package com.qq.reader.module.sns.bookcomment.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.qq.reader.common.monitor.RDM;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.card.BaseListCard;
import com.qq.reader.module.bookstore.qnative.fragment.NativePageFragmentforOther;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import java.util.List;

import unnamed.BindablePage;
import unnamed.CacheManager;
import unnamed.CardListAdapter2;
import unnamed.CommentSquarePage;
import unnamed.NativePageBuilder;
import unnamed.ReaderApplication;

/**
 * 书籍点评广场，Feed流列表
 */
public class CommentSquareFeedStreamFragment extends NativePageFragmentforOther{
	public String TAG = "CommentSquareFeedStreamFragment";

	@Override
	public void onContentViewReady(View contentView, boolean isFromCache) {
		super.onContentViewReady(contentView, isFromCache);
        xListView.setPullLoadEnable(true);
	}

	/**
	 * Only CommentSquarePage is paged here. pageLoadState 0 means idle and 1 means a next-page
	 * load is pending, so a second call while one is pending does nothing.
	 */
	@Override
	public void loadNextPage() {
		if (!(currentPage instanceof CommentSquarePage))
			return;
		if (pageLoadState == 0) {
			if (currentPage.isMultiPage()) {
				if (nextPageBundle == null) {
					// enterBundle is copied once and reused; the cursor and position are
					// overwritten on every call.
					nextPageBundle = new Bundle(enterBundle);
				}
				long cursor = ((CommentSquarePage)currentPage).getCursor();
				String pagePosition = ((CommentSquarePage)currentPage).getPagePosition();
				nextPageBundle.putLong("KEY_PAGE_CURSOR", cursor);
				nextPageBundle.putString("KEY_PAGE_POSTION", pagePosition);
                nextPageBundle.putString("URL_BUILD_PERE_SIGNAL", "nextpage");
				nextPage = NativePageBuilder.getInstance().buildPage(nextPageBundle, this);
				// Set to 1 before the load starts, so that repeated scroll callbacks do not start
				// another load.
				pageLoadState = 1;
				nextPage.setPageType(1001);
				CacheManager.getInstance().loadPage(getAppContext(), nextPage, pageHandler, false);
			} else {
				if (xListView != null) {
					//page已经全部读取完，没有更多数据
					xListView.showNoMore();
				}

			}
		}
	}

	/**
	 * currentPage is dereferenced at once, so it must already be set when this is called.
	 */
	public final void refreshCardList() {
		List<BaseCard> cards = currentPage.getCards();
		if (currentPage != null)
			dismissLoading();
		if (cards != null && cards.size() > 0) {
            BaseListCard card = findListCard(cards);
            if (card != null) {
				card.setIsFromCharis(fromCharis);
				bindListCard(fromCache,card);
				if (currentPage instanceof BindablePage)
					bindPage((BindablePage) currentPage);
			} else {
				bindCardList(fromCache, cards);
			}
			if (emptyLayout != null) {
				// 8 and 0 are View.GONE and View.VISIBLE.
				emptyLayout.setVisibility(8);
			}
			if(xListView != null){
				xListView.setVisibility(0);
			}
			onCardsBound();
		} else {
			if (!skipEmptyView) {
				showEmptyView(true);
				if (emptyLayout != null) {
					emptyLayout.setVisibility(0);
				}
				if(xListView != null)
					xListView.setVisibility(8);
			} else {
				if (emptyLayout != null) {
					emptyLayout.setVisibility(8);
				}
			}
		}
	}

	/**
	 * 500000 and 500001 both stop the refresh spinner. On 500001 a first-page result rebuilds the
	 * card list and returns without calling notifyData.
	 */
	@Override
	public boolean handleMessageImp(Message msg) {
		switch (msg.what) {
		case 500000:
		case 500001:
			refreshLayout.setRefreshing(false);
			try {
				if (msg.obj != null) {
					if (msg.obj instanceof CommentSquarePage) {
						CommentSquarePage page = (CommentSquarePage) msg.obj;
						// A result whose URL contains "nextpage" is a next-page load. It is kept
						// only while that load is pending (state 1); otherwise it is dropped.
						if(page.getPageUrl().contains("nextpage")){
							if(nextPage != null && pageLoadState == 1){
								nextPage.copyFrom(page);
							}else{
								return true;
							}
						}else{
							bindPage(page);
							currentPage.copyFrom(page);
							onPageDataReady(page);
							if (filterListener != null) {
								filterListener.onFilterLoaded(this, currentPage.getFilter());
							}
							if (msg.what == 500001) {
								onDataReceived();
								refreshCardList();
								return true;
							}
						}
					} else if (msg.obj instanceof NativeBasePage) {
						currentPage.copyFrom((NativeBasePage) msg.obj);
					}
					onDataReceived();
					notifyData();
				} else {
					Logger.d(TAG, "msg.obj == null");
				}
			} catch (Exception e) {
				Logger.d(TAG, e.toString());
			}
			break;
		default:
			return super.handleMessageImp(msg);
		}
		return true;
	}

	/**
	 * If a next page is pending, it is merged into currentPage. An empty page means no more data.
	 * If addMore refuses the page, the following page is requested at once.
	 */
	@Override
	public void notifyData() {
		if (isDetached()) {
			return;
		}
		if (nextPage != null && pageLoadState == 1) {
			if (nextPage.getCards().size() <= 0) {
				xListView.showNoMore();
				nextPage = null;
				pageLoadState = 0;
				return;
			}
			if (!currentPage.addMore(nextPage)) {
				loadNextPage();
				return;
			}
			xListView.stopLoadMore();
			CardListAdapter2 adapter = cardAdapter;
			if (adapter != null) {
				try {
					// Position and top offset are captured before setPage. If the adapter has to
					// be reset, the list goes back near where it was instead of jumping to the
					// top. For example, with 21 rows, row 20 is re-selected at the top offset of
					// the second-to-last visible child.
					int oldAdapterCount = adapter.getCount() - 1;
					int index = xListView.getChildCount() - 2;
					View v;
					int top = 0;
					if (index >= 0 && index < xListView.getChildCount()
							&& (v = xListView.getChildAt(index)) != null) {
						top = v.getTop();
					} else {
						top = 0;
					}
					adapter.setPage(currentPage);
					if (adapter.needsReset() || xListView.getAdapter() == null) {
						xListView.setAdapter(adapter);
						if (oldAdapterCount >= 0
								&& oldAdapterCount < adapter.getCount()) {
							xListView.setSelectionFromTop(oldAdapterCount,top);
						}
					} else {
						adapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					Logger.e(TAG, e.getMessage());
				}
			}
			if (!currentPage.isMultiPage()) {
				xListView.showNoMore();
			}
			// Back to idle, so the next scroll to the bottom can load again.
			nextPage = null;
			pageLoadState = 0;
		} else {
			if (currentPage != null)
				refreshCardList();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		RDM.stat("event_Z172", null, ReaderApplication.getApp());
	}
}
