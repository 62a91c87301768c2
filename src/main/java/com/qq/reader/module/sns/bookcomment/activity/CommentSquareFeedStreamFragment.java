/*
 * Shows the comment square feed as a list of cards and loads more pages by cursor. loadNextPage
 * builds a request Bundle with the current page's cursor, its position and a "nextpage" signal. It
 * then hands the new page, newPage, to CacheManager along with this fragment's handler.
 * handleMessage2 receives loaded pages as messages 500000 or 500001: a page whose URL contains
 * "nextpage" is copied into newPage, and any other page replaces this.page. notifyData then merges
 * newPage into this.page or redraws the whole list. loadState stays 1 from a next-page request
 * until notifyData merges or drops newPage, or until a first page arrives and resets it.
 */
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
	public boolean skipEmptyView = false;

	@Override
	public void setupListView(View contentView, boolean isFromCache) {
		super.setupListView(contentView, isFromCache);
        // Pull-to-load is switched on only after the parent has set up the list view.
        listView.setPullLoadEnable(true);
	}

	/**
	 * Only CommentSquarePage is paged here. loadState 0 means idle and 1 means a next-page
	 * load is pending, so a second call while one is pending does nothing.
	 */
	@Override
	public void loadNextPage() {
		if (!(this.page instanceof CommentSquarePage))
			return;
		if (loadState == 0) {
			if (this.page.isMultiPage()) {
				if (requestArgs == null) {
					// baseArgs is copied once and reused; the cursor and position are
					// overwritten on every call.
					requestArgs = new Bundle(baseArgs);
				}
				long cursor = ((CommentSquarePage)this.page).getCursor();
				String pagePosition = ((CommentSquarePage)this.page).getPagePosition();
				requestArgs.putLong("KEY_PAGE_CURSOR", cursor);
				requestArgs.putString("KEY_PAGE_POSTION", pagePosition);
                // handleMessage2 treats a loaded page as a next page when its URL contains
                // "nextpage", so this value has to match that check.
                requestArgs.putString("URL_BUILD_PERE_SIGNAL", "nextpage");
				newPage = NativePageBuilder.getInstance().createPage(requestArgs, this);
				// Set before the load starts, so a second call and the result of this request both
				// see the pending state.
				loadState = 1;
				newPage.setPageType(1001);
				CacheManager.getInstance().loadPage(getAppContext(), newPage, handler, false);
			} else {
				if (listView != null) {
					//page已经全部读取完，没有更多数据
					listView.showNoMore();
				}

			}
		}
	}

	/**
	 * this.page is dereferenced at once, so it must already be set when this is called.
	 */
	public final void refreshCardList() {
		List<BaseCard> cards = this.page.getCards();
		if (this.page != null)
			hideStatusViews();
		if (cards != null && cards.size() > 0) {
            // Whether a list card is found only decides if the page is bound to this fragment;
            // notifyData runs in both cases.
            BaseListCard card = findListCard(cards);
            if (card != null) {
				super.notifyData();
				if (this.page instanceof BindablePage)
					bindPage((BindablePage) this.page);
			} else {
				super.notifyData();
			}
			if (emptyView != null) {
				emptyView.setVisibility(View.GONE);
			}
			if(listView != null){
				listView.setVisibility(View.VISIBLE);
			}
			onLoadComplete();
		} else {
			// With skipEmptyView set, an empty page just hides the empty view and leaves the
			// list's visibility unchanged, and onLoadEmpty is not called.
			if (!skipEmptyView) {
				onLoadEmpty();
				if (emptyView != null) {
					emptyView.setVisibility(View.VISIBLE);
				}
				if(listView != null)
					listView.setVisibility(View.GONE);
			} else {
				if (emptyView != null) {
					emptyView.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public boolean handleMessage2(Message msg) {
		switch (msg.what) {
		case 500000:
		case 500001:
			// Both message codes stop the refresh spinner, whatever the result turns out to be.
			refreshLayout.setRefreshing(false);
			try {
				if (msg.obj != null) {
					if (msg.obj instanceof CommentSquarePage) {
						CommentSquarePage page = (CommentSquarePage) msg.obj;
						if(page.getPageUrl().contains("nextpage")){
							// A next page that arrives when none is pending (loadState 0 or
							// newPage null) is dropped without any redraw.
							if(newPage != null && loadState == 1){
								// The loaded data goes into the pending newPage, and notifyData
								// below merges it into this.page.
								newPage.copyFrom(page);
							}else{
								return true;
							}
						}else{
							// A first page is bound to this fragment and replaces the current
							// content. Resetting loadState also stops notifyData from merging any
							// next page that was still pending.
							bindPage((BindablePage) page);
							this.page.copyFrom(page);
							loadState = 0;
							if (msg.what == 500001) {
								hideStatusViews();
								refreshCardList();
								return true;
							}
						}
					} else if (msg.obj instanceof NativeBasePage) {
						this.page.copyFrom((NativeBasePage) msg.obj);
					}
					hideStatusViews();
					notifyData();
				} else {
					Logger.d(TAG, "msg.obj == null");
				}
			} catch (Exception e) {
				// Any failure while applying the page is only logged, and the message is still
				// reported as handled.
				Logger.d(TAG, e.toString());
			}
			break;
		default:
			return super.handleMessage2(msg);
		}
		return true;
	}

	/**
	 * If a next page is pending, it is merged into this.page. An empty page means no more data.
	 * If addMore refuses the page, the following page is requested at once.
	 */
	@Override
	public void notifyData() {
		if (isDetached()) {
			return;
		}
		if (newPage != null && loadState == 1) {
			if (newPage.getCards().size() <= 0) {
				listView.showNoMore();
				newPage = null;
				loadState = 0;
				return;
			}
			if (!this.page.addMore(newPage)) {
				loadState = 0;
				loadNextPage();
				return;
			}
			listView.resetFooter();
			CardListAdapter2 adapter = listAdapter;
			if (adapter != null) {
				try {
					// If the adapter has to be set again, the list returns to row oldAdapterCount
					// with the top offset of the second-to-last visible child, so it does not jump
					// to the start. For example, 21 rows before the merge give an oldAdapterCount
					// of 20, and the jump happens only if the merged adapter has more than 20
					// rows.
					int oldAdapterCount = adapter.getCount() - 1;
					int index = listView.getChildCount() - 2;
					View v;
					int top = 0;
					if (index >= 0 && index < listView.getChildCount()
							&& (v = listView.getChildAt(index)) != null) {
						top = v.getTop();
					} else {
						top = 0;
					}
					adapter.setPage(this.page);
					if (adapter.needsReset() || listView.getAdapter() == null) {
						listView.setAdapter(adapter);
						if (oldAdapterCount >= 0
								&& oldAdapterCount < adapter.getCount()) {
							listView.setSelectionFromTop(oldAdapterCount,top);
						}
					} else {
						adapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					Logger.e(TAG, e.getMessage());
				}
			}
			// A merged page that reports no further pages shows the no-more footer.
			if (!this.page.isMultiPage()) {
				listView.showNoMore();
			}
			newPage = null;
			loadState = 0;
		} else {
			if (this.page != null)
				refreshCardList();
		}
	}

	/** The page's cards (and the page's own events) go to this fragment. */
	public void bindPage(BindablePage bindable) {
		((NativeBasePage) bindable).setEventListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The square tab's visit event is counted on every resume, not just on the first display.
		RDM.stat("event_Z172", null, ReaderApplication.getApp());
	}
}
