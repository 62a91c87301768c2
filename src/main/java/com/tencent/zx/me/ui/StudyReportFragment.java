/*
 * Shows a personal yearly reading report and lets the user pick which year to view, starting from
 * START_YEAR. initData labels the current year, builds the year picker and requests that year's
 * report. The view model's LiveData then drives showReport, which stores the bean in
 * mPersonalReadReportBean and fills each row through setLayoutData. Picking a year requests the
 * report again through onYearSelected. Row clicks and event-bus updates read and modify the stored
 * bean, so they depend on showReport having received a non-null report first.
 */
package com.tencent.zx.me.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.zx.api.dto.me.PersonalReadReportBean;
import com.tencent.zx.api.event.BaseEvent;
import com.tencent.zx.api.event.EventCode;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmFragment;
import com.tencent.zx.base.view.CustomLayout;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.me.BR;
import com.tencent.zx.me.R;
import com.tencent.zx.me.databinding.FragmentStudyReportBinding;
import com.tencent.zx.me.mvvm.factory.MeViewModelFactory;
import com.tencent.zx.me.mvvm.viewmodel.StudyReportVM;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.core.content.ContextCompat;
import unnamed.DatePickerBuilder;
import unnamed.DatePickerDialog2;
import com.alibaba.android.arouter.facade.Postcard;
import org.greenrobot.eventbus.Subscribe;
import androidx.lifecycle.ViewModelProvider;

public class StudyReportFragment extends BaseMvvmFragment<FragmentStudyReportBinding, StudyReportVM> {

    /**
     * Float format for hour rows: a value of 1.5f renders as "1.50小时" under Locale.CHINA.
     */
    private static final String HOUR_UNIT_FORMAT = "%.2f小时";
    private static final String NUMBER_UNIT_FORMAT = "%d个";
    private static final String COUNT_UNIT_FORMAT = "%d条";
    private static final String YEAR_UNIT_FORMAT = "%d年";
    private static final String SPACE_UNIT_FORMAT = "%d.";
    private static final String SPLIT = "#";
    private static final String TIMES_UNIT_FORMAT = "%d次";
    /**
     * Earliest selectable year; both the picker range and the initial year are clamped to it.
     */
    private static final int START_YEAR = 2022;
    private static final String PIECE_UNIT_FORMAT = "%d本";

    private static final int OFFLINE_READING_ACTIVITIES = 1;
    private static final int OTHER_READ_WAYS = 0;

    /**
     * Last non-null report shown. A null report from the view model hides the content but leaves
     * this field holding the previous value.
     */
    private PersonalReadReportBean mPersonalReadReportBean;
    /**
     * Year picker built once in initPickView and shown on each tap of the annual report row.
     */
    private DatePickerDialog2 mPvTime;
    private ViewGroup mContentView;
    private int mInputType;

    @Override
    public void initData() {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Clamping keeps the picker range from START_YEAR up to this year non-empty even when the
        // device clock reports an earlier year. In that case START_YEAR is both shown and
        // requested.
        if (currentYear < START_YEAR) {
            currentYear = START_YEAR;
        }
        mBinding.clAnnualReport.setContentRight(String.format(Locale.CHINA, YEAR_UNIT_FORMAT, currentYear));
        initPickView(currentYear);
        mViewModel.getPersonalReadReport(String.valueOf(currentYear));
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        toolbar.setContent(getResources().getString(R.string.me_person_read_report)).setCommonImageStyle();
    }

    @Override
    public void initView(View view) {
        // These handlers read mPersonalReadReportBean at click time, so they need a report to have
        // been shown first.
        mBinding.clOfflineReadingActivities.layoutListener(v -> openOfflineReadActivity(v));
        mBinding.clOtherReadWays.layoutListener(v -> openRecommendBookActivity(v));
        mBinding.clAnnualReport.layoutListener(v -> showPickView(v));
    }

    @Override
    public void initViewObservable() {
        // Each value the view model posts, including null, goes through showReport.
        mViewModel.mPersonalReadReportBean.observe(this, personalReadReportBean -> showReport(personalReadReportBean));
    }

