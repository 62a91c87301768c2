/*
 * Builds a tabbed store screen: a header that scrolls away above a sticky tab strip and view
 * pager, with pull-to-refresh and a title bar that fades in once the header is gone. onCreate
 * reads the intent extras, then initViews wires the views and creates the pager adapter, then
 * initTabs turns the parcelled tab list into TabInfo entries, each backed by a built page. The
 * adapter and the activity share tabInfos and tabViews, so initViews must run before initTabs.
 * Subclasses supply the layout and respond to tab changes, list scrolling and header refresh
 * results.
 */
package com.qq.reader.activity;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.qq.reader.R;
import com.qq.reader.common.widget.PagerSlidingTabStrip;
import com.qq.reader.common.widget.SwipeRefreshLayout;
import com.qq.reader.module.bookstore.qnative.fragment.NativeCommonFragment;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.bookstore.qweb.SlipedFragmentStatePagerAdapter;
import com.qq.reader.module.bookstore.qweb.TabInfo;
import com.qq.reader.module.bookstore.qweb.WebAdViewPager;
import com.qq.reader.module.bookstore.qweb.fragment.BaseFragment;
import com.qq.reader.module.sns.fansclub.activity.TabInfom;
import com.qq.reader.view.sticky.ScrollableLayout;
import com.qq.reader.widget.titler.CustomTypeFaceTextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import unnamed.ReaderApplication;
import unnamed.ReaderToast;
import unnamed.NativePageBuilder;
import unnamed.SelectionCallback;
import unnamed.UpdateListener;
import androidx.fragment.app.FragmentManager;
import unnamed.CanScrollVerticallyDelegate;
import unnamed.OnFlingOverListener;
import unnamed.HeaderRefreshCallback;

public abstract class NativeBookStoreStickyBaseActivity extends ReaderBaseActivity implements HeaderRefreshCallback {
    public ViewGroup headerLayout;
    public View titleBar;
    public CustomTypeFaceTextView titleText;
    /**
     * Indexed by tab position. getLocalTitleView pads it with nulls and fills it one slot per
     * inflated tab view.
     */
    public ArrayList<View> tabViews = new ArrayList();
    public WebAdViewPager viewPager;
    public ScrollableLayout scrollableLayout;
    public SwipeRefreshLayout refreshLayout;
    public ImageView backIcon;
    public Bundle extras;
    public PagerSlidingTabStrip tabStrip;
    /**
     * One entry per tab, appended by initTabs in list order; the adapter's count and fragments
     * come from here.
     */
    public ArrayList<TabInfo> tabInfos = new ArrayList();
    public TabPagerAdapter tabAdapter;

    /**
     * Pager adapter that builds each page's fragment from tabInfos and hands the tab strip its tab
     * views through getLocalTitleView.
     */
    public class TabPagerAdapter extends SlipedFragmentStatePagerAdapter implements PagerSlidingTabStrip.TabViewProvider {
        @Override
        public View getTabView(int pos) {
            return getLocalTitleView(pos);
        }

        @Override
        public int getCount() {
            // A null list counts as zero tabs, so the pager shows nothing instead of throwing.
            return tabInfos == null ? 0 : tabInfos.size();
        }

        public TabPagerAdapter(FragmentManager paramFragmentManagerCompat) {
            super(paramFragmentManagerCompat);
        }

        @Override
        public BaseFragment createFragment(int pos) {
            return createFragment4(pos);
        }

