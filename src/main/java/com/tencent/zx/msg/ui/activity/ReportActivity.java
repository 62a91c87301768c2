/*
 * Report screen with daily, weekly and monthly tabs. initView sets daily mode, writes today's date
 * into the time-range label and builds the tabs. The tab listener restyles the selected and
 * unselected titles, sets isDaily and isMonthly on the view model from the tab position, and
 * rewrites the label. Clicks on the activity pass through DoubleClickAspect, and
 * ReportActivity$ClickClosure calls performClick when the aspect proceeds.
 */
package com.tencent.zx.msg.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.aspect.click.DoubleClickAspect;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.util.DateUtil;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.ActivityReportBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.ReportVM;

import java.util.ArrayList;
import java.util.Calendar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import androidx.lifecycle.ViewModelProvider;

/**
 * 消息-报告
 */
public class ReportActivity extends BaseMvvmActivity<ActivityReportBinding, ReportVM> implements View.OnClickListener {

    /**
     * Built once in the static initializer and reused to make a join point for each onClick.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    /**
     * Holds the tab titles; its size sets how many tabs the loop in initTabLayout creates.
     */
    private ArrayList<String> mListFragments = new ArrayList<>();
    /**
     * Captured once in initView, so the daily label shows that same date every time the first tab
     * is selected again.
     */
    private Calendar mCurrentCalendar;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("ReportActivity.java", ReportActivity.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.tencent.zx.msg.ui.activity.ReportActivity", "android.view.View", "view", "", "void"), 140);
    }

    @Override
    public boolean isTopToolbar() {
        return false;
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setContent(getResources().getString(R.string.msg_report_title))
                .setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void initView() {
        super.initView();
        mViewModel.isDaily.set(true);
        // The calendar must exist before initTabLayout runs, because selecting the first tab
        // formats its time.
        mCurrentCalendar = Calendar.getInstance();
        mBinding.tvTimeRange.setText("统计时间:" + DateUtil.formatDate(mCurrentCalendar.getTime(), DateUtil.FormatType.yyyyMMdd));
        initTabLayout();
    }

    @Override
    public void initViewObservable() {

    }

    private void initTabLayout() {
        // An indicator height of 0 hides the underline, so selection shows only through the bold,
        // coloured title.
        mBinding.tbReport.setSelectedTabIndicatorHeight(0);
        // The listener is added before the tabs, so adding the first tab as selected fires
        // onTabSelected and styles it straight away.
        mBinding.tbReport.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView textView = customView.findViewById(R.id.tv_title);
                textView.getPaint().setFakeBoldText(true);
                textView.setTextColor(getResources().getColor(R.color.public_color_2163E0));
                // Position 0 is daily and position 2 is monthly; position 1 (weekly) leaves both
                // flags false. For example, selecting tab 2 sets isDaily to false and isMonthly to
                // true.
                mViewModel.isDaily.set(tab.getPosition() == 0);
                mViewModel.isMonthly.set(tab.getPosition() == 2);
                // Daily shows the captured date in the yyyyMMdd format type, while weekly and
                // monthly show fixed range strings.
                mBinding.tvTimeRange.setText("统计时间:" + (tab.getPosition() == 0 ? DateUtil.formatDate(mCurrentCalendar.getTime(), DateUtil.FormatType.yyyyMMdd) : tab.getPosition() == 1 ? "2021-6-1至2021-6-7" : "2021-6-1至2021-7-1"));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView textView = customView.findViewById(R.id.tv_title);
                textView.getPaint().setFakeBoldText(false);
                textView.setTextColor(getResources().getColor(R.color.public_color_000000));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Cleared before filling, so the list holds exactly three titles even if this method runs
        // again.
        mListFragments.clear();
        mListFragments.add("日报");
        mListFragments.add("周报");
        mListFragments.add("月报");
        mBinding.tbReport.setTabMode(TabLayout.MODE_FIXED);

        for (int i = 0; i < mListFragments.size(); ++i) {
            TabLayout.Tab tab = mBinding.tbReport.newTab();
            View tabView = View.inflate(getContext(), R.layout.public_tab_item, null);
            TextView tvTitle = tabView.findViewById(R.id.tv_title);
            RelativeLayout rlItem = tabView.findViewById(R.id.rl_ll);
            // Zeroes the padding of both the tab layout's wrapper and its title before the custom
            // view is attached.
            rlItem.setPadding(0, 0, 0, 0);
            tvTitle.setPadding(0, 0, 0, 0);
            tvTitle.setText(mListFragments.get(i));
            tab.setCustomView(tabView);

            // Only the first tab is added as selected, which makes daily the starting tab.
            if (i == 0) {
                mBinding.tbReport.addTab(tab ,true);
            } else {
                mBinding.tbReport.addTab(tab);
            }
        }
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_report;
    }

    @Override
    public int onBindVariableId() {
        return com.tencent.zx.msg.BR.viewModel;
    }

    @Override
    public Class onBindViewModel() {
        return ReportVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    /**
     * The click goes to DoubleClickAspect rather than straight to performClick; the aspect
     * receives the closure, and the body runs only if it proceeds through it.
     */
    @Override
    public void onClick(View v) {
        try {
            JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, v);
            DoubleClickAspect aspect = DoubleClickAspect.aspectOf();
            Object[] args = new Object[]{this, v, clickJoinPoint};
            aspect.onClickListener(new ReportActivity$ClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable is passed up unchanged, without onClick declaring it.
            throw rethrow(throwable);
        }
    }

    public static final void performClick(ReportActivity activity, View v, JoinPoint joinPoint) {
        switch (v.getId()) {

        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