    /**
     * Called by the picker on submit; only the year of the chosen date is used.
     */
    private void onYearSelected(Date date, View v) {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        calendar.setTime(date);
        int selectedYear = calendar.get(Calendar.YEAR);
        // The separator and the update-time tip appear only when the selected year equals the
        // device's current year; any other year hides both.
        if (currentYear == selectedYear) {
            mBinding.clAnnualReport.setSeparateVisible(true);
            mBinding.tvUpdateTimeTips.setVisibility(View.VISIBLE);
        } else {
            mBinding.clAnnualReport.setSeparateVisible(false);
            mBinding.tvUpdateTimeTips.setVisibility(View.GONE);
        }
        mBinding.clAnnualReport.setContentRight(String.format(Locale.CHINA, YEAR_UNIT_FORMAT, selectedYear));
        mViewModel.getPersonalReadReport(String.valueOf(selectedYear));
    }

    /**
     * Passes the stored report's bizId and readActivityCount; onEvent keeps that count current
     * after ME_ALTER_JOIN_ACTIVITY_COUNT events.
     */
    private void openOfflineReadActivity(final View v) {
        Postcard postcard = ARouter.getInstance().build("/me/JoinOfflineReadActivity");
        postcard.withString("id", mPersonalReadReportBean.getBizId());
        postcard.withInt("joinCount", mPersonalReadReportBean.getReadActivityCount());
        postcard.navigation();
    }

    /**
     * Opens the book chooser with a cap of 999 books and an empty starting selection, tied to the
     * report's bizId.
     */
    private void openRecommendBookActivity(final View v) {
        Postcard postcard = ARouter.getInstance().build("/group/RecomentBookActivity");
        postcard.withInt("maxBookCount", 999);
        postcard.withParcelableArrayList("oldeRecommendBook", new ArrayList<>());
        postcard.withString("id", mPersonalReadReportBean.getBizId());
        postcard.withString("title", getString(R.string.me_editext_books));
        postcard.navigation();
    }

    private void showPickView(final View v) {
        mPvTime.show();
    }

    /**
     * The detail screen's title is copied from the row's current content text. The bean passed in
     * is the one captured when showReport attached the listener.
     */
    private void openReadingBooksDetail(PersonalReadReportBean mPersonalReadReportBean, final View v) {
        Postcard postcard = ARouter.getInstance().build("/me/ReadReportDetailActivity");
        postcard.withString("title", mBinding.clReadingBooks.getContent().getText().toString());
        postcard.withString("bookName", mPersonalReadReportBean.getBookNames());
        postcard.navigation();
    }

    private void openGroupDetail(PersonalReadReportBean mPersonalReadReportBean, final View v) {
        Postcard postcard = ARouter.getInstance().build("/me/ReadReportDetailActivity");
        postcard.withString("title", mBinding.clReadingGroupHostNumbers.getContent().getText().toString());
        postcard.withString("groupName", mPersonalReadReportBean.getGroupNames());
        postcard.navigation();
    }

