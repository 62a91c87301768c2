/*
 * Hosts the comment square as two tabs in a view pager. The first tab is the feed stream fragment,
 * which receives this activity's intent extras, and the second is the shelf fragment. The starting
 * tab comes from the LOCAL_STORE_IN_TAB_INDEX extra and is applied in onResume, and onPageSelected
 * keeps currentTabIndex in step with the pager. A broadcast receiver, registered from onCreate
 * until onDestroy, shows a red dot on a tab unless the shelf tab is the current one. Selecting the
 * shelf tab hides its dot shortly afterwards. The tab bar takes the place of the normal title bar.
 */
package com.qq.reader.module.sns.bookcomment.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.qq.reader.R;
import com.qq.reader.activity.BaseWebTabActivity;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.module.bookstore.qweb.TabInfo;

import java.util.HashMap;

import unnamed.CardEventListener;
import unnamed.DbConstants;
import unnamed.ReaderApplication;
import unnamed.TitleBarHelper;

/**
 * 书籍点评广场
 */

public class NewBookCommentSquareActivity extends BaseWebTabActivity implements
        ViewPager.OnPageChangeListener, CardEventListener {
    public static final int TAB_TYPE_SQUARE = 0; //点评广场
    public static final int TAB_TYPE_MY_SHELF = 1; //我的书架

    public static final String TAB_INDEX = "tabIndex";
    public Bundle extras;
    public int currentTabIndex = 0;
    public final int[] tabTitles = new int[] {
            R.string.comment_square_first_tab,
            R.string.comment_square_second_tab
    };


    public final BroadcastReceiver redDotReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("com.qq.reader.bookSquare.redDot".equals(action)) {
                try {
                    // Defaults to the shelf tab when the broadcast carries no index.
                    int tabIndex = intent.getIntExtra(TAB_INDEX, TAB_TYPE_MY_SHELF);
                    // 当前选中的就是我的书架时，不需要显示未读小红点
                    if(currentTabIndex != TAB_TYPE_MY_SHELF) {
                        tabStrip.showRedDot(tabIndex);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so extras and the starting tab are already set if the parent
        // builds the tabs during that call.
        extras = getIntent().getExtras();
        currentTabIndex = extras != null ? extras.getInt("LOCAL_STORE_IN_TAB_INDEX") : 0;

        super.onCreate(savedInstanceState);

        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.qq.reader.bookSquare.redDot");
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        registerReceiver(redDotReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(redDotReceiver);
    }


    @Override
    public void initTabList(Bundle savedInstanceState) {
        HashMap<String, Object> squareArgs = new HashMap<String, Object>();
        squareArgs.put("key_data", extras);
        // The tabs are added at TAB_TYPE_SQUARE and then TAB_TYPE_MY_SHELF, so these constants
        // also serve as the list and pager positions.
        tabList.add(TAB_TYPE_SQUARE, new TabInfo(CommentSquareFeedStreamFragment.class, null, getString(tabTitles[0]), squareArgs));
        tabList.add(TAB_TYPE_MY_SHELF, new TabInfo(CommentSquareMyShelfFragment.class, null, getString(tabTitles[1]), null));

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabsLayout.getLayoutParams();
        // On API 19 and above the bar grows by DbConstants.statusBarHeight and is padded at the top
        // by the same amount, so the tabs keep the title bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            params.height = getResources().getDimensionPixelOffset(R.dimen.original_titlerbar_height)
                    + DbConstants.statusBarHeight;
            tabsLayout.setPadding(0, DbConstants.statusBarHeight, 0, 0);
        } else {
            params.height = getResources().getDimensionPixelOffset(R.dimen.original_titlerbar_height);
            tabsLayout.setPadding(0, 0, 0, 0);
        }
        tabsLayout.setLayoutParams(params);
        // The standard title bar is hidden because the tab bar carries the back button instead.
        findViewById(R.id.common_titler).setVisibility(View.GONE);
        tabLine.setVisibility(View.GONE);

        tabsLayout.setVisibility(View.VISIBLE);
        tabsLayout.setBackgroundResource(R.drawable.titler_bg);// 设置背景
        tabStrip.setTabs(4, tabList);
        tabStrip.setOnPageChangeListener(this);

        final ImageView iv_back = (ImageView) tabsLayout.findViewById(R.id.title_left);
        TitleBarHelper.setBackClick(iv_back, this);
    }

    @Override
    public void doFunction(Bundle bundle) {

    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public Activity getFromActivity() {
        return this;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentTabIndex = position;
        if(position == TAB_TYPE_MY_SHELF) {
            // The dot is hidden after a 100 ms delay rather than immediately.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tabStrip.hideRedDot(position);
                }
            }, 100);
            RDM.stat("event_Z190", null, ReaderApplication.getApp());
            RDM.stat("event_Z191", null, ReaderApplication.getApp());
        }
        // event_Z173 is counted for every tab selection, while the two shelf events are counted
        // only when the shelf tab is selected.
        RDM.stat("event_Z173", null, ReaderApplication.getApp());
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is consumed and does nothing, and the back key closes the activity
        // directly.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Moves the pager to currentTabIndex on every resume, which is how the starting tab from
        // the intent gets applied.
        viewPager.setCurrentItem(currentTabIndex);
    }

}