        /**
         * Reuses the fragment already stored on the TabInfo when there is one; otherwise it
         * creates a new instance of cls through its no-argument constructor. In both cases it then
         * passes on the tab's args map and title. A null entry returns null.
         */
        public final BaseFragment createFragment4(int pos) {
            TabInfo local_tabinfo = tabInfos.get(pos);
            if (local_tabinfo == null) {
                return null;
            } else {
                Class localClass = local_tabinfo.cls;
                BaseFragment localObject = local_tabinfo.mFragment;
                if (null == localObject) {
                    try {
                        localObject = (BaseFragment) localClass.newInstance();
                    } catch (java.lang.InstantiationException local_exception) {
                        local_exception.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                localObject.setJumpParams(local_tabinfo.args);
                localObject.setPageName(local_tabinfo.title);
                return localObject;
            }
        }
    }

    /**
     * The return type is inferred from the caller and the cast is unchecked, so the caller must
     * expect the fragment type actually in that slot.
     */
    public <T extends NativeCommonFragment> T getCurrentFragment() {
        return getFragment(viewPager.getCurrentItem());
    }

    public <T extends NativeCommonFragment> T getFragment(int paramInt) {
        return (T) tabAdapter.getFragment(paramInt);
    }

    public boolean onBackClicked() {
        finish();
        return true;
    }

    /**
     * Finds and configures every view field. initTabs and the scroll listeners depend on these
     * fields, so this must run first.
     */
    public void initViews() {
        View mButtonLeft = findViewById(R.id.profile_header_left_back);
        if (mButtonLeft != null) {
            mButtonLeft.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onBackClicked();
                }
            });
        }
        titleText = findViewById(R.id.profile_header_title);
        backIcon = findViewById(R.id.profile_header_left_back);
        // The same view as mButtonLeft; it starts with the white back icon, and the scroll
        // listener below later tints it.
        backIcon.setImageResource(R.drawable.titlebar_icon_back_press_white);
        refreshLayout = findViewById(R.id.pull_down_list);
        // A pull gesture ends up in onUpdate, which forwards it to the current fragment's onBegin.
        refreshLayout.setRefreshAnimationStyle(1);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                NativeBookStoreStickyBaseActivity.this.onUpdate();
            }
        });
        headerLayout = findViewById(R.id.scrollable_header_layout);
        scrollableLayout = findViewById(R.id.scrollable_layout);
        viewPager = findViewById(R.id.common_tab_viewpager);
        tabAdapter = new TabPagerAdapter(NativeBookStoreStickyBaseActivity.this.getSupportFragmentManager());
        // Keeps up to three pages on each side of the current one alive while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(tabAdapter.getPageChangeListener());
        viewPager.setAdapter(tabAdapter);
        tabStrip = findViewById(R.id.common_tab_tabs);
        tabStrip.setIndicatorBottomPadding(0);
        tabStrip.setShouldExpand(true);
        tabStrip.setViewPager(viewPager);
        // On each selection, the newly shown fragment gets onFinish first; then the activity's
        // onPageSelected routes the position to the subclass's onTabChanged.
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int paramInt) {
                SelectionCallback localListenerSelection = NativeBookStoreStickyBaseActivity.this.getFragment(paramInt);
                if (localListenerSelection != null) {
                    localListenerSelection.onFinish();
                }
                NativeBookStoreStickyBaseActivity.this.onPageSelected(paramInt);
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageScrollStateChanged(int state) {

            }

        });

        // The bar starts with the translucent colour and a hidden title; color2 is the colour it
        // fades to.
        final int color1 = getResources().getColor(R.color.translucent);
        final int color2 = getResources().getColor(R.color.skin_set_bookdetail_title_bar_endcolor);
        titleBar = findViewById(R.id.common_titler);
        titleBar.setBackgroundColor(color1);
        titleText.setAlpha(0);

        // Fade the title bar in once the header is scrolled past, and out again at the top
        scrollableLayout.addOnScrollChangedListener(new UpdateListener() {
            public void onUpdate(int y, int diff, int headerContentHeight) {
                // There is a dead zone between the two branches. With a header content height of
                // 300, y=350 fades the bar in, y=150 changes nothing, and only y=0 fades it out.
                // The alpha checks make each transition run once, not on every scroll event.
                if (y >= headerContentHeight) {
                    if (titleText.getAlpha() == 1.0f) {
                        return;
                    }

                    // Animates the view's backgroundColor property from the subclass's base colour
                    // to color2 over 200 ms. The LightingColorFilter multiplies the icon by the
                    // text colour and adds nothing.
                    ObjectAnimator localObjectAnimator = ObjectAnimator.ofObject(titleBar, "backgroundColor", new ArgbEvaluator(), new Object[]{getTitleBarColor(), color2});
                    localObjectAnimator.setDuration(200L);
                    localObjectAnimator.start();

                    backIcon.setColorFilter(new LightingColorFilter(getResources().getColor(R.color.text_color_c101), 0));
                    titleText.setAlpha(1f);
                } else if (y<=0) {
                    if (titleText.getAlpha() == 0.0f) {
                        return;
                    }

                    // The reverse transition: it animates back to getTitleBarColor and tints the
                    // back icon with the other text colour.
                    ObjectAnimator localObjectAnimator2 = ObjectAnimator.ofObject(titleBar, "backgroundColor", new ArgbEvaluator(), new Object[]{color2, getTitleBarColor()});
                    localObjectAnimator2.setDuration(200L);
                    localObjectAnimator2.start();

                    backIcon.setColorFilter(new LightingColorFilter(getResources().getColor(R.color.text_color_c000), 0));
                    titleText.setAlpha(0f);
                }
            }
        });

        // The sticky layout asks the current fragment whether its content can scroll in the given
        // direction. With no current fragment this returns false.
        scrollableLayout.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
            public boolean canScrollVertically(int paramInt) {
                SelectionCallback localObject = getCurrentFragment();
                if ((localObject != null) && (localObject.isAllowed(paramInt))) {
                    return true;
                }

                return false;
            }
        });
        scrollableLayout.setOnFlingOverListener(new OnFlingOverListener() {
            public void onFlingOver(int paramInt, long paramLong) {
            }
        });
    }

    /**
     * Needs extras and the views from initViews. A missing or empty tab list shows an error toast
     * and finishes the activity without adding any tabs.
     */
    public void initTabs() {
        String str = extras.getString("LOCAL_STORE_IN_TITLE");
        if (!TextUtils.isEmpty(str)) {
            titleText.setText(str);
        }

        ArrayList<TabInfom> localArrayList = extras.getParcelableArrayList("local_tab_info");
        if (null == localArrayList || localArrayList.size() <= 0) {
            ReaderToast.makeText(ReaderApplication.getApp(),"初始化错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        int count = localArrayList.size();
        // Only an index past the end is reset. For example, with 3 tabs a default index of 5
        // becomes 0.
        int defaultindex = extras.getInt("local_tab_defaultindex", 0);
        if (defaultindex >= count) {
            defaultindex = 0;
        }

        for (int i = 0; i < count; i++) {
            TabInfom tabinfom = localArrayList.get(i);
            // Each tab gets its own copy of the extras, so the per-tab flags and page name don't
            // overwrite the shared bundle or each other.
            Bundle localBundle = new Bundle(extras);
            localBundle.putBoolean("local_tab_defaultshow", i == defaultindex);
            localBundle.putString("KEY_JUMP_PAGENAME", tabinfom.getPageName());
            // The page is built from that bundle. Both the page and the bundle go into the tab's
            // args map, which createFragment4 later passes to the fragment, and the page also
            // decides the fragment class.
            NativeBasePage local_page = (NativePageBuilder.getInstance()).createPage(localBundle, null);
            HashMap paramObject1 = new HashMap();
            paramObject1.put("LOCAL_STORE_HOLD_PAGE", local_page);
            paramObject1.put("key_data", localBundle);
            tabInfos.add(new TabInfo(local_page.getFragmentClass(), "", tabinfom.getTitle(), paramObject1));
        }

        // The adapter is notified before the strip refreshes, so the strip sees the new count when
        // it asks for tab views.
        tabAdapter.notifyDataSetChanged();
        tabStrip.refreshTabs();

        if (defaultindex < tabAdapter.getCount()) {
            // onTabChanged is called directly as well, because the pager may already be on this
            // item. Moving to the current item reports no new selection, so the subclass would
            // otherwise never see the first tab.
            viewPager.setCurrentItem(defaultindex);
            onTabChanged(defaultindex);
        }
    }

    /**
     * Inflates a fresh view on every call and records it at index pos. If tabViews holds 1 item
     * and pos is 3, nulls are added at 1, 2 and 3, and then slot 3 is replaced.
     */
    public View getLocalTitleView(int pos) {
        TabInfo localtabinfo = tabInfos.get(pos);
        View rootView = this.getLayoutInflater().inflate(R.layout.profileaccount_tab_item, null);
        TextView tv_title = rootView.findViewById(R.id.tab_text);
        tv_title.setText(localtabinfo.title);

        if (tabViews.size() > pos) {
            tabViews.set(pos, rootView);
        } else {
            for (int m = tabViews.size(); m <= pos; m++) {
                tabViews.add(null);
            }
            tabViews.set(pos, rootView);
        }
        return rootView;
    }

    /**
     * The colour the title bar fades from and back to. Subclasses can override it to change both
     * ends of the animation.
     */
    public int getTitleBarColor() {
        return getResources().getColor(R.color.translucent);
    }

    abstract public int getLayoutId();

    public void onBeforeInit() {

    }

    public void onAfterInit() {

    }

    /**
     * Final, so the order is fixed: layout, then extras, then onBeforeInit only when extras exist.
     * initViews always runs, then either initTabs and onAfterInit, or finish when extras are
     * missing.
     */
    @Override
    public final void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(getLayoutId());
        extras = getIntent().getExtras();

        boolean flag = true;
        if (extras == null) {
            ReaderToast.makeText(ReaderApplication.getApp(), "初始化错误", Toast.LENGTH_SHORT).show();
            flag = false;
        }
        if (flag) {
            onBeforeInit();
        }

        // Runs even without extras, so the view fields are set before the activity finishes.
        initViews();
        if (flag) {
            initTabs();
            onAfterInit();
        } else {
            finish();
        }
    }

    public void onPageSelected(int paramInt) {
        onTabChanged(paramInt);
    }

    /**
     * Called by the pull-to-refresh listener; it starts a reload on the fragment currently shown,
     * if there is one.
     */
    public void onUpdate() {
        SelectionCallback localListenerSelection = getCurrentFragment();
        if (localListenerSelection != null) {
            localListenerSelection.onBegin();
        }
    }

    /**
     * Receives the initial tab from initTabs and every later selection from the tab strip
     * listener.
     */
    public abstract void onTabChanged(int paramInt);

    @Override
    public abstract void onListScrollStateChanged(AbsListView view, int scrollState);

    @Override
    public abstract void onRefreshHeaderFailed();

    @Override
    public abstract void onRefreshHeaderSuccess(JSONObject data, boolean flag);
}
