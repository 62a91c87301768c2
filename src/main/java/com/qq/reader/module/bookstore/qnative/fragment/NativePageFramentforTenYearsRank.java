/*
 * Shows one rank's book cards in a pinned-header list and lets the user switch ranks by action id.
 * initViews reads the tab index, the style and the optional rank-name and action-id lists from the
 * fragment arguments. bindPage then picks one of three layouts from the page: a year rank with a
 * year side bar, a grid-style rank with a horizontal leaderboard strip, or neither. When both
 * lists are given it also fills a four-column grid of rank choices. Each selection path (strip,
 * grid, info view) writes the new KEY_ACTIONID into the shared argument bundles and starts a
 * reload, relayout and binder refresh.
 */
package com.qq.reader.module.bookstore.qnative.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.utils.Utility;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.bookstore.qnative.view.RankInfoSelectedView;
import com.qq.reader.module.bookstore.qweb.channel.OtherGridView;
import com.qq.reader.module.feed.card.view.HallOfFameTopItemView;
import com.qq.reader.statistics.data.DataSet;
import com.qq.reader.view.IndexerSideBar;
import com.qq.reader.view.LinearListView;
import com.qq.reader.view.YearsIndexerSideBar;
import com.qq.reader.view.pullupdownlist.XListViewFooter;
import com.qq.reader.widget.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActionTagList;
import unnamed.BookViewBinder;
import unnamed.DataCollector;
import unnamed.Logger2;
import unnamed.ReaderApplication;
import unnamed.RankListAdapter;
import unnamed.YearRankAdapter;
import unnamed.YearRankPage;

