/*
 * Two-level book-stack page that puts a help button in the header, picking its icon by night mode,
 * and reads a help tip from the current page when that page is a sort-list page. Once the tip is
 * non-empty it is cached in helpTipText and reused.
 */
package com.qq.reader.module.bookstore.qnative.activity;

import com.qq.reader.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import com.qq.reader.appconfig.Config;
import com.qq.reader.module.bookstore.qnative.fragment.NativePageFragment;
import com.qq.reader.module.bookstore.qnative.fragment.NativePageFragmentForADVStack;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import unnamed.AdvSortListPage;

public class NativeBookStoreADVBookStackActivity extends NativeBookStoreTwoLevelActivity
		implements View.OnClickListener {

	public ImageButton helpButton;
	public String helpTipText;

	@Override
	public void initTabList(Bundle savedInstanceState) {
		super.initTabList(savedInstanceState);
		helpButton = (ImageButton) this.findViewById(R.id.profile_header_right_image);
		if (Config.UserConfig.nightMode) {
			helpButton
					.setImageResource(R.drawable.right_qiestion_imm);
		} else {
			helpButton
					.setImageResource(R.drawable.right_qiestion_imm_black);
		}
		helpButton.setVisibility(View.VISIBLE);
		// Clearing the background leaves only the icon visible.
		helpButton.setBackgroundDrawable(null);
		helpButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the help button is handled; any other view using this listener is ignored.
		if (v == helpButton) {
			onHelpClick(v);
		}
	}

	public final void onHelpClick(View v) {
	}

	public String gethelpTipIntro() {
		// The lookup repeats on every call while the text is empty and stops once a non-empty tip
		// is stored.
		if (TextUtils.isEmpty(helpTipText)) {
			NativePageFragment curFragment = (NativePageFragmentForADVStack) getCurFragment();
			if (curFragment != null) {
				NativeBasePage basePage = curFragment.page;
				// Other page types leave helpTipText unchanged, so this can return null.
				if (basePage instanceof AdvSortListPage) {
					helpTipText = ((AdvSortListPage) basePage).getHelpTip();
				}
			}
		}

		return helpTipText;
	}


}