    /**
     * A null report hides the whole content block and returns early, keeping the previous bean and
     * row values.
     */
    private void showReport(PersonalReadReportBean personalReadReportBean) {
        if (personalReadReportBean == null) {
            mBinding.llReportContent.setVisibility(View.GONE);
            return;
        }
        mPersonalReadReportBean = personalReadReportBean;
        mBinding.llReportContent.setVisibility(View.VISIBLE);

        // Each metric row is hidden when its value is zero and otherwise shows the formatted
        // value. The overload is chosen by the getter's type, so the unit format must match it: %d
        // for int, %.2f for float.
        setLayoutData(mBinding.clReadingBooks, personalReadReportBean.getReadCount(), PIECE_UNIT_FORMAT);
        setLayoutData(mBinding.clReadingTime, personalReadReportBean.getReadTime(), HOUR_UNIT_FORMAT);
        setLayoutData(mBinding.clListeningTime, personalReadReportBean.getListenBookTime(), HOUR_UNIT_FORMAT);
        setLayoutData(mBinding.clVideoViewingDuration, personalReadReportBean.getVideoTime(), HOUR_UNIT_FORMAT);
        setLayoutData(mBinding.clReadingNotes, personalReadReportBean.getCommentCount(), COUNT_UNIT_FORMAT);
        // The reading-books row is always made clickable, capturing this report, so a later report
        // replaces the listener.
        mBinding.clReadingBooks.layoutListener(v -> openReadingBooksDetail(personalReadReportBean, v));
        // The reading section is hidden as a whole only when all five of its metrics are zero,
        // which are the same values whose rows setLayoutData hides one by one.
        if (personalReadReportBean.getReadCount() == 0 && personalReadReportBean.getReadTime() == 0 &&
                personalReadReportBean.getListenBookTime() == 0 && personalReadReportBean.getVideoTime() == 0 &&
                personalReadReportBean.getCommentCount() == 0) {
            mBinding.rllRead.setVisibility(View.GONE);
        } else {
            mBinding.rllRead.setVisibility(View.VISIBLE);
        }
        // Nationwide and local group counts are summed into one row, so 2 and 3 show as "5个". The
        // row hides only when the sum is zero.
        setLayoutData(mBinding.clReportNativeGroup, personalReadReportBean.getNationwideGroupCount() + personalReadReportBean.getLocalGroupCount(), NUMBER_UNIT_FORMAT);
        setLayoutData(mBinding.clSpeakNumbers, personalReadReportBean.getSpeakCount(), COUNT_UNIT_FORMAT);
        setLayoutData(mBinding.clBrowseNumbers, personalReadReportBean.getViewCount(), COUNT_UNIT_FORMAT);
        setLayoutData(mBinding.clReadingGroupHostNumbers, personalReadReportBean.getGroupManagerCount(), TIMES_UNIT_FORMAT);
        // Unlike the other metric rows, this row and the other-read-ways row are never hidden on
        // zero. They show the 'not input' text in a different colour instead, and keep the click
        // listeners set in initView.
        if (personalReadReportBean.getReadActivityCount() != 0) {
            mBinding.clOfflineReadingActivities.setContentRightColor(ContextCompat.getColor(getContext(), R.color.public_color_000000_alpha_60));
            setLayoutData(mBinding.clOfflineReadingActivities, personalReadReportBean.getReadActivityCount(), TIMES_UNIT_FORMAT);
        } else {
            mBinding.clOfflineReadingActivities.setContentRightColor(ContextCompat.getColor(getContext(), R.color.bookclub_textreb));
            mBinding.clOfflineReadingActivities.setContentRight(getString(R.string.me_not_input));
        }
        if (personalReadReportBean.getOtherReadCount() == 0) {
            mBinding.clOtherReadWays.setContentRightColor(ContextCompat.getColor(getContext(), R.color.bookclub_textreb));
            mBinding.clOtherReadWays.setContentRight(getString(R.string.me_not_input));
        } else {
            mBinding.clOtherReadWays.setContentRightColor(ContextCompat.getColor(getContext(), R.color.public_color_000000_alpha_60));
            setLayoutData(mBinding.clOtherReadWays, personalReadReportBean.getOtherReadCount(), PIECE_UNIT_FORMAT);
        }
        // The chat section hides only when all five group-related counts are zero.
        if (personalReadReportBean.getNationwideGroupCount() == 0 && personalReadReportBean.getLocalGroupCount() == 0
                && personalReadReportBean.getSpeakCount() == 0 && personalReadReportBean.getViewCount() == 0 &&
                personalReadReportBean.getGroupManagerCount() == 0) {
            mBinding.rllChat.setVisibility(View.GONE);
        } else {
            mBinding.rllChat.setVisibility(View.VISIBLE);
        }
        // With no group names, the host-count row loses its click handler and arrow, so it opens
        // the detail screen only when there are names to list.
        if (TextUtils.isEmpty(personalReadReportBean.getGroupNames())) {
            mBinding.clReadingGroupHostNumbers.setOnClickListener(null);
            mBinding.clReadingGroupHostNumbers.setArrowVisible(false);
        } else {
            mBinding.clReadingGroupHostNumbers.setOnClickListener(v -> openGroupDetail(personalReadReportBean, v));
            mBinding.clReadingGroupHostNumbers.setArrowVisible(true);
        }
    }