public class NativePageFramentforTenYearsRank 
		extends NativePageFragmentForStackChild {
	
	/**
	 * bindPage adds header views (spacer, info view) to this list, so its adapter becomes a
	 * HeaderViewListAdapter around the real one, and list positions must be offset by the header
	 * count.
	 */
	public PinnedHeaderListView listView;
	public LinearListView leaderboardList;
	public OtherGridView rankGrid;
	public SwipeRefreshLayout refreshLayout;
	public YearsIndexerSideBar yearSideBar;
	
	public int tabIndex;
	/**
	 * True when the "style" argument equals 2. bindPage then shows the leaderboard strip, and the
	 * negated value is passed to the info view's setData.
	 */
	public boolean gridStyle=false;
	
	public ActionListener listener;	
	
	/**
	 * List position from the page, applied after loading by restoreListPosition; -1 means there is
	 * nothing to restore. restoreScroll is cleared by onRefreshRequested.
	 */
	public int pendingPosition = -1;
	public boolean restoreScroll = true;
	public RankInfoSelectedView infoView;
	public TextView headerSpacer;

	public ActionTagList rankData = new ActionTagList();
	public BroadcastReceiver scrollReceiver;
	public GridAdapter gridAdapter;
	public ArrayList<String> rankNames;
	public ArrayList<String> actionIds;
	/**
	 * Index into rankNames/actionIds of the chosen rank. initViews finds it by matching
	 * KEY_ACTIONID, and grid clicks update it from RankItem.getIndex.
	 */
	public int selectedIndex;
	public String selectedActionId;
	/**
	 * The grid click handler reads yearItems while yearMode is true and altItems otherwise.
	 */
	public ArrayList<RankItem> yearItems;
	public ArrayList<RankItem> altItems;
	public boolean yearMode=true;
	/**
	 * Set in bindPage to the grid row count times 35 plus 40, and reset to 0 on each bind. A
	 * nonzero value makes createInfoView use the RankInfoSelectedView constructor that takes a
	 * height.
	 */
	public int gridHeight=0;
	
	/**
	 * Told of a new action choice with the tab index and the already-updated argument bundle,
	 * before the reload starts.
	 */
	public static interface ActionListener {
		public void onActionSelected(int tabIndex, Bundle bundle);
	}
	
	public void setListener(ActionListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Returns the index of the first item flagged selected, or 0 when the list is null, empty or
	 * has no flagged item. For flags [false, true, true] it returns 1.
	 */
	public final int findSelectedIndex(List<ActionTagList.RankSortItem> list) {
		if (list != null && (list == null || list.size() > 0)) {
			int length = list.size();
			for (int index = 0; index < length; ++index) {
				if (list.get(index).selected)
					return index;
			}
		}
		return 0;
	}
	
	/**
	 * lastPosition is the strip item currently highlighted; its title color is reset before the
	 * newly clicked item is highlighted.
	 */
	public int clickedPosition=0; 
	public int lastPosition=0;
	//横向排行榜点击事件
	public LinearListView.OnItemClickListener itemClickListener = new LinearListView.OnItemClickListener() {
		@Override
		public void onItemClick(LinearListView parent, View view, int position, long id) {
			// The old item is reset before the new one is selected, so clicking the
			// already-highlighted item resets it and then highlights it again.
			clickedPosition = position;
			((HallOfFameTopItemView) leaderboardList
					.getItemView(
							lastPosition))
					.resetTitleColor();
			lastPosition = position;
			((HallOfFameTopItemView) leaderboardList
					.getItemView(
							position))
					.selectTab();
			if (rankData == null && page != null) {
				rankData = page.getFilter();
			}
			// The position indexes rankData's items, the same list the strip adapter was built
			// from in bindPage, so strip item n maps to filter item n.
			Bundle bundle =new Bundle();
			bundle.putString("KEY_ACTIONTAG", rankData.getItems().get(position).actionTag);
			bundle.putString("KEY_ACTIONID", rankData.getItems().get(position).actionId);
			applyActionBundle(bundle);
		}
	};
	
	
	@Override
	public void adjustInfoMargin() {
		super.adjustInfoMargin();
		if(listView!=null&& listView
				.getHeaderViewsCount() > 0&&infoView!=null&&this.contentView!=null){
			RelativeLayout.LayoutParams rp=(RelativeLayout.LayoutParams) this.contentView.getLayoutParams();
			rp.bottomMargin=rp.topMargin=infoView.getHeight()+Utility.dip2px(25f);
		}
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.rankborad_detail_list_layout;
	}

	@Override
	public void initViews(View view) {
		super.initViews(view);
		if (baseArgs != null) {
			tabIndex = baseArgs.getInt("PARA_TYPE_TAB_INDEX");
			gridStyle = baseArgs.getInt("style")==2;
			rankNames=baseArgs.getStringArrayList("rankList");
			actionIds=baseArgs.getStringArrayList("actionIdList");
			selectedActionId=baseArgs.getString("KEY_ACTIONID");
		}else{
			tabIndex = 0;
			gridStyle = false;
		}
		if( actionIds != null && actionIds.size()>0&&!TextUtils.isEmpty(selectedActionId)){
			for(int i=0;i<actionIds.size();i++){
				if(actionIds.get(i).equals(selectedActionId)){
					selectedIndex=i;
					break;
				}
			}
		}
		yearSideBar=(YearsIndexerSideBar)view.findViewById(R.id.haffoffame_author_list_sidebar);
		listView = (PinnedHeaderListView) view.findViewById(R.id.list_layout);
		leaderboardList=(LinearListView)view.findViewById(R.id.leaderboard_list);
		rankGrid=(OtherGridView)view.findViewById(R.id.gv_rank);
		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.booklist_pull_down_list);
		// Pull-to-refresh is only enabled while the stacked list is scrolled to its very top
		scrollReceiver=new BroadcastReceiver() {
			
			@Override
			public void onReceive(Context context, Intent intent) {
				int firstVisiableItim=intent.getIntExtra("firstVisibleItem", 0);
				int scrollState=intent.getIntExtra("scrollState", 0);
				// Scroll state 0 is the list's idle state, so only reports sent during scrolling
				// change the refresh setting.
				if(scrollState==0){
					return;
				}
				if(gridAdapter!=null&&getUserVisibleHint()){
					int top=0;
					if(listView != null && listView.getChildAt(0)!=null){
						// The absolute top offset of the first child shows how far that row is
						// scrolled out of view. Zero means it sits flush at the top.
						top=Math.abs(listView.getChildAt(0).getTop());
					}
					// With the first visible item at 1 or more, pull-to-refresh is turned off. At
					// item 0 it is turned back on only when the offset is 0. In any other case the
					// current setting is left as it is.
					if(firstVisiableItim>=1){
						refreshLayout.setEnabled(false);
						Logger2.log("ronaldo*top*"+top);
						Logger2.log("ronaldo*firstVisibleItem*"+firstVisiableItim);
						Logger2.log("ronaldo*scrollState*"+scrollState);
						Logger2.log("ronaldo*requestDisallowInterceptTouchEvent*true");
					}else if(top==0){
						refreshLayout.setEnabled(true);
						Logger2.log("ronaldo*requestDisallowInterceptTouchEvent*false");
					}
				}
			}
		};
	}

	@Override
	public void restoreListPosition() {
		super.restoreListPosition();
		if (pendingPosition == -1 || !restoreScroll)
			return;
		
		ListAdapter wrappedAdapter = getWrappedListAdapter();
		if (wrappedAdapter != null && pendingPosition < wrappedAdapter.getCount()) {
			try {
				listView.setSelection(pendingPosition + listView.getHeaderViewsCount());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	
	
	@Override
	public void onDataRefreshed() {
		super.onDataRefreshed();
		// Works only when headers exist, because only then is the adapter a HeaderViewListAdapter.
		// It resets the YearRankAdapter, redraws it, sets the footer to its empty state and shows
		// the list.
		if (listView != null && listView.getHeaderViewsCount() > 0) {
			ListAdapter adapter = listView.getAdapter();
			if (adapter instanceof HeaderViewListAdapter) {
				adapter = ((HeaderViewListAdapter)adapter).getWrappedAdapter();
				if (adapter instanceof YearRankAdapter) {
					YearRankAdapter ra = (YearRankAdapter)adapter;
					ra.reset();
					ra.notifyDataSetChanged();
				}
			}
			XListViewFooter mXListFooter = listView.getXListFooter();
			if (mXListFooter != null) {
				mXListFooter.setState(XListViewFooter.STATE_EMPTY);
			}
			listView.setVisibility(View.VISIBLE);
		}
	}
	
	/** A year rank's cards are listed in sections by year, under a pinned year header. */
	@Override
	public void notifyData() {
		// The adapter is created once, so later notifies reuse the same YearRankAdapter.
		if (listAdapter == null) {
			listAdapter = new YearRankAdapter(getHostContext());
		}
		super.notifyData();
	}

	@Override
	public void bindPage(NativeBasePage page) {
		PinnedHeaderListView listView = this.listView;
		rankData = page.getFilter();
		YearRankPage yearRankPage=(YearRankPage)page;
		// All three year-rank branches inflate the same pinned header. The shadow is hidden only
		// when both rankNames and actionIds are non-empty.
		if(yearRankPage.isYearRank()){
			yearSideBar.setOnTouchingLetterChangedListener(indexerListener);
			yearSideBar.setYearsletters(yearRankPage.getYearLetters());
			yearSideBar.setVisibility(View.VISIBLE);
			leaderboardList.setVisibility(View.GONE);
			if(rankNames != null && rankNames.size()>0){
				if( actionIds != null && actionIds.size()>0){
					listView.setPinnedHeaderView(LayoutInflater
							.from(getHostContext()).inflate(
									R.layout.rankboard_header, this.listView,
									false));
					listView.setShadowViewVisibility(View.INVISIBLE);
				}else{
					listView.setPinnedHeaderView(LayoutInflater
							.from(getHostContext()).inflate(
									R.layout.rankboard_header, this.listView,
									false));
					listView.setShadowViewVisibility(View.VISIBLE);
				}
			}else{
				listView.setPinnedHeaderView(LayoutInflater
						.from(getHostContext()).inflate(
								R.layout.rankboard_header, this.listView,
								false));
				listView.setShadowViewVisibility(View.VISIBLE);
			}
		}else if(gridStyle){
			// The strip starts on the item flagged selected in the filter. It is highlighted only
			// if its item view already exists.
			clickedPosition=lastPosition=findSelectedIndex(rankData.getItems());
			RankListAdapter rankListAdapter=new RankListAdapter(getHostContext(),rankData.getItems());
			leaderboardList.setAdapter(rankListAdapter);
			leaderboardList.setOnItemClickListener(itemClickListener);
			leaderboardList.setVisibility(View.VISIBLE);
			yearSideBar.setVisibility(View.GONE);
			if(leaderboardList.getItemView(clickedPosition)!=null)
			((HallOfFameTopItemView) leaderboardList
					.getItemView(
							clickedPosition))
					.selectTab();
		}else{ 
			yearSideBar.setVisibility(View.GONE);
			leaderboardList.setVisibility(View.GONE);
		}
		// Reset on every bind, so a page without grid lists gets an info view without a height.
		gridHeight=0;
		// Both lists are read with the same index i, so actionIds needs at least as many entries
		// as rankNames.
		if(rankNames != null && rankNames.size()>0&&actionIds!=null && actionIds.size()>0){
			yearItems=new ArrayList<RankItem>();

			for(int i=0;i<rankNames.size();i++){
				RankItem item=new RankItem();
				item.setTitle(rankNames.get(i));
				item.setActionId(actionIds.get(i));
				item.setIndex(i);
				if(i==selectedIndex){
					item.setSelected(true);
				}else{
					item.setSelected(false);
				}
				yearItems.add(item);
			}
			// The adapter is created and attached once; later binds only replace its items.
			if(gridAdapter==null){
				gridAdapter=new GridAdapter(getActivity(), yearItems);
				rankGrid.setAdapter(gridAdapter);
			}else{
				gridAdapter.replaceItems(yearItems);
			}
			yearMode=true;
			// On a click, the handler re-enables pull-to-refresh, moves the selected flag to the
			// clicked item, stores its index, and writes its action id into the page arguments. It
			// then requests a refresh and relayout.
			rankGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					refreshLayout.setEnabled(true);
					RankItem selectedItem=null;
					if(yearMode){
						selectedItem=yearItems.get(position);
						for(int i=0;i<yearItems.size();i++){
							RankItem item=yearItems.get(i);
							if(i==position){
								item.setSelected(true);
							}else{
								item.setSelected(false);
							}
						}
						gridAdapter.replaceItems(yearItems);
					}else{
						selectedItem=altItems.get(position);
						for(int i=0;i<altItems.size();i++){
							RankItem item=altItems.get(i);
							if(i==position){
								item.setSelected(true);
							}else{
								item.setSelected(false);
							}
						}
						gridAdapter.replaceItems(altItems);
					}
					
					if(selectedItem!=null)
						NativePageFramentforTenYearsRank.this.selectedIndex = selectedItem.getIndex();
					// The reload and the id update happen only when the page and its arguments
					// exist.
					if(NativePageFramentforTenYearsRank.this.page!=null&&NativePageFramentforTenYearsRank.this.page.getArguments()!=null){
						NativePageFramentforTenYearsRank.this.page.getArguments().putString("KEY_ACTIONID", selectedItem.getActionId());
						onRefreshRequested();
						NativePageFramentforTenYearsRank.this.selectedActionId = selectedItem.getActionId();
						relayout(rootLayout);
						BookViewBinder.refresh(NativePageFramentforTenYearsRank.this);
					}
				}
			});
			// Rows are rounded up for four columns: 10 names give 2 full rows plus a remainder, so
			// 3 rows, and gridHeight becomes 3*35+40 = 145.
			int count = rankNames.size() % 4 == 0 ? rankNames.size() / 4 : rankNames.size() / 4+1;
			Logger2.log("ronaldo*"+rankGrid.getHeight());
			gridHeight=count * 35 + 40;
			// The spacer is added once as a list header. Its height is the row count times
			// dip2px(35).
			if (headerSpacer == null) {
				headerSpacer = new TextView(getActivity());
				headerSpacer.setBackgroundDrawable(ReaderApplication
						.getContext().getResources()
						.getDrawable(R.drawable.skin_color_000));
	
				headerSpacer.setHeight(count * Utility.dip2px(35f));
				listView.addHeaderView(headerSpacer);
			}
		}

		// The info view is created only once, when the filter has more than one item or the page
		// has a title. After that it is refreshed with new data on every bind.
		if (rankData != null) {
			String rankTitle = yearRankPage.getTitle();
			if (infoView == null && (rankData.getItems().size() > 1 || !TextUtils.isEmpty(rankTitle))) {
				infoView = createInfoView();
				listView.addHeaderView(infoView);
			}
			if (infoView != null) {
				infoView.setData(rankData, rankTitle, !gridStyle);
			}
		}
		// Year ranks drop the info view header and clear the field, so a later bind can create it
		// again.
		if(yearRankPage.isYearRank()){
			listView.removeHeaderView(infoView);
			infoView=null;
		}
		pendingPosition = yearRankPage.getPosition();
	}

	@Override
	public void onRefreshRequested() {
		restoreScroll = false;
		super.onRefreshRequested();
	}
	
	@Override
	public void hideSideBar() {
		super.hideSideBar();
		yearSideBar.setVisibility(View.GONE);
		
	}
	/**
	 * Returns the existing view if there is one. A choice made in the info view goes through
	 * applyActionBundle, the same as a strip click.
	 */
	public final RankInfoSelectedView createInfoView() {
		if (infoView == null) {
			if(gridHeight>0){
				infoView = new RankInfoSelectedView(getFromActivity(), gridHeight);
			}else{
				infoView = new RankInfoSelectedView(getFromActivity());
			}
			infoView.setOnSelectedListener(new RankInfoSelectedView.OnItemSelectedListener() {
				
				@Override
				public void onItemSelected(ActionTagList.RankSortItem item) {
					Bundle bundle =new Bundle();
					bundle.putString("KEY_ACTIONTAG", item.actionTag);
					bundle.putString("KEY_ACTIONID", item.actionId);
					applyActionBundle(bundle);
				}
			});
		}
		return infoView;
	}

	/**
	 * Returns null when there is no list or its adapter is not wrapped in a HeaderViewListAdapter,
	 * which happens when no header was added.
	 */
	public final ListAdapter getWrappedListAdapter() {
		ListAdapter listAdapter = null;
		if (listView != null) {
			ListAdapter adapter = listView.getAdapter();
			if(adapter instanceof HeaderViewListAdapter) {
				listAdapter = ((HeaderViewListAdapter)adapter).getWrappedAdapter();
			}
		}
		return listAdapter;
	}
	
	public final void applyActionBundle(Bundle args) {
		// Does nothing unless both bundles exist. The arguments are updated before refreshData, so
		// the reload and the listener both see the new tag and id.
		if(args!=null&&this.baseArgs!=null){
			String actionId=args.getString("KEY_ACTIONID");
			String actionTag=args.getString("KEY_ACTIONTAG");
			baseArgs.putString("KEY_ACTIONTAG", actionTag);
			baseArgs.putString("KEY_ACTIONID", actionId);
			// Keeping selectedActionId in step makes getDynamicPageId report the newly chosen
			// rank.
			selectedActionId = actionId;
			if(requestArgs!=null){
				requestArgs.putString("KEY_ACTIONTAG", actionTag);
				requestArgs.putString("KEY_ACTIONID", actionId);
			}
			if (listener != null)
				listener.onActionSelected(tabIndex, baseArgs);
			super.refreshData(true);
			relayout(rootLayout);
			BookViewBinder.refresh(this);
		}
	}
	
	@Override
	public int getLoadDelay() {
		return 500;
	}
	
	
	@Override
	public String getDynamicPageId() {
		try {
			if (!TextUtils.isEmpty(selectedActionId)) {
				return selectedActionId;
			}
			
			Bundle arguments = (Bundle)getJumpParams().get("key_data");
			if (arguments != null) {
				String filter = arguments.getString("KEY_ACTIONID");
				if (!TextUtils.isEmpty(filter)) 
					return filter;
			} 
		} catch (Exception e) {
			Logger.w(this.getClass().getSimpleName(), e.getMessage());
		}
		
		return super.getDynamicPageId();
	}
	
	/**
	 * 监听点击事件
	 */
	public IndexerSideBar.OnTouchingLetterChangedListener indexerListener = new IndexerSideBar.OnTouchingLetterChangedListener() {
		@Override
		public void onTouchingLetterChanged(String s) {
			// The touched letter is a year string parsed to an int. A -1 position from the adapter
			// means the year was not found, so nothing scrolls. The statistic is still recorded
			// whenever the wrapped adapter is a YearRankAdapter.
			ListView lv = getListView();
			if (lv != null) {
				HeaderViewListAdapter adapter = (HeaderViewListAdapter) lv.getAdapter();
				if(adapter != null) {
					ListAdapter listAdapter = adapter.getWrappedAdapter();
					if (listAdapter instanceof YearRankAdapter) {
						YearRankAdapter ra = (YearRankAdapter)listAdapter;
						final int position = ra.findPosition(Integer.parseInt(s));
						if (position != -1) {
							lv.setSelection(position);
						}
						Map<String,String> dataMap=new HashMap<String,String>();
						dataMap.put("year", s);
						RDM.stat("event_B224",dataMap, getFromActivity());
					}
				}
			}
		}
	};

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		Logger2.log("ronaldo*onHiddenChanged"+hidden);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with the registration in onResume, so scroll broadcasts reach this fragment only
		// while it is resumed.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(scrollReceiver);
		
	}

	@Override
	public void onResume() {
		super.onResume();
		 IntentFilter intentFilter = new IntentFilter("stackscroll");
		 LocalBroadcastManager.getInstance(getActivity()).registerReceiver(scrollReceiver, intentFilter);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		Logger2.log("ronaldo*setUserVisibleHint"+isVisibleToUser);
	}

	
	/**
	 * Copies the item references into its own list. Flag changes on shared RankItem objects are
	 * still visible to the adapter, and a call to replaceItems triggers the redraw.
	 */
	public class GridAdapter extends BaseAdapter{
		public Context mContext;
		public ArrayList<RankItem> items;
		public GridAdapter(Context context,ArrayList<RankItem> items){
			mContext=context;
			this.items=new ArrayList<RankItem>();
			this.items.addAll(items);
		}
		public void replaceItems(ArrayList<RankItem> datas) {
			// Null or empty input keeps the current items and skips the redraw.
			if (datas != null && datas.size() > 0) {
				items.clear();
				items.addAll(datas);
				notifyDataSetChanged();
			}
		}
		@Override
		public int getCount() {
			if(items==null){
				return 0;
			}
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			if(items!=null&&position<items.size()){
				return items.get(position);
			}
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			GridViewHolder holder=null;
			if(convertView==null){
				holder=new GridViewHolder();
				convertView=LayoutInflater.from(mContext).inflate(R.layout.stack_rank_grid_item, null);
				holder.nameView=(TextView)convertView.findViewById(R.id.tv_rank_name);	
				holder.dividerView=(ImageView)convertView.findViewById(R.id.iv_left_divider);
				convertView.setTag(holder);
			}else{
				holder=(GridViewHolder)convertView.getTag();
			}
			
			if(items!=null&&position<items.size()){
				final RankItem item=items.get(position);
				holder.nameView.setText(item.getTitle());
				if(item.isSelected()){
					holder.nameView.setTextColor(ReaderApplication.getContext().getResources().getColor(R.color.text_color_c301));
				}else{
					holder.nameView.setTextColor(ReaderApplication.getContext().getResources().getColor(R.color.text_color_c102));
				}
				
				// The left divider is hidden in the first column of each four-wide row; position
				// 4, for example, starts row two.
				if (position%4 == 0) {
					holder.dividerView.setVisibility(View.GONE);
				} else {
					holder.dividerView.setVisibility(View.VISIBLE);
					holder.dividerView.setBackgroundColor(ReaderApplication
							.getContext().getResources()
							.getColor(R.color.text_color_c106));
				}
				
				// Each bind attaches a new collector that captures this cell's item, so the
				// reported action id and title follow the recycled view.
				BookViewBinder.bind(convertView,new DataCollector() {
					
					@Override
					public void collect(DataSet dataSet) {
						dataSet.put2("pdid",item.getActionId());
						dataSet.put2("dt", "text");
						dataSet.put2("did", item.getTitle());
					}
				});
			}
			
			return convertView;
		}
		public class GridViewHolder{
			public TextView nameView;
			public ImageView dividerView;
		}
	}
	
	/**
	 * One grid entry. index is its position in rankNames, kept so a click can map back to
	 * selectedIndex.
	 */
	public class RankItem{
		public String title;
		public String actionId;
		public int index;
		public boolean selected;
		
		public int getIndex() {
			return index;
		}
		public String getActionId() {
			return actionId;
		}
		public String getTitle() {
			return title;
		}
		public boolean isSelected() {
			return selected;
		}
		public void setIndex(int index) {
			this.index = index;
		}
		public void setActionId(String actionId) {
			this.actionId = actionId;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public void setSelected(boolean selected) {
			this.selected = selected;
		}
	}
}
