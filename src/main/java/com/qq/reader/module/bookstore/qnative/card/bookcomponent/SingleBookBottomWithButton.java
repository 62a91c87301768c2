/*
 * A purchase-style bottom row, laid out horizontally and aligned to the bottom. It binds a
 * ButtonBottomData to a buy button, a discount text, an original price, a progress bar and two
 * descriptions. setData hides each text view whose text is empty, hides the progress bar for
 * negative progress, attaches a click listener only when one is supplied and then picks the button
 * background from the data's style code. applyStyle works separately: codes 6 and 7 strike through
 * the original price and are remembered in currentStyle, while any other new code returns false.
 */
package com.qq.reader.module.bookstore.qnative.card.bookcomponent;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qq.reader.R;

import unnamed.BookBottomComponent;
import unnamed.BookViewBinder;
import unnamed.ButtonBottomData;
import unnamed.DeviceStatData;
import unnamed.IntHolder;
import unnamed.ViewFinder;

public class SingleBookBottomWithButton extends LinearLayout implements
		BookBottomComponent {
	public SingleBookBottomWithButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(
				R.layout.qr_layout_single_book_bottom_with_button, this, true);
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.BOTTOM);
	}

	/**
	 * 绑定主按钮（tv_buy）、折扣描述（tv_discount_desc）、原价（tv_origin_price）、
	 * 进度条（pb_buy_progress）、按钮左侧描述（tv_btn_left_desc）和进度描述（tv_buy_state_desc）
	 */
	@Override
	public void setData(IntHolder data) {
		if (data instanceof ButtonBottomData) {
			ButtonBottomData bbData = (ButtonBottomData) data;
			TextView mButtonTV = (TextView) ViewFinder.find(this,
					R.id.tv_buy);
			// When the button text is empty the button is hidden, and its enabled state is left as
			// it was.
			if(TextUtils.isEmpty(bbData.buttonText)){
				mButtonTV.setVisibility(GONE);
			}else{
				mButtonTV.setVisibility(VISIBLE);
				mButtonTV.setText(bbData.buttonText);
				mButtonTV.setEnabled(bbData.buttonEnabled);
			}
			
			setDiscountDesc(bbData.discountDesc);
			setOriginPrice(bbData.originPrice);
			setProgress(bbData.progress);

			setBtnLeftDesc(bbData.buttonLeftDesc);
			setProgressDesc(bbData.progressDesc);

			// A null listener leaves any listener set earlier on the button in place.
			if (bbData.onButtonClickListener != null) {
				setOnRightButtonClickListener(bbData.onButtonClickListener);
			}
			setBtnStyle(bbData.style);
		}
	}

	public int currentStyle = -1;

	@Override
	public boolean applyStyle(int style) {
		// The same code twice returns true without striking the price again.
		if (this.currentStyle == style)
			return true;
		else if (style == 6
				|| style == 7) {
			strikeOriginPrice();
			this.currentStyle = style;
			return true;
		}
		return false;
	}

	private void setBtnStyle(int style) {
		TextView mButtonTV = (TextView) ViewFinder.find(this,
				R.id.tv_buy);
		// Codes 10 to 13 each pick a background drawable; any other code leaves the button's
		// current background unchanged.
		switch (style) {
		case 10:
			mButtonTV
					.setBackgroundResource(R.drawable.limit_time_discount_buy_item_buy_btn_bg);
			break;
		case 11:
			mButtonTV
					.setBackgroundResource(R.drawable.limit_time_discount_buy_item_remind_btn_bg);
			break;
		case 12:
			mButtonTV
					.setBackgroundResource(R.drawable.limit_time_discount_buy_item_remind_checked_btn_bg);
			break;
		case 13:
			mButtonTV
			.setBackgroundResource(R.drawable.charge_open_vip_btn_bg);
		default:
			break;
		}
	}

	public final void strikeOriginPrice() {
		TextView mOriginPrice = (TextView) ViewFinder.find(this,
				R.id.tv_origin_price);
		// setFlags replaces all paint flags with strike-through alone, which clears anti-aliasing,
		// so the next line turns it back on.
		mOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		mOriginPrice.getPaint().setAntiAlias(true);
	}

	private void setOriginPrice(String priceDesc) {
		TextView mOriginPrice = (TextView) ViewFinder.find(this,
				R.id.tv_origin_price);
		if (!TextUtils.isEmpty(priceDesc)) {
			mOriginPrice.setText(priceDesc);
			mOriginPrice.setVisibility(VISIBLE);
		}else{
			mOriginPrice.setVisibility(GONE);
		}
	}

	private void setDiscountDesc(SpannableString discountDesc) {
		TextView mDiscountDescTV = (TextView) ViewFinder.find(this,
				R.id.tv_discount_desc);
		// TextUtils.isEmpty treats both null and a zero-length spannable as empty.
		if (!TextUtils.isEmpty(discountDesc)) {
			mDiscountDescTV.setText(discountDesc);
			mDiscountDescTV.setVisibility(VISIBLE);
		} else {
			mDiscountDescTV.setVisibility(GONE);
		}
	}

	private void setBtnLeftDesc(String desc) {
		// Searched from this layout, so the view must sit inside this component.
		TextView mButtonLeftBottomTV = (TextView) ViewFinder.find(
				this, R.id.tv_btn_left_desc);
		if (TextUtils.isEmpty(desc)) {
			mButtonLeftBottomTV.setVisibility(GONE);
		} else {
			mButtonLeftBottomTV.setText(desc);
			mButtonLeftBottomTV.setVisibility(VISIBLE);
		}
	}

	private void setProgressDesc(String desc) {
		TextView mDescTV = (TextView) ViewFinder.find(this,
				R.id.tv_buy_state_desc);
		if (TextUtils.isEmpty(desc)) {
			mDescTV.setVisibility(GONE);
		} else {
			mDescTV.setVisibility(VISIBLE);
			mDescTV.setText(desc);
		}
	}

	private void setProgress(int progress) {
		ProgressBar bar = (ProgressBar) ViewFinder.find(this,
				R.id.pb_buy_progress);
		// A progress of 0 still shows the bar, empty; any negative value such as -1 hides it.
		if (progress >= 0) {
			bar.setVisibility(VISIBLE);
			bar.setProgress(progress);
		} else {
			bar.setVisibility(GONE);
		}
	}

	public void setOnRightButtonClickListener(OnClickListener listener) {
		if (listener != null) {
			View mButtonTV = ViewFinder.find(this,
					R.id.tv_buy);
			mButtonTV.setOnClickListener(listener);
			// Each call binds a new DeviceStatData to the button.
			BookViewBinder.bind(mButtonTV, new DeviceStatData());
		}
	}
}
