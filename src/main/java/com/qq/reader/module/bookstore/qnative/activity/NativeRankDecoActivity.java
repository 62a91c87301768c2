/*
 * Runs a tabbed decoration screen with four fragment tabs. onCreate reads intent extras that
 * choose which tabs get a "new" badge and which tab opens first. It fills tabList before calling
 * super.onCreate, then selects the starting tab. getLocalTitleView builds each tab title and
 * caches it in tabViews, and onPageSelected restyles those cached titles and sends a stat event.
 * loginLater and onActivityResult make the RankDecoBaseFragment tabs reload their lists, and
 * finish sets the result by checking whether the signed-in user changed.
 */
package com.qq.reader.module.bookstore.qnative.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.qq.reader.R;
import com.qq.reader.activity.AbsBaseTabActivity;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.widget.PagerSlidingTabStrip;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.fragment.RankDecoBaseFragment;
import com.qq.reader.module.bookstore.qnative.fragment.ReadPageBGGiftSelectFragment;
import com.qq.reader.module.bookstore.qnative.fragment.UserCenterBGSelectFragment;
import com.qq.reader.module.bookstore.qweb.TabInfo;
import com.qq.reader.module.bookstore.qweb.fragment.BaseFragment;
import com.qq.reader.module.skin.fragment.SkinManageFragment;
import com.qq.reader.plugin.PluginFrontFragment;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.DressInfo;
import unnamed.ReaderApplication;

public class NativeRankDecoActivity extends AbsBaseTabActivity implements ViewPager.OnPageChangeListener {
	public String title;
	/**
	 * Tab positions that show a badge; parseNewTipTabs fills it and getLocalTitleView reads it.
	 */
	public ArrayList<Integer> newTipTabIndexes = new ArrayList<>();
	/**
	 * Set by the delayed refresh in onResume, so resumes after that refresh has run skip
	 * scheduling it again.
	 */
	public boolean tabsReady;
	public int currentPageIndex;
	/**
	 * Captured at the end of onCreate and compared in finish to detect an account switch.
	 */
	public String savedUserKey = "";//记录打开页面时的用户
	/**
	 * Starting tab from the "index" extra; stays 0 when the extra is empty or not a number.
	 */
	public int initialTabIndex = 0;

