/*
 * Builds a second-page card that lists books with praise counts, one tappable row per item, and
 * lets the user praise a book. parseData turns the "list" array into CollectPraiseItem entries and
 * ranks the two highest counts. attachView rebuilds one CollectPraiseView per item and keeps the
 * views in mViewSize in item order. selfPrepareData starts a weekly praise-info request; its reply
 * updates each item's count and praised flag, then posts refrehAllView to the main thread to
 * re-rank and rebind every row. A successful praise updates its row at once and fetches the counts
 * again.
 */
package com.qq.reader.module.bookstore.secondpage.card;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.qq.reader.R;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.activity.NativeBookStoreSecondpageTabActivity;
import com.qq.reader.module.bookstore.qnative.card.SecondPageBaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.bookstore.secondpage.view.CollectPraiseView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CardItem3;
import unnamed.CollectPraiseItem;
import com.qq.reader.component.logger.Logger;
import unnamed.UrlBuilder;
import unnamed.ProtocolTaskListener;
import unnamed.ReaderApplication;
import unnamed.ReaderTaskExecutor;
import unnamed.ReaderToast;
import unnamed.UrlConfig;
import unnamed.ViewFinder;

public class ActiveMultiCard extends SecondPageBaseCard {
	/**
	 * Vertical padding for each row, converted from 12dp once when the class loads.
	 */
	private static final int DP_12 = Utility.dip2px(12);

	private LinearLayout mContainerView;
	private LayoutInflater mLayoutInflater;
	/**
	 * Row views in the same order as getItemList(), so entry i is the view of item i; refreshView
	 * looks rows up by that index.
	 */
	private ArrayList<CollectPraiseView> mViewSize = new ArrayList<CollectPraiseView>();

	public ActiveMultiCard(NativeBasePage nativeBasePage, String dataType)
	{
		super(nativeBasePage, dataType);
	}

	/**
	 * Pairs an item's position with its praise count, so the list can be sorted by count without
	 * losing where each item sits.
	 */
	public class ItemRank {
		public int index;
		public int count;
	}

	/**
	 * Positions of the two most-praised items, written by parseData and refrehAllView. With a
	 * single item only fisrt is written, and second keeps its last value, which starts at 0.
	 */
	public int fisrt = 0;
	public int second = 0;

	public static final int STATICS_TYPE_BOOK = 1;
	public static final int STATICS_TYPE_JZBTN = 2;

	@Override
	public int getResLayoutId() {
		return R.layout.secondpage_active_multi_item_card;
	}


	@Override
	public void attachView() {
		setTitleView();
		setMoreView();
		statColumnExposure();
		// addPariseView and refreshView do nothing until this inflater is set, so attachView must
		// run before rows can be built or refreshed.
		mLayoutInflater = (LayoutInflater)ReaderApplication.getApp().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mContainerView = (LinearLayout) ViewFinder.findView(getCardRootView(), R.id.book_topraise_list);
		if (mContainerView.getChildCount() >= 0){
			// Clearing the old rows first keeps a repeated attach from stacking a second set of
			// rows under the first.
			mContainerView.removeAllViews();
		}
		String tag = "" + mDis ;
		// The container is empty after the clear, so every item gets a fresh row and mViewSize is
		// rebuilt to stay aligned with the items.
		if (mContainerView.getChildCount() <= 0){
			mViewSize.clear();
			for (int i = 0 ; i < getItemList().size(); i++){
				addPariseView(i,fisrt == i || second == i,tag);
			}
		}
	}


