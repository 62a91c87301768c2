/*
 * Card that shows the first two books of its list in a three-slot vertical layout and hides the
 * third slot. parseData stamps every item with category 67. attachView binds each slot whose item
 * exists and wires a click that records a stat and runs the item's action, then reports that
 * slot's exposure.
 */
package com.qq.reader.module.bookstore.secondpage.card;

import android.view.View;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.SecondPageBaseCard;
import com.qq.reader.module.bookstore.qnative.card.bookview.SingleBookItemView;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BookViewData;
import unnamed.PushDiscountData;
import unnamed.ViewFinder;

/**
 * 推荐位两个竖排卡片
 */
public class ActiveTwoVerticalCard extends SecondPageBaseCard {

	@Override
	public int getResLayoutId() {
		return R.layout.qr_card_layout_vertical_three;
	}

	/**
	 * 获取该card的类型id
	 **/
	@Override
	public int getCategoryType() {
		// Category id stamped onto every parsed item in parseData.
		return 67;
	}

	public ActiveTwoVerticalCard(NativeBasePage nativeBasePage, String dataType) {
		super(nativeBasePage, dataType);
	}

	@Override
	public void attachView() {
		setTitleView();
		setMoreView();
		statColumnExposure();
		attacthBook(R.id.single_book_content1,0, "" + mDis);
		attacthBook(R.id.single_book_content2,1,"" + mDis);
		// The layout has three slots but this card fills only two, so attachView always hides the
		// third.
		ViewFinder.findView(getCardRootView(), R.id.single_book_content3).setVisibility(View.GONE);
	}

	private void exposureStatics(String rid, int index) {
		statItemExposure("bid", rid, index);
	}

	private void attacthBook(int res, final int index, String tag) {
		// With fewer items than the slot index, the slot is left unbound and no exposure is
		// reported for it.
		if(getItemList().size()>index) {
			//CardItem3在此既作为数据对象，又作为button点击事件派发的载体。
			final PushDiscountData pushDiscountData = (PushDiscountData) getItemList().get(index);
			SingleBookItemView article1 = (SingleBookItemView) ViewFinder.findView(getCardRootView(), res);
			article1.setViewData(pushDiscountData.getViewData());
			article1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					//统计
					statItemClick("bid", String.valueOf(pushDiscountData.getBookId()), index);
					pushDiscountData.doClick(getEvnetListener());
				}
			});
			exposureStatics("" + pushDiscountData.getBookId(), index);
		}
	}

	@Override
	public int getCardTitleId() {
		return R.id.card_title;
	}

	@Override
	public boolean parseData(JSONObject jsonObject) throws Exception {
		super.parseData(jsonObject);
		// Clearing first keeps a reload from appending to earlier items; a missing or empty list
		// then returns false with no items.
		getItemList().clear();
		JSONArray cardsArray = jsonObject.optJSONArray("list");
		if(cardsArray != null){
			int length = cardsArray.length();
			if(length > 0){
				for(int i = 0 ; i < length; i++){
					JSONObject object = cardsArray.getJSONObject(i);
					PushDiscountData pushDiscountData = new PushDiscountData();
					pushDiscountData.parseData(object);
					pushDiscountData.setCategoryType(getCategoryType());
					addItem(pushDiscountData);
				}
				return true;
			}else{
				return false;
			}
		}else{
			return false;
		}
	}

    public boolean selfPrepareData() {
        return false;
    }
}
