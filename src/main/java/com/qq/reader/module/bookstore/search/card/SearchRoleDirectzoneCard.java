/*
 * Renders one search-result card with a title bar and a single book row. parseData fills a reused
 * BookListItem and takes its remote log as the card's statistics data. attachView then binds that
 * model to the views, reports exposure and installs two click handlers. The book row opens the
 * model's URL with the log parameters added, and the title's right icon opens navigation for the
 * search key. parseData must run before attachView, because attachView reads the model without a
 * null check.
 */
package com.qq.reader.module.bookstore.search.card;

import android.text.TextUtils;
import android.view.View;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.common.stat.commstat.StatisticsManager;
import com.qq.reader.module.bookstore.qnative.card.bookview.SingleBookItemView;
import com.qq.reader.module.bookstore.qnative.card.cardtitle.UnifyCardTitle;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.BookListItem;
import unnamed.UrlBuilder;
import unnamed.ReaderNavigator;
import unnamed.ViewFinder;

public class SearchRoleDirectzoneCard extends SearchBaseCard {

	/**
	 * Created on the first parseData call and reused on later ones, so each parse refills the same
	 * object.
	 */
	private BookListItem mCardViewModel;

	public SearchRoleDirectzoneCard(NativeBasePage nativeBasePage, String mSearchKey) {
		super(nativeBasePage, mSearchKey);
	}

	@Override
	public int getResLayoutId() {
		return R.layout.qr_card_layout_single_book;
	}

	@Override
	public boolean parseData(JSONObject jsonObject) throws Exception {
		if (mCardViewModel == null) {
			mCardViewModel = new BookListItem();
		}
		mCardViewModel.parseJson(jsonObject);
		// May be null, and every later use checks it before reporting.
		mSearchStatData = mCardViewModel.getRemoteLog();
		return true;
	}

	@Override
	public void attachView() {
		super.attachView();
		hideCardDivider();
    	//绑定数据
    	SingleBookItemView singleBookItemView = (SingleBookItemView) ViewFinder.findView(getCardRootView(), R.id.single_book_content);
		singleBookItemView.setViewData(mCardViewModel.getViewData());
		UnifyCardTitle unifyCardTitle = (UnifyCardTitle) ViewFinder.findView(getCardRootView(), R.id.card_title);
		unifyCardTitle.setTitleInfo(mCardViewModel.getTitleInfo());
		unifyCardTitle.setVisibility(View.VISIBLE);
    	//曝光打点
		if (mSearchStatData != null) {
			statItemExposure(mSearchStatData.getStatId(), mSearchStatData.getStatParam(), 0);
		}
		
    	//点击处理
    	singleBookItemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if (mSearchStatData != null) {
						statItemClick(mSearchStatData.getStatId(), mSearchStatData.getStatParam(), 0);
					}
		    		//点击打点
					RDM.stat("event_z393", mLogMap, getEvnetListener().getFromActivity());
					StatisticsManager.getInstance().commitEvent("event_z393", mLogMap);
					
	    			Map<String, String> logMap = mLogMap;
	    			// Copying mLogMap keeps the "origin" entry out of the shared map that the
	    			// other events send.
	    			Map<String, String> params = new HashMap<String, String>(logMap);
	    			String sourceType = mCardViewModel.getOrigin();
	    			// A null or empty origin adds nothing, so only the log parameters are
	    			// appended.
	    			if (!TextUtils.isEmpty(sourceType)) {
	    				params.put("origin", sourceType);
	    			}
	    			
					// A failure while building or opening the URL is only printed; the click
					// statistics above have already been sent.
					try {
						URLCenter.excuteURL(getEvnetListener().getFromActivity(), UrlBuilder.addParams(mCardViewModel.getQUrl(), params), null);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
    	
    	unifyCardTitle.setRightIconClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//点击打点
				RDM.stat("event_z394", mLogMap, getEvnetListener().getFromActivity());
				StatisticsManager.getInstance().commitEvent("event_z394", mLogMap);
				ReaderNavigator.openWithKey(getEvnetListener().getFromActivity(), mSearchKey, 0, null);
				statItemClick("全部", null, null, 0);
			}
		});
	}
	@Override
	public void expose() {
		super.expose();
		RDM.stat("event_z392", mLogMap, getEvnetListener().getFromActivity());
		StatisticsManager.getInstance().commitEvent("event_z392", mLogMap);
	}
	
	private void hideCardDivider() {
		ViewFinder.findView(getCardRootView(), R.id.qr_card_common_divider).setVisibility(View.GONE);
		// The 8 dp spacer shows only when mShowIndexOnPage is not 0. For example, 0 hides it and 2
		// shows it.
		ViewFinder.findView(getCardRootView(), R.id.stub_8_dp_divider).setVisibility(mShowIndexOnPage != 0 ? View.VISIBLE : View.GONE);
	}
}
