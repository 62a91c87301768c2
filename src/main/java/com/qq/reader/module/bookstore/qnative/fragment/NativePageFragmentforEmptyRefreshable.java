/*
 * Adapts the parent fragment to list pages that cannot be pulled down to refresh but load more at
 * the bottom. When the page is a NativeListPage, the empty view takes its title and text from the
 * page, and the list view gets the page's footer. Reaching the bottom sends a message to the
 * fragment's handler. refresh() rebuilds the page's cards, then updates either an embedded list
 * card or the list adapter. Any other page type falls back to the parent's list setup.
 */
package com.qq.reader.module.bookstore.qnative.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.bumptech.glide.Glide;
import com.qq.reader.R;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.card.BaseListCard;
import com.qq.reader.view.EmptyView;
import com.qq.reader.view.pullupdownlist.XListView;

import java.util.List;

import unnamed.CardListAdapter2;
import unnamed.ExposureScrollListener;
import unnamed.NativeListPage;

public class NativePageFragmentforEmptyRefreshable extends NativePageFragmentforOther {

    public String logTag = "NativePageFragmentforEmptyRefreshable";

    @Override
    public void initEmptyView() {
    	// For any other page type the empty view is left unchanged, because super is not called.
    	if( page instanceof NativeListPage ){
    		EmptyView emptyView = this.emptyView;
    		NativeListPage listPage = (NativeListPage)page;
    		emptyView.setContentTitle(listPage.getEmptyTitle());
    		emptyView.setContentText(listPage.getEmptyText());
    		emptyView.setIconResource(R.drawable.empty04);
    		emptyView.setAutoCenter(true);
    		emptyView.setType(1);
    	}
    }
    
    @Override
    public void setupListView(View view, boolean isEmpty) {
    	if( page != null && page instanceof NativeListPage ){
    		NativeListPage nativePage = (NativeListPage)page;
    		//listview相关初始化
	    	if( listView == null ){
	    		listView = (XListView)view.findViewById(R.id.list_layout);
	    		listView.setXListFooter(nativePage.getListFooter());
				if(baseArgs != null) {
					// A value of 0 means no drawable was supplied, so the footer keeps its default
					// progress drawable.
					int drawableResId = baseArgs
							.getInt("NATIVE_LISTVIEW_FOOTER_LOADING_PROGRESSBAR_INDETEMINATE_DRAWABLE_RES_ID", 0);
					if(drawableResId != 0 && listView != null) {
						listView.setFooterProgressBarLoadingDrawable(drawableResId);
					}
				}
				listView.setCrashTag("NativePageFragmentforOther");
				// Pull-down refresh is turned off; only loading more at the bottom stays enabled.
				listView.setPullRefreshEnable(false);
	    		listView.setRecyclerListener(new AbsListView.RecyclerListener() {

                    @Override
                    public void onMovedToScrapHeap(View view) {
                    }
                });
	    	}
	    	listView.setEmptyView(emptyView);
			listView.setVisibility(View.VISIBLE);
			listView.setPullLoadEnable(true);
			// With no more data, the footer is marked done and neither a load-more listener nor a
			// scroll listener is attached.
			if(!page.hasMoreData()){
				listView.setLoadDone();
			} else {
				listView.setXListViewListener(new XListView.XListViewListener() {
					@Override
					public void onLoadMore() {
						// Loading more goes through the fragment's handler as message 500005
						// instead of running inside the list callback.
						handler.sendEmptyMessage(500005);
					}
				});
				listView.setOnScrollListener(new ExposureScrollListener(Glide.with(this), true, true));
				listView.resetFooter();
			}
    	} else {
    		super.setupListView(view, isEmpty);
    	}
    }

    @Override
    public void refresh() {
        // A loadState of 1 makes refresh a no-op.
        if (loadState == 1) {
            return;
        }
        
        try{
        	if( page == null ){
        		return;
        	}
        	page.refreshCards();

        	List<BaseCard> list = page.getCards();
        	if(list == null || list.size() < 0 ){
        		return;
        	}

        	// If the cards contain a list card, only that card is notified and the adapter is left
        	// untouched.
        	BaseListCard tempListCard = findListCard(list);
        	if( tempListCard != null ){
        		tempListCard.notifyDataSetChanged();
        		return;
        	}
        	CardListAdapter2 adapter = listAdapter;
        	if( adapter == null )
        		return;
        	adapter.setPage(page);
        	// The adapter is reattached when it needs a reset or the list has none yet; otherwise
        	// a notify is enough.
        	if (!listAdapter.needsReset() && listView.getAdapter() != null) {
        		listAdapter.notifyDataSetChanged();
        	} else {
        		listView.setAdapter(listAdapter);
        	}
        } catch(Exception e){
			// Exceptions are logged at debug level and swallowed, so refresh never throws to its
			// caller.
			Logger.d(logTag, e.toString());
        }
    }
}
