/*
 * Shows up to four FansProfileView slots from fansclub_profile_arrow_layout, filled in list order
 * by bindProfiles.
 */
package com.qq.reader.module.sns.fansclub.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;

import java.util.List;

import unnamed.ViewFinder;

public class FansProfileArrowView extends LinearLayout {

	/**
	 * Slot order is list order, and the array length caps how many profiles are shown; extra list
	 * items are ignored.
	 */
	public int[] profileIds = new int[]{R.id.profile1, R.id.profile2, R.id.profile3, R.id.profile4};

	public FansProfileArrowView(Context context) {
		this(context, null);
	}

	public FansProfileArrowView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FansProfileArrowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		inflateLayout(context);
	}

	public final void inflateLayout(Context context) {
		LayoutInflater.from(context).inflate(R.layout.fansclub_profile_arrow_layout, this);
	}

	/**
	 * Null card or empty list returns false and leaves the slots as they were. Otherwise each slot
	 * binds its item; slots with no item or a failed bind become INVISIBLE, keeping their space.
	 * For example, 2 profiles fill slots 1 and 2 and hide 3 and 4, and 6 profiles show only the
	 * first four. True is returned even if every bind failed.
	 */
	public boolean bindProfiles(BaseCard card, List<FansProfileView.ProfileItem> profiles, FansProfileView.ItemClickListener clickListener) {
		if (card == null || profiles == null || profiles.size() == 0) {
			return false;
		}
		int size = profiles.size();
		for(int i = 0;i < profileIds.length;i++) {
			FansProfileView profileView = ViewFinder.find(this, profileIds[i]);
			boolean ret = false;
			if (i < size) {
				ret = profileView.bindItem(card, profiles.get(i), clickListener);
			}
			profileView.setVisibility(ret ? VISIBLE : INVISIBLE);
		}
		return true;
	}
}
