package com.qq.reader.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qweb.TabInfo;

import java.util.List;

/**
 * The tab row above a pager: one tab per page (the adapter's own tab view when it is a
 * TabViewProvider, else a title from the tab list or the adapter), the selected tab's title in the
 * indicator colour and an indicator line under it that follows the pager's scrolling. A tap on a
 * tab is told to the statistics listener and turns the pager to that page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /** An adapter that builds its own view for each tab. */
    public interface TabViewProvider {
        View getTabView(int position);
    }

    /** Told of a tap on a tab before the pager turns to it. */
    public interface OnTabClickForStatListener {
        void onClick(int position);
    }

    public LinearLayout tabsContainer;
    public ViewPager pager;
    public List<? extends TabInfo> tabInfos;
    /** How many tabs share the strip's width (0: each tab as wide as its title). */
    public int visibleTabCount;
    public int currentPosition;
    public float currentPositionOffset;
    public boolean shouldExpand = true;
    public int tabTextSize;
    public int indicatorColor;
    public int textColor;
    public float selectedTextScale = 1f;
    /** Whether the strip restyles its tabs itself when a page is selected (else its owner does). */
    public boolean autoChangeTxtSize = true;
    public int indicatorHeight;
    public int indicatorBottomPadding;
    public Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The tabs that show a red dot. */
    public java.util.Set<Integer> redDots = new java.util.HashSet<Integer>();
    public ViewPager.OnPageChangeListener delegatePageListener;
    public ViewPager.OnPageChangeListener titlePageListener;
    public OnTabClickForStatListener tabClickForStatListener;
    public final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
            if (titlePageListener != null) {
                titlePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            currentPositionOffset = 0;
            if (autoChangeTxtSize) {
                updateTabStyles();
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
            if (titlePageListener != null) {
                titlePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
            if (titlePageListener != null) {
                titlePageListener.onPageScrollStateChanged(state);
            }
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        indicatorColor = getResources().getColor(R.color.text_color_c301);
        textColor = getResources().getColor(R.color.text_color_c103);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        currentPosition = pager.getCurrentItem();
        notifyDataSetChanged();
    }

    /** Told of the pager's pages, like a listener set on the pager. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    /** Told of the pager's pages, for the title bar above the strip. */
    public void setOnPageChaneListenerForTitle(ViewPager.OnPageChangeListener listener) {
        titlePageListener = listener;
    }

    public void setOnTabClickForStat(OnTabClickForStatListener listener) {
        tabClickForStatListener = listener;
    }

    /** The tabs' titles come from these (when the adapter builds no tab views), count of them share the width. */
    public void setTabs(int count, List<? extends TabInfo> tabs) {
        visibleTabCount = count;
        tabInfos = tabs;
        notifyDataSetChanged();
    }

    /** Whether setTabs gave the strip its tabs. */
    public boolean isTabsInitialized() {
        return tabInfos != null;
    }

    public void setAutoChangeTxtSize(boolean autoChangeTxtSize) {
        this.autoChangeTxtSize = autoChangeTxtSize;
    }

    /** The page the pager shows. */
    public int getCurrentPagerViewItem() {
        return pager != null ? pager.getCurrentItem() : currentPosition;
    }

    /** Drops the tabs (setTabs or notifyDataSetChanged builds them again). */
    public void resetTabs() {
        tabsContainer.removeAllViews();
    }

    /** Builds the tabs anew, one for each page of the pager's adapter (or each tab of the list). */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager != null ? pager.getAdapter() : null;
        int count = adapter != null ? adapter.getCount() : (tabInfos != null ? tabInfos.size() : 0);
        for (int i = 0; i < count; i++) {
            // A provider that has no view of its own for a tab (null) gets the plain title tab.
            View tab = adapter instanceof TabViewProvider ? ((TabViewProvider) adapter).getTabView(i) : null;
            if (tab == null) {
                TextView text = new TextView(getContext());
                text.setGravity(Gravity.CENTER);
                text.setSingleLine();
                CharSequence title = tabInfos != null && i < tabInfos.size() ? tabInfos.get(i).title
                        : adapter != null ? adapter.getPageTitle(i) : null;
                text.setText(title);
                tab = text;
            }
            addTab(i, tab);
        }
        updateTabStyles();
    }

    public final void addTab(final int position, View tab) {
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabClickForStatListener != null) {
                    tabClickForStatListener.onClick(position);
                }
                setCurrentItem(position);
            }
        });
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        tab.setPadding(padding, 0, padding, 0);
        LinearLayout.LayoutParams params = shouldExpand || visibleTabCount > 0
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        tabsContainer.addView(tab, position, params);
    }

    /** Styles the tabs again (titles, colours) after the theme or the pages changed. */
    public void refreshTabs() {
        updateTabStyles();
        invalidate();
    }

    public final void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            if (tab instanceof TextView) {
                TextView text = (TextView) tab;
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, i == currentPosition ? tabTextSize * selectedTextScale : tabTextSize);
                text.setTextColor(i == currentPosition ? indicatorColor : textColor);
            }
        }
    }

    /** The selected tab's title in selectedColor, scaled by selectedScale; the others in normalColor. */
    public void updateTabTextStyle(int selected, int selectedColor, int normalColor, float selectedScale) {
        currentPosition = selected;
        indicatorColor = selectedColor;
        textColor = normalColor;
        selectedTextScale = selectedScale;
        refreshTabs();
    }

    public void setCurrentItem(int position) {
        if (pager != null) {
            pager.setCurrentItem(position);
        }
    }

    public void setTextSize(int textSizePx) {
        tabTextSize = textSizePx;
        updateTabStyles();
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        notifyDataSetChanged();
    }

    public void setIndicatorColorResource(int resId) {
        indicatorColor = getResources().getColor(resId);
        refreshTabs();
    }

    /** How far above the strip's bottom the indicator line is drawn, in pixels. */
    public void setIndicatorBottomPadding(int padding) {
        indicatorBottomPadding = padding;
        invalidate();
    }

    /** Marks the tab at position with a red dot (unread news on its page). */
    public void showRedDot(int position) {
        redDots.add(position);
        invalidate();
    }

    public void hideRedDot(int position) {
        redDots.remove(position);
        invalidate();
    }

    /** The first-enter hint: the strip runs from its last tab back to its first, showing the tabs beyond the screen. */
    public void playEnterAnimation() {
        int range = tabsContainer.getWidth() - getWidth();
        if (range > 0) {
            scrollTo(range, 0);
            smoothScrollTo(0, 0);
        }
    }

    /** Brings the tab at position into view with its red dot; back: then returns to the current tab. */
    public void playRedDotAnimation(final int position, boolean back) {
        if (position < 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        showRedDot(position);
        smoothScrollTo(tabsContainer.getChildAt(position).getLeft(), 0);
        if (back) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(tabsContainer.getChildAt(currentPosition).getLeft(), 0);
                }
            }, 1000);
        }
    }

    /** The strip draws its indicator only, no bottom line of its own. */
    public boolean isDrawBottomLine() {
        return false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabsContainer.getChildCount() == 0 || currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        View current = tabsContainer.getChildAt(currentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
        }
        indicatorPaint.setColor(indicatorColor);
        int bottom = getHeight() - indicatorBottomPadding;
        canvas.drawRect(left, bottom - indicatorHeight, right, bottom, indicatorPaint);
        indicatorPaint.setColor(Color.RED);
        float radius = 4 * getResources().getDisplayMetrics().density;
        for (int position : redDots) {
            if (position < tabsContainer.getChildCount()) {
                View tab = tabsContainer.getChildAt(position);
                canvas.drawCircle(tab.getRight() - 2 * radius, tab.getTop() + 2 * radius, radius, indicatorPaint);
            }
        }
    }
}