	/**
	 * 解析需要显示新标记的tab
	 */
	public final void parseNewTipTabs(String[] index) {
		// Reuses the list, so each call replaces the previous result instead of appending to it.
		if (newTipTabIndexes == null) {
			newTipTabIndexes = new ArrayList<Integer>();
		} else {
			newTipTabIndexes.clear();
		}
		// Maps code strings to positions: "201"→0, "203"→1, "202"→2. Unknown values and a null
		// array add nothing, and duplicates add a position twice, so {"202","201"} gives [2,0].
		for (int i = 0; index != null && i < index.length; i++) {
			if (String.valueOf(201).equals(index[i])) {
				newTipTabIndexes.add(0);
			} else if (String.valueOf(203).equals(index[i])) {
				newTipTabIndexes.add(1);
			} else if (String.valueOf(202).equals(index[i])) {
				newTipTabIndexes.add(2);

			}
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.rank_deco_layout;
	}

	@Override
	public String getTitleText() {
		return title;
	}
	
	@Override
	public void finish() {
		// RESULT_CANCELED only when the screen opened at tab 4 and the same user key is still
		// current; any other starting tab or a changed account returns RESULT_OK.
		if(initialTabIndex == 4 && savedUserKey.equals(Config.UserConfig.getUserCacheKey(getApplicationContext()))) {
			setResult(Activity.RESULT_CANCELED);
		} else {
			setResult(Activity.RESULT_OK);
		}
		super.finish();
	}

	/**
	 * 获取当前滑动页的索引，在TabInfo集合中
	 */
	public int getCurrentPageIndex() {
		return currentPageIndex;
	}

	@Override
	public View getLocalTitleView(int position) {
		// Inflates a fresh view on each call; the badge starts hidden unless the position is
		// listed in newTipTabIndexes.
		TabInfo tabInfo = tabList.get(position);
		View view = getLayoutInflater().inflate(
				R.layout.rank_deco_tab_item_title_view, null);
		TextView titleTV = (TextView) view.findViewById(R.id.tv_title);
		ImageView mNewTip = (ImageView) view.findViewById(R.id.img_newtip);

		if (newTipTabIndexes != null
				&& newTipTabIndexes.contains(position)
				) {
			mNewTip.setVisibility(View.VISIBLE);
		}

		titleTV.setText(tabInfo.title);
		if (tabViews.size() > position) {
			tabViews.set(position, view);
		} else {
			// Pads with nulls so set() cannot go out of range: size 1 and position 3 add three
			// nulls, then the view is stored at index 3.
			while (tabViews.size() <= position) {
				tabViews.add(null);
			}
			tabViews.set(position, view);
		}

		return view;
	}

	@Override
	public void initTabList(Bundle savedInstanceState) {
		LinearLayout.LayoutParams tabLayoutParams = (LinearLayout.LayoutParams) tabsLayout
				.getLayoutParams();
		// The activity listens for page changes itself so onPageSelected can restyle the titles.
		tabStrip.setOnPageChangeListener(this);
		tabsLayout.setVisibility(View.VISIBLE);

		titleBarLine.setVisibility(View.GONE);

		// With four tabs, a limit of 3 keeps every other page alive from any selected page.
		viewPager.setOffscreenPageLimit(3);

		ImageView mLoadingView = (ImageView) tabsLayout
				.findViewById(R.id.title_left);
		mLoadingView.setVisibility(View.GONE);

		tabLayoutParams.height = getResources().getDimensionPixelOffset(
				R.dimen.original_titlerbar_height);

		tabStrip.setShouldExpand(false);
		tabStrip.setTabs(3, tabList);

	}

	/**
	 *
	 * 延迟登录之后,设置当前选择框状态
	 */
	public void loginLater(RankDecoBaseFragment rankLoadFragment, DressInfo dress) {
		// Only the fragment that started the login reloads with the chosen dress; every other
		// RankDecoBaseFragment tab reloads with null. Null entries and other fragment types are
		// skipped.
		if (this.tabList == null) {
			return;
		}
		for(int i=0;i<this.tabList.size();i++) {
			TabInfo tabInfo = this.tabList.get(i);
			if(tabInfo ==null) {
				continue;
			}
			BaseFragment base = tabInfo.mFragment;
			if(base instanceof RankDecoBaseFragment) {
				RankDecoBaseFragment tabFragment = (RankDecoBaseFragment) base;
				if(tabFragment == rankLoadFragment) {
					tabFragment.loadDecoList(dress);
				} else {
					tabFragment.loadDecoList(null);
				}
			}
		}
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 20002 with result 0 or 20003 reloads every RankDecoBaseFragment tab with
		// null; super is called in all cases.
		if (requestCode == 20002) {
			if (resultCode == 0
					|| resultCode == 20003
					) {
				if (this.tabList != null) {
					for (int i = 0; i < this.tabList.size(); i++) {
						TabInfo tabInfo = this.tabList.get(i);
						if (tabInfo == null) {
							continue;
						}
						BaseFragment base = tabInfo.mFragment;
						if (base instanceof RankDecoBaseFragment) {
							RankDecoBaseFragment tabFragment = (RankDecoBaseFragment) base;
							tabFragment.loadDecoList(null);
						}
					}
				}
			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		String[] index = intent
				.getStringArrayExtra("RANK_DECO_JUMP_EXTRA_KEY");
		// Badges must be parsed before the title views are built, because getLocalTitleView reads
		// newTipTabIndexes.
		parseNewTipTabs(index);
		title = getString(R.string.rank_deco_title);
		// 页面列表的配置
		tabList.add(new TabInfo(new UserCenterBGSelectFragment(), "",
				getString(R.string.rank_deco_tab_name_user_center_bg), null));
		tabList.add(new TabInfo(new ReadPageBGGiftSelectFragment(), "",
				getString(R.string.rank_deco_tab_name_read_bg), null));
		tabList.add(new TabInfo(new SkinManageFragment(), "",
				getString(R.string.rank_deco_tab_name_skin), null));
		Bundle bundle = new Bundle();
		bundle.putInt("fromActivity", 11);
		bundle.putString("PLUGIN_TYPE", "2");
		HashMap<String, Object> pluginParams = new HashMap<String, Object>();
		pluginParams.put("key_data", bundle);
		tabList.add(new TabInfo(new PluginFrontFragment(), "",
				getString(R.string.rank_deco_tab_name_front), pluginParams));
		
		// A bad value such as "abc" is only logged, and initialTabIndex keeps 0.
		String index_string = intent.getStringExtra("index");
		try {
			if (!TextUtils.isEmpty(index_string)) {
				initialTabIndex = Integer.parseInt(index_string);
			}
		} catch (Exception e) {
			Logger.e("Error", e.getMessage());
		}
		super.onCreate(savedInstanceState);
		// tabList is filled before super.onCreate, and the adapter is notified afterwards so it
		// sees all four entries.
		mAdapter.notifyDataSetChanged();
		tabStrip.setCurrentItem(initialTabIndex);
		// Called explicitly so the starting tab gets its title styling and stat event.
		onPageSelected(initialTabIndex);

		savedUserKey = Config.UserConfig.getUserCacheKey(getApplicationContext());
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// The page index that onPostThemeChanged reads back through getCurrentPageIndex.
		currentPageIndex = position;
		for (int i = 0; tabViews != null && i < tabViews.size(); i++) {
			TextView text = (TextView) tabViews.get(i).findViewById(
					R.id.tv_title);
			ImageView mNewTip = (ImageView) tabViews.get(i).findViewById(
					R.id.img_newtip);
			// Unit 0 is pixels, which matches getDimensionPixelOffset. Selecting a tab hides its
			// badge, and no code here shows it again.
			if (position == i) {
				text.setTextSize(
						0,
						ReaderApplication
								.getApp()
								.getResources()
								.getDimensionPixelOffset(
										R.dimen.rankboard_title_select_textsize));
				text.setTextColor(getResources().getColor(
						R.color.text_color_c104));
				mNewTip.setVisibility(View.GONE);
			} else {
				text.setTextSize(
						0,
						ReaderApplication
								.getApp()
								.getResources()
								.getDimensionPixelOffset(
										R.dimen.text_size_class_3));//设置样式为T3
				text.setTextColor(getResources().getColor(
						R.color.text_color_c104_p60));
			}
		}
		HashMap<String, String> statParams = new HashMap<String, String>();
		// The origin value is 1-based, so position 2 is sent as "3".
		statParams.put("origin", String.valueOf(position + 1));
		RDM.stat("event_Z141", statParams, ReaderApplication.getApp());
	}

	@Override
	public void onPostThemeChanged() {
		super.onPostThemeChanged();
		// Re-applies the tab background, indicator and current tab text colours after a theme
		// switch, using a 1.2 scale for the selected tab.
		tabsLayout.setBackgroundResource(R.drawable.skin_color_000);
		tabStrip.setIndicatorColorResource(R.color.skin_set_common_textcolor);
		tabStrip.updateTabTextStyle(getCurrentPageIndex(), getResources()
				.getColor(R.color.skin_set_common_textcolor),
				getResources().getColor(R.color.text_color_c103), 1.2f);
	}

	@Override
	public void onPreThemeChanged() {
		super.onPreThemeChanged();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!tabsReady) {
			// The first resume refreshes the tab strip after 500 ms; if onResume runs again before
			// that, a second refresh is posted.
			tabStrip.postDelayed(new Runnable() {

				@Override
				public void run() {
					tabStrip.refreshTabs();
					tabsReady = true;
				}
			}, 500L);
		}
	}

}
