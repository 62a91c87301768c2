/*
 * Base for native bookstore pages that show a NativeBasePage of cards in a ListView. Loads go
 * through CacheManager with the activity's handler: a cache hit binds the list at once, otherwise
 * a loading animation shows until handleMessageImp gets a result message, which copies the loaded
 * page in, ends any pull-to-refresh and rebinds the adapter. Subclasses set listView, page,
 * adapter and, if used, swipeRefreshLayout, call init, and implement getFromActivity.
 */
package com.qq.reader.module.bookstore.qnative.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.airbnb.lottie.LottieAnimationView;
import com.qq.reader.R;
import com.qq.reader.activity.ReaderBaseActivity;
import com.qq.reader.common.stat.commstat.ServerLog;
import com.qq.reader.common.utils.Utility;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import java.util.List;

import unnamed.CacheManager;
import unnamed.CardEventListener;
import unnamed.CardListAdapter2;
import com.qq.reader.component.logger.Logger;
import unnamed.ReaderApplication;

public abstract class NativeBookStoreConfigBaseActivity extends ReaderBaseActivity
		implements CardEventListener
{
	public View loadingLayout = null;
	public View loadingFailedLayout = null;
	public ListView listView;
	public NativeBasePage page = null;
	public CardListAdapter2 adapter;
	public SwipeRefreshLayout swipeRefreshLayout;
	public LottieAnimationView loadingAnimation;
	public boolean isUpdating = false;

	@Override
	public abstract Activity getFromActivity();

	/**
	 * Wires retry on the failed layout and pull-to-refresh; swipeRefreshLayout must be set before
	 * this call or refresh is never hooked up.
	 */
	public void init()
	{
		loadingLayout = findViewById(R.id.loading_layout);
		loadingFailedLayout = findViewById(R.id.loading_failed_layout);
		loadingAnimation = (LottieAnimationView) findViewById(R.id.default_progress);
		if (loadingAnimation != null)
		{
			loadingAnimation.setAnimation(ReaderApplication.getContext().getResources().
					getString(R.string.progress_lottiejson_path) );
			loadingAnimation.loop(true) ;
		}

		if (loadingFailedLayout != null) {
			loadingFailedLayout.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					reLoadData();
				}

			});
		}
		if (swipeRefreshLayout != null)
			swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout
					.OnRefreshListener()
			{
				@Override
				public void onRefresh()
				{
					NativeBookStoreConfigBaseActivity.this.onUpdate();
				}
			});
	}
	
	/***
	 * 从缓存加载出错时, 刷新数据
	 */
	public void reLoadData()
	{
		// Page type 1000 with a forced, non-silent load, so the loading view shows if the cache
		// cannot serve.
		page.setPageType(1000);
		loadPageData(true, false);
	}

	/***
	 *
	 * 刷新整个page中的数据
	 */
	public void refreshPage()
	{
		// Invalidates every card's data, then loads silently with type 1001 so the current list
		// stays on screen.
		page.setPageType(1001);
		List<BaseCard> cardList = page.getCards();
		for (BaseCard card : cardList)
		{
			card.setInvalidData();
		}
		loadPageData(false,true);
	}

	public void refreshAdapter()
	{
		if (adapter == null)
			return;
		adapter.clearData();
		adapter.notifyDataSetChanged();
	}


	public void loadPageData(boolean isForcedLoad, boolean isSlient)
	{
		long t3 = 0;
		// True means the cache served the page now; false means results come later through
		// mHandler.
		if (CacheManager.getInstance().loadPage(getContext(), page, mHandler, isForcedLoad))
		{
			if (!isSlient)
			{
				//没有更新才调用notifyData
				if (!isUpdating)
				{
					notifyData();
					this.isUpdating = false;
				}
				showListLayout();
			}
		} else
		{
			t3 = System.currentTimeMillis();
			if (!isSlient)
			{
				// On a miss the adapter is cleared so stale rows are not kept under the loading
				// view.
				refreshAdapter();
				showLoadingPage();
			}
		}
	}

	/***
	 * 缓存过期时，强制刷新数据
	 */
	public void forceReLoadData()
	{
		List<BaseCard> cardList = page.getCards();
		for (BaseCard card : cardList)
		{
			// Each card's expiry moves ten seconds into the past before the forced load, e.g. a
			// clock of 100000 ms stores 90000.
			card.setExpiredTime(System.currentTimeMillis() - 10000);
		}
		page.setPageType(1000);
		loadPageData(true, false);
	}

	public void onUpdate()
	{
		// Silent load for pull-to-refresh: list and spinner are not touched, and onUpdateEnd
		// clears the flag.
		this.isUpdating = true;
		page.setPageType(1001);
		loadPageData(false, true);
	}

	public void onUpdateEnd()
	{
		this.isUpdating = false;
		if (swipeRefreshLayout != null)
		{
			swipeRefreshLayout.setRefreshing(false);
		}
		ServerLog.record(53, 2);
	}


	/**
	 * 数据成功加载完成回调
	 *
	 * @param hasCache
	 */
	public void onDataLoaded(boolean hasCache)
	{

	}

	/**
	 * The page copy must come before notifyData binds it; any exception is logged and the
	 * remaining steps are skipped.
	 */
	public final void handleLoadResult(Message msg, boolean hasCache) {
		try {
			if (msg.obj != null) {
				page.copyFrom((NativeBasePage) msg.obj);
			}

			showListLayout();
			if (swipeRefreshLayout != null)
				swipeRefreshLayout.setRefreshing(false);
			onUpdateEnd();
			onDataLoaded(hasCache);
			notifyData();
		} catch (Exception e) {
			Logger.e("NativeBookStoreConfigBaseActivity",e.getMessage());
		}
	}

	public void hideFailedLayout()
	{
		loadingFailedLayout.setVisibility(View.GONE);
	}

	public void showListLayout()
	{
		hideFailedLayout();
		listView.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
		if (loadingAnimation != null) {
			loadingAnimation.clearAnimation();
		}
	}

	public void showLoadingPage()
	{
		hideFailedLayout();
		listView.setVisibility(View.INVISIBLE);
		loadingLayout.setVisibility(View.VISIBLE);
		Utility.initLottieView(this,loadingAnimation);
		if (loadingAnimation != null) {
			loadingAnimation.playAnimation();
		}
	}

	public void showEmptyLayout()
	{
		// Keeps the list if it is visible or has real rows: count 3 with 1 footer gives 2 rows,
		// but count 1 with 1 footer gives 0, so the failed layout with its retry tap shows.
		if ((listView.getVisibility() == View.VISIBLE)
				|| (listView.getAdapter() != null
						&& listView.getAdapter().getCount() - listView.getFooterViewsCount() > 0))
		{
			if (swipeRefreshLayout != null)
				swipeRefreshLayout.setRefreshing(false);
			listView.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.GONE);
			if (loadingAnimation != null) {
				loadingAnimation.clearAnimation();
			}
		} else
		{
			loadingLayout.setVisibility(View.GONE);
			if (loadingAnimation != null) {
				loadingAnimation.clearAnimation();
			}
			loadingFailedLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void doFunction(Bundle bundle)
	{

	}

	@Override
	public boolean handleMessageImp(Message msg)
	{
		switch (msg.what)
		{
			// 500000 and 500001 both carry a loaded page and differ only in the hasCache flag;
			// 500003 ends an update and rebinds, and 500004 ends it and falls back to the empty
			// view.
			case 10000508:
			{
				if (adapter != null)
				{
					adapter.notifyDataSetChanged();
				}
				return true;
			}
			case 500000:
			{
				handleLoadResult(msg, true);
				return true;
			}
			case 500001:
			{
				handleLoadResult(msg, false);
				return true;
			}
			case 500003:
			{
				onUpdateEnd();
				notifyData();
				return true;
			}
			case 500004:
			{
				onUpdateEnd();
				showEmptyLayout();
				return true;
			}
			default:
				return super.handleMessageImp(msg);
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Cards are destroyed only when a page was set.
		if (page != null)
		{
			page.destroyCards();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	public void notifyData()
	{
		if (adapter == null)
			return;
		adapter.setPage(page);

		// setAdapter runs only when the adapter asks for a reset or none is attached; otherwise a
		// change notification is enough.
		if (adapter.needsReset() || listView.getAdapter() == null)
		{
			listView.setAdapter(adapter);
		} else
		{
			adapter.notifyDataSetChanged();
		}
		
		notifyView();
	}

	public void notifyView(){
		
	}
}
