/*
 * Shows how many PK reviews exist and opens the inherited more-link when the card is tapped;
 * attaching it counts as column exposure.
 */
package com.qq.reader.module.bookstore.secondpage.card;

import android.view.View;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.module.bookstore.qnative.card.SecondPageBaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

import unnamed.ReaderApplication;
import unnamed.ViewFinder;

public class PKReviewCard extends SecondPageBaseCard {
	public static final String PKCOUNTS="pkcnt";
	private int pkcounts=0;

	public PKReviewCard(NativeBasePage page, String sourceFrom) {
		super(page, sourceFrom);
	}

	@Override
	public boolean parseData(JSONObject json) throws Exception {
		super.parseData(json);
		// A missing or non-positive count rejects the card, so an accepted card has a count above
		// zero.
		pkcounts=json.optInt(PKCOUNTS);
		if(pkcounts>0){
			return true;
		}else{
			return false;
		}
	}

	@Override
	public void attachView() {
		TextView pkreview_tv = (TextView) ViewFinder.findView(getCardRootView(), R.id.pkreview_nums);
		// The count fills the placeholder of a string resource.
		pkreview_tv.setText(ReaderApplication.getContext().getString(R.string.secondpage_card_pkreview_nums, pkcounts));
		getCardRootView().setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				try {
					statItemClick("jump", null, -1);
					// Opens the inherited mMoreQUrl, reporting the click at position -1; any
					// exception is only printed.
					URLCenter.excuteURL(getEvnetListener().getFromActivity(),
							mMoreQUrl);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		mDis = System.currentTimeMillis();
		statColumnExposure();
	}

	@Override
	public int getResLayoutId() {
		return R.layout.secondpage_pkreview_card;
	}
}