	/**
	 * Creates the row for item index, appends it to both the container and mViewSize, binds its
	 * data and both click handlers, and reports its exposure. Rows must be added in index order so
	 * that positions in mViewSize match the items.
	 */
	private void addPariseView(final int index,boolean isHot,String tag){
		if (mLayoutInflater != null ){
			final CollectPraiseView rootView = new CollectPraiseView(ReaderApplication.getApp());
			int padding = DP_12;
			rootView.setPadding(0, padding, 0, padding);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			rootView.setLayoutParams(layoutParams);
			mContainerView.addView(rootView);
			mViewSize.add(rootView);
			final int position = index;
			final CollectPraiseItem item  = (CollectPraiseItem) getItemList().get(position);
			CollectPraiseView.PraiseData praiseData  =  item.getPraiseInfo();
			// A row is hot only with both a top-two rank and a positive count, so an item ranked
			// second with zero praise is not marked hot.
			praiseData.setHot(isHot && item.getPraiseCount() > 0);
			rootView.setViewData(praiseData);
			rootView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View view) {
					statItemClick("bid", String.valueOf(item.getBookId()), index);
					item.doClick(getEvnetListener());
				}
			});

			rootView.getLlPraise().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The praise area records its own click stat. It then praises at once when
					// logged in; otherwise the item starts login, through the tab activity when
					// that activity hosts the card.
					statItemClick("点赞", "bid", String.valueOf(item.getBookId()), index);
					if (isLogin()) {
						sendParise(rootView, item, item.getBookId());
					} else {
						if (getEvnetListener() != null) {
							Activity activity = getEvnetListener().getFromActivity();
							if (activity != null) {
								if (activity instanceof NativeBookStoreSecondpageTabActivity) {
									NativeBookStoreSecondpageTabActivity mActivity = (NativeBookStoreSecondpageTabActivity) activity;

									item.startLogin(mActivity);
								} else {

									item.startLogin(getEvnetListener());
								}
							}
						}
					}
				}
			});
			exposureStatics("" + item.getBookId(),STATICS_TYPE_BOOK,index);
		}
	}

	private void exposureStatics(String rid,int type,int index){
		if (type == STATICS_TYPE_BOOK){
			statItemExposure("bid", rid, index);
		}else if (type == STATICS_TYPE_JZBTN){
			statItemExposure("jump",rid,index);
		}
	}




	/**
	 * Returns the positions of the two highest counts, a single position for one item, or null for
	 * none. Collections.sort is stable, so ties keep list order: counts [5, 9, 9, 2] sort to
	 * positions 1, 2, 0, 3, and the result is {1, 2}.
	 */
	private int[] getBiggestTwo(){
		ArrayList<ItemRank> mList = new ArrayList<ItemRank>();
		for (int i = 0 ; i < getItemList().size() ; i ++){
			ItemRank itemRank =  new ItemRank();
			itemRank.index = i;
			itemRank.count = ((CollectPraiseItem)getItemList().get(i)).getPraiseCount();
			mList.add(itemRank);
		}

		Collections.sort(mList, new Comparator<ItemRank>() {
			@Override
			public int compare(ItemRank lhs, ItemRank rhs) {
				return lhs.count > rhs.count ? -1 : (lhs.count < rhs.count) ? 1 : 0;
			}
		});

		if (mList.size() >= 2){
			return new int[]{mList.get(0).index,mList.get(1).index};
		}else if (mList.size() ==1){
			return new int[]{mList.get(0).index};
		}else{
			return null;
		}
	}

	@Override
	public boolean parseData(JSONObject jsonObject) throws Exception {
		super.parseData(jsonObject);
		if (getItemList() != null){
			// Items from an earlier parse are dropped, so a reload does not append to them.
			getItemList().clear();
		}
		JSONArray cardsArray = jsonObject.optJSONArray("list");
		if(cardsArray != null){
			int length = cardsArray.length();
			if(length > 0){
				for(int i = 0 ; i < length; i++){
					JSONObject object = cardsArray.getJSONObject(i);
					CardItem3 cardItem = new CollectPraiseItem();
					cardItem.parseData(object);
					addItem(cardItem);
				}
				// Ranks the freshly parsed counts so that the first attach already knows which
				// rows are hot.
				int[] a = getBiggestTwo();
				if (a != null ){
					for (int i =0 ; i < a.length ;i ++ ){
						if (i == 0){
							fisrt = a[i];
						}else if (i == 1){
							second = a[i];
						}
					}
				}
				return true;
			}else{
				// A missing or empty list returns false, leaves the item list empty and keeps the
				// previous ranking.
				return false;
			}
		}else{
			return false;
		}
	}

	/**
	 * Only starts the asynchronous praise-info request and returns false at once; the results
	 * arrive later through refrehAllView.
	 */
	public boolean selfPrepareData() {
		getJzCount();
		return false;
	}


	/**
	 * Fetches the weekly praise data and copies it into the current items, matching each item by
	 * its book id used as a JSON key.
	 */
	final void getJzCount(){
		PraiseInfoTask praiseInfoTask = new PraiseInfoTask(new ProtocolTaskListener() {
			@Override
			public void onConnectionError(ReaderProtocolTask task, Exception e) {
				Logger.i("collect","onConnectionError " + e );
			}

			@Override
			public void onConnectionRecieveData(ReaderProtocolTask task, String resultStr,
													   long lp) {
				try {
					JSONObject jsonObject = new JSONObject(resultStr);
					JSONObject bookinfos = jsonObject.optJSONObject("bookinfos");
					JSONObject userinfo  = jsonObject.optJSONObject("userinfo");
					for (CardItem3 cardItem3 : getItemList()){
						CollectPraiseItem collectPraiseItem = (CollectPraiseItem)cardItem3;
						if (bookinfos != null){
							// A count is overwritten only when the reply holds a non-null entry
							// for this book; otherwise the parsed count stays.
							if(bookinfos.isNull(""+collectPraiseItem.getBookId()) == false){
								collectPraiseItem.setPraiseCount( bookinfos.optInt("" + collectPraiseItem.getBookId()));
							}
						}

						if (userinfo != null){
							// A book counts as praised when userinfo holds a value above 0 for its
							// id. A missing userinfo block or a missing entry clears the flag.
							if (userinfo.isNull(""+collectPraiseItem.getBookId())){
								collectPraiseItem.setPraised(false);
							}else{
								collectPraiseItem.setPraised(userinfo.optInt(""+ collectPraiseItem.getBookId()) > 0 ? true : false);
							}
						}else{
							collectPraiseItem.setPraised(false);
						}
					}
					// Ranking and view work are posted to the main looper, so they run on the UI
					// thread whichever thread delivers the reply.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							refrehAllView();
						}
					});
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		}) ;
		ReaderTaskExecutor.getInstance().execute(praiseInfoTask);
	}


	/**
	 * Re-ranks with the new counts, appends rows for items that have no view yet, then rebinds
	 * every row so hot marks and counts match the data.
	 */
	private void refrehAllView(){
		int[] a = getBiggestTwo();
		if (a != null ){
			for (int i =0 ; i < a.length ;i ++ ){
				if (i == 0){
					fisrt = a[i];
				}else if (i == 1){
					second = a[i];
				}
			}
		}
		if (mViewSize.size() < getItemList().size()){
			String tag = String.valueOf(System.currentTimeMillis());
			for ( int i = mViewSize.size(); i < getItemList().size() ; i ++){
				addPariseView(i,fisrt == i || second == i ? true : false,tag);
			}
		}
		for (int i =0 ; i < getItemList().size(); i ++ ){
			refreshView(i,fisrt == i || second == i ? true : false);
		}

	}

	/**
	 * Rebinds an existing row in place: it refreshes the item's praise info, resets hot and
	 * replaces both click listeners. Does nothing before attachView has set the inflater.
	 */
	private void refreshView(final int index, boolean isHot){
		if (mLayoutInflater != null ){
			final CollectPraiseView rootView = mViewSize.get(index);
			if (rootView ==  null){
				return;
			}
			final CollectPraiseItem item  = (CollectPraiseItem) getItemList().get(index);
			item.bindPraiseInfo();
			CollectPraiseView.PraiseData praiseData  =  item.getPraiseInfo();
			praiseData.setHot(isHot && item.getPraiseCount() > 0);
			rootView.setViewData(praiseData);
			rootView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View view) {
					statItemClick("bid", String.valueOf(item.getBookId()), index);
					item.doClick(getEvnetListener());
				}
			});

			rootView.getLlPraise().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					statItemClick("点赞", "bid", String.valueOf(item.getBookId()), index);
					if (isLogin()) {
						sendParise(rootView, item, item.getBookId());
					} else {
						// When logged out, this path always passes the event listener to
						// startLogin.
						item.startLogin(getEvnetListener());
					}
				}
			});
		}
	}

	/**
	 * Request for the weekly praise info; the day parameter is the device's current date as eight
	 * digits, year then month then day.
	 */
	public static class PraiseInfoTask extends ReaderProtocolJSONTask {

		public PraiseInfoTask(ProtocolTaskListener protocolListener) {
			super(protocolListener);
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
			Date dNow = new Date(System.currentTimeMillis());
			mUrl = UrlConfig.BASE_URL
					+ "queryWeekFaverInfo"  + "?day=" + dateFormat.format(dNow);
		}
	}

	/**
	 * Sends one praise for book bid and handles the reply by code. -2 shows the message and opens
	 * the action with function_type 3, -1 only shows the message, and any other value counts as
	 * success; a missing code reads as 0 and so counts as success.
	 */
	private void sendParise(final CollectPraiseView rootView, final CollectPraiseItem item,long bid){
		PraiseNetTask task =new PraiseNetTask(new ProtocolTaskListener() {

			@Override
			public void onConnectionError(ReaderProtocolTask task, Exception e) {
				e.printStackTrace();
			}

			@Override
			public void onConnectionRecieveData(ReaderProtocolTask task, String resultStr,
													   long lp) {

				try {
					JSONObject jsonObject = new JSONObject(resultStr);
					final String msg = jsonObject.optString("msg");
					final int bookcount = jsonObject.optInt("bookcount");
					int code = jsonObject.optInt("code");
					if ( code == -2){
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								ReaderToast.makeText(ReaderApplication.getApp(), msg, Toast.LENGTH_SHORT).show();
								UrlBuilder action = new UrlBuilder(null);
								action.getBundle().putInt("function_type", 3);
								action.doAction(getEvnetListener());
							}
						});
					}else if (code == -1){
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								ReaderToast.makeText(ReaderApplication.getApp(), msg, Toast.LENGTH_SHORT).show();
							}
						});

					}else{
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								ReaderToast.makeText(ReaderApplication.getApp(),msg,Toast.LENGTH_SHORT).show();
								// Updates the row at once from the reply's bookcount, before the
								// full refresh comes back.
								item.setPraised(true);
								item.setPraiseCount(bookcount);
								item.bindPraiseInfo();
								rootView.setViewData(item.getPraiseInfo());
							}
						});
						// Runs on the reply thread right after posting, so the re-fetch does not
						// wait for the row update; its result re-ranks all rows.
						getJzCount();
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		} ,bid);
		ReaderTaskExecutor.getInstance().execute(task);

	}


	/**
	 * Request that adds one praise, with the book id in the bid query parameter.
	 */
	public static class PraiseNetTask extends ReaderProtocolJSONTask {
		public PraiseNetTask(ProtocolTaskListener protocolListener,long bid) {
			super(protocolListener);
			mUrl = UrlConfig.BASE_URL
					+ "addBookFaver"  + "?bid=" + bid;
		}
	}
}
