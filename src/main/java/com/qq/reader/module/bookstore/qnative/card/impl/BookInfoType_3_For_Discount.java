/*
 * Lays out three book slots, each with a cover, a name and either an author or a struck-through
 * original price with discount text. The constructor inflates the layout and binds every slot
 * view, and all fill methods depend on that. setBookInfo and setBookInfoFlexible both start with
 * setBookInfoBasic, which resets and fills names and covers. setBookOnClickListener wires each
 * slot so that a click records a stat event through onCardClicked, notifies the optional
 * ReportListener and then passes the click to that slot's item.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BookCardItem;
import unnamed.BookItem;
import unnamed.CardEventListener;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.ReaderApplication;

public class BookInfoType_3_For_Discount extends LinearLayout {

	public BookInfoType_3_For_Discount(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(
				R.layout.localstore_card_bookinfo_type_3, this, true);
		bindViews();
	}

	/**
	 * Returns the author at index, or null when index is past the end, so a slot with no book gets
	 * empty author text instead of throwing.
	 */
	public String getItemText(List<BookItem> itemList, int index) {
		if (index < itemList.size()) {
			return itemList.get(index).getAuthor();
		} else
			return null;
	}

	/**
	 * Slot fields are numbered 1 to 3, and the array-building methods put them in that order, so
	 * array index i maps to slot i+1.
	 */
	public RelativeLayout book1Layout;
	public RelativeLayout book2Layout;
	public RelativeLayout book3Layout;
	public ImageView book1Cover, book2Cover, book3Cover;
	public TextView book1Name, book2Name, book3Name;
	public TextView book1Author, book2Author, book3Author;
	public TextView book1Price, book2Price, book3Price;
	public TextView book1Free, book2Free, book3Free;

	/**
	 * Looks up views among the children inflated by the constructor, so it must run after
	 * inflation; an id missing from the layout leaves its field null.
	 */
	public final void bindViews() {
		book1Layout = (RelativeLayout) findViewById(R.id.bookinfo_book_1);
		book1Cover = (ImageView) findViewById(R.id.bookinfo_cover_1);
		book1Name = (TextView) findViewById(R.id.bookinfo_name_1);
		book1Author = (TextView) findViewById(R.id.bookinfo_author_1);
		book1Price = (TextView) findViewById(R.id.bookinfo_price_1);
		book1Free = (TextView) findViewById(R.id.bookinfo_free_1);

		book2Layout = (RelativeLayout) findViewById(R.id.bookinfo_book_2);
		book2Cover = (ImageView) findViewById(R.id.bookinfo_cover_2);
		book2Name = (TextView) findViewById(R.id.bookinfo_name_2);
		book2Author = (TextView) findViewById(R.id.bookinfo_author_2);
		book2Price = (TextView) findViewById(R.id.bookinfo_price_2);
		book2Free = (TextView) findViewById(R.id.bookinfo_free_2);

		book3Layout = (RelativeLayout) findViewById(R.id.bookinfo_book_3);
		book3Cover = (ImageView) findViewById(R.id.bookinfo_cover_3);
		book3Name = (TextView) findViewById(R.id.bookinfo_name_3);
		book3Author = (TextView) findViewById(R.id.bookinfo_author_3);
		book3Price = (TextView) findViewById(R.id.bookinfo_price_3);
		book3Free = (TextView) findViewById(R.id.bookinfo_free_3);
	}
	/**
	 * Records a stat event with a fixed origin value, then calls reportListener only if one was
	 * set; every slot click reaches here through triggerCardClick.
	 */
	public final void onCardClicked() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("origin", String.valueOf(2331));
		RDM.stat("event_A126", map, ReaderApplication.getApp());

		if (reportListener != null)
			reportListener.onReport();
	}
	
	public void setBookInfo(List<BookItem> itemList, boolean infoIsValid) {
		setBookInfoBasic(itemList);
		// The author branch copes with short lists, because getItemText yields null for slots
		// without an item.
		if (!infoIsValid) {
			book1Author.setVisibility(View.VISIBLE);
			book1Author.setText(getItemText(itemList, 0));
			book1Price.setVisibility(View.GONE);
			book1Free.setVisibility(View.GONE);

			book2Author.setVisibility(View.VISIBLE);
			book2Author.setText(getItemText(itemList, 1));
			book2Price.setVisibility(View.GONE);
			book2Free.setVisibility(View.GONE);

			book3Author.setVisibility(View.VISIBLE);
			book3Author.setText(getItemText(itemList, 2));
			book3Price.setVisibility(View.GONE);
			book3Free.setVisibility(View.GONE);

		} else {
			// The price branch reads items 0 to 2 directly and casts each to BookCardItem, so the
			// list must hold at least three BookCardItem entries or it throws.
			book1Author.setVisibility(View.GONE);
			book1Price.setVisibility(View.VISIBLE);
			book1Price.setText(((BookCardItem) itemList.get(0)).getOriginalPrice());
			// setFlags replaces the whole flag set with strike-through alone, which clears
			// anti-aliasing; the next line turns it back on.
			book1Price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			book1Price.getPaint().setAntiAlias(true);
			book1Free.setVisibility(View.VISIBLE);
			book1Free.setText(((BookCardItem) itemList.get(0)).getDiscountText());

			book2Author.setVisibility(View.GONE);
			book2Price.setVisibility(View.VISIBLE);
			book2Price.setText(((BookCardItem) itemList.get(1)).getOriginalPrice());
			book2Price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			book2Price.getPaint().setAntiAlias(true);
			book2Free.setVisibility(View.VISIBLE);
			book2Free.setText(((BookCardItem) itemList.get(1)).getDiscountText());

			book3Author.setVisibility(View.GONE);
			book3Price.setVisibility(View.VISIBLE);
			book3Price.setText(((BookCardItem) itemList.get(2)).getOriginalPrice());
			book3Price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			book3Price.getPaint().setAntiAlias(true);
			book3Free.setVisibility(View.VISIBLE);
			book3Free.setText(((BookCardItem) itemList.get(2)).getDiscountText());
		}
	}

	/**
	 * Hides all names and covers first, so slots without an item stay hidden. Example: two items
	 * show slots 1 and 2 and leave slot 3 hidden; a null or empty list hides all three.
	 */
	public void setBookInfoBasic(List<BookItem> itemList) {

		TextView[] nameResArray = { book1Name, book2Name, book3Name };
		ImageView[] coverResArray = { book1Cover, book2Cover, book3Cover };
		for (int i = 0; i < 3; i++) {
			nameResArray[i].setVisibility(View.GONE);
			coverResArray[i].setVisibility(View.GONE);
		}

		for (int i = 0; itemList != null && i < itemList.size() && i < 3; i++) {
			nameResArray[i].setVisibility(View.VISIBLE);
			coverResArray[i].setVisibility(View.VISIBLE);
			ImageLoader3.getInstance(
					getContext()).displayImage(itemList.get(i).getCoverUrl(), coverResArray[i],
					ImageOptions.getInstance().getDefaultOptions());
			nameResArray[i].setText(itemList.get(i).getBookName());
		}
	}

	/**
	 * Makes the same price display as the valid branch of setBookInfo, but decides per item and
	 * handles short lists. Example: discounts 80, 100 and 50 show price and discount in slots 1
	 * and 3 only, and every author stays hidden.
	 */
	public void setBookInfoFlexible(List<BookItem> itemList) {

		setBookInfoBasic(itemList);

		TextView[] authorResArray = { book1Author, book2Author, book3Author };
		TextView[] priceResArray = { book1Price, book2Price, book3Price };
		TextView[] freeResArray = { book1Free, book2Free, book3Free };

		for (int i = 0; i < 3; i++) {
			authorResArray[i].setVisibility(View.GONE);
			priceResArray[i].setVisibility(View.GONE);
			freeResArray[i].setVisibility(View.GONE);
		}

		for (int i = 0; itemList != null && i < itemList.size() && i < 3; i++) {
			// Each of the first three items is cast to BookCardItem, so each must be of that type.
			if (((BookCardItem) itemList.get(i)).getDiscount() < 100) {
				authorResArray[i].setVisibility(View.VISIBLE);
				priceResArray[i].setVisibility(View.VISIBLE);
				freeResArray[i].setVisibility(View.VISIBLE);

				authorResArray[i].setVisibility(View.GONE);
				priceResArray[i].setVisibility(View.VISIBLE);
				priceResArray[i].setText(((BookCardItem) itemList.get(i)).getOriginalPrice());
				priceResArray[i].getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG);
				priceResArray[i].getPaint().setAntiAlias(true);
				freeResArray[i].setVisibility(View.VISIBLE);
				freeResArray[i]
						.setText(((BookCardItem) itemList.get(i)).getDiscountText());
			} else {
				authorResArray[i].setVisibility(View.GONE);
				priceResArray[i].setVisibility(View.GONE);
				freeResArray[i].setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Only the first min(size, 3) slots get a new listener, and the other slots keep any listener
	 * they had; each listener keeps its own item.
	 */
	public void setBookOnClickListener(List<BookItem> itemList,
			final CardEventListener eventListener) {
		RelativeLayout[] resArray = { book1Layout, book2Layout, book3Layout };
		for (int i = 0; itemList != null && i < itemList.size() && i < 3; i++) {
			final BookItem item = itemList.get(i);
			resArray[i].setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The stat and report run on every click, even when eventListener is null; the
					// item handles the click only when a listener was given.
					triggerCardClick(BookInfoType_3_For_Discount.this);
					if (eventListener != null)
						item.handleClick(eventListener);
				}
			});
		}
	}

	public ReportListener reportListener;

	public interface ReportListener {
		public void onReport();
	}

	public static void triggerCardClick(BookInfoType_3_For_Discount card) {
		card.onCardClicked();
	}

	public void setReportListener(ReportListener reportListener) {
		this.reportListener = reportListener;
	}
}