    /**
     * Event-bus handler run on the main thread. Both branches write into mPersonalReadReportBean,
     * so they require a report to have been shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public <T> void onEvent(BaseEvent<T> event) {
        if (event.getCode() == EventCode.MeCode.ME_ALTER_JOIN_ACTIVITY_COUNT) {
            // The event data must be an Integer. Zero switches the row to the 'not input' text as
            // showReport does; any other value becomes the new count, so 3 shows as "3次".
            if (((Integer) event.getData()).intValue() == 0) {
                mBinding.clOfflineReadingActivities.setContentRightColor(ContextCompat.getColor(getContext(), R.color.bookclub_textreb));
                mPersonalReadReportBean.setReadActivityCount(0);
                mBinding.clOfflineReadingActivities.setContentRight(getString(R.string.me_not_input));
            } else {
                mBinding.clOfflineReadingActivities.setContentRightColor(ContextCompat.getColor(getContext(), R.color.public_color_000000_alpha_60));
                mPersonalReadReportBean.setReadActivityCount((Integer) event.getData());
                setLayoutData(mBinding.clOfflineReadingActivities, ((Integer) event.getData()).intValue(), TIMES_UNIT_FORMAT);
            }
        } else if (event.getCode() == EventCode.GroupCode.GROUP_RECOMMEND_BOOK) {
            // Only the size of the received list matters: it becomes otherReadCount, and an empty
            // list restores the 'not input' text.
            List recommendBookBeanList = (List) event.getData();
            if (recommendBookBeanList.size() == 0) {
                mBinding.clOtherReadWays.setContentRightColor(ContextCompat.getColor(getContext(), R.color.bookclub_textreb));
                mPersonalReadReportBean.setOtherReadCount(0);
                mBinding.clOtherReadWays.setContentRight(getString(R.string.me_not_input));
            } else {
                mBinding.clOtherReadWays.setContentRightColor(ContextCompat.getColor(getContext(), R.color.public_color_000000_alpha_60));
                mPersonalReadReportBean.setOtherReadCount(recommendBookBeanList.size());
                setLayoutData(mBinding.clOtherReadWays, recommendBookBeanList.size(), PIECE_UNIT_FORMAT);
            }
        }
    }

    @Override
    public int onBindLayout() {
        return R.layout.fragment_study_report;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<StudyReportVM> onBindViewModel() {
        return StudyReportVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MeViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    /**
     * Shared row writer for integer metrics. A null row or format is ignored, zero hides the row,
     * and any other value shows it with the format applied under Locale.CHINA.
     */
    private void setLayoutData(CustomLayout customLayout, int data, String format) {
        if (customLayout == null || format == null) {
            return;
        }
        if (data == 0) {
            customLayout.setVisibility(View.GONE);
        } else {
            customLayout.setVisibility(View.VISIBLE);
            customLayout.setContentRight(String.format(Locale.CHINA, format, data));
        }
    }

    /**
     * Float twin of the int overload. The comparison with 0 is exact, so only 0.0 hides the row,
     * while 0.001f shows as "0.00小时".
     */
    private void setLayoutData(CustomLayout customLayout, float data, String format) {
        if (customLayout == null || format == null) {
            return;
        }
        if (data == 0) {
            customLayout.setVisibility(View.GONE);
        } else {
            customLayout.setVisibility(View.VISIBLE);
            customLayout.setContentRight(String.format(Locale.CHINA, format, data));
        }
    }

    /**
     * Builds the year picker with a range from START_YEAR to the given year and today's date
     * preselected.
     */
    private void initPickView(int year) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.YEAR, START_YEAR);
        Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.YEAR, year);
        DatePickerBuilder builder = new DatePickerBuilder(getContext(), (date, v) -> onYearSelected(date, v));
        builder.setTypeFlags(new boolean[]{true, false, false, false, false, false});
        builder.setCancelText(getString(R.string.public_cancel));
        builder.setSubmitText(getString(R.string.public_ensure));
        builder.setContentTextSize(18);
        builder.setTitleSize(20);
        builder.setTitleText(getString(R.string.me_select_year));
        // mContentView is read here at build time, so setContentView must be called before
        // initData for the picker to use that container.
        builder.setContainer(mContentView);
        builder.setCyclic(false);
        builder.setCenterLabel(false);
        builder.setSubmitColor(Color.BLACK);
        builder.setDividerColor(getContext().getColor(R.color.public_color_2163E0));
        builder.setCancelColor(Color.BLACK);
        builder.setBgColor(Color.WHITE);
        builder.setTitleBgColor(Color.WHITE);
        builder.setSelectedDate(selectedDate);
        // endDate is never before startDate, because initData clamps the year to at least
        // START_YEAR.
        builder.setDateRange(startDate, endDate);
        builder.setLabels("", "", "", "", "", "");
        builder.setCancelable(true);
        builder.setDialog(false);
        mPvTime = builder.build();
    }

    /**
     * Stores the container that initPickView later passes to the picker builder.
     */
    public void setContentView(ViewGroup contentView) {
        mContentView = contentView;
    }

}
