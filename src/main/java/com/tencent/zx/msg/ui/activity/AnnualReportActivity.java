/*
 * Shows the user's yearly reading report. initView first labels the statistics period with the
 * current calendar year and asks the view model to load the report. When the view model's mData
 * LiveData delivers a ReadReportBean, the observer overwrites that year label and fills the minute
 * totals and the count rows. The base MVVM activity gets its layout, binding variable, view model
 * class and factory through the onBind methods.
 */
package com.tencent.zx.msg.ui.activity;

import android.view.View;

import com.tencent.zx.api.dto.message.ReadReportBean;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.util.DateUtil;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.ActivityAnnualReportBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.AnnualReportVM;

import java.util.Calendar;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

public class AnnualReportActivity extends BaseMvvmActivity<ActivityAnnualReportBinding, AnnualReportVM> implements View.OnClickListener{

    private Calendar mCurrentCalendar;

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);

        toolbar.setContent(getResources().getString(R.string.msg_report_title)).setCommonImageStyle();
    }

    @Override
    public void initView() {
        super.initView();

        // Used only to fill the year label before report data arrives.
        mCurrentCalendar = Calendar.getInstance();

        // Placeholder label built from the calendar's four-digit year between the fixed prefix and
        // suffix; the observer replaces it with the report's own created year.
        mBinding.tvTimeRange.setText("统计时间:" + DateUtil.formatDate(mCurrentCalendar.getTime(), DateUtil.FormatType.yyyy) + "年");
        mViewModel.getDescribeReadReports();
    }

    @Override
    public void initViewObservable() {
        mViewModel.mData.observe(this, new Observer<ReadReportBean>() {
            @Override
            public void onChanged(ReadReportBean readReportBean) {
                // Overwrites the placeholder from initView with the year carried by the report.
                mBinding.tvTimeRange.setText("统计时间:" + readReportBean.getCreatedYear() + "年");
                // Prefixing an empty string turns each total into text before it is passed to
                // setText.
                mBinding.txtReadMinute.setText("" + readReportBean.getReadMinute());
                mBinding.txtListenMinute.setText("" + readReportBean.getListenMinute());
                mBinding.txtWatchMinute.setText("" + readReportBean.getWatchMinute());

                // Count rows put the value on the right with a unit suffix appended, so a count of
                // 12 books shows as "12本".
                mBinding.txtReadBookCount.setContentRight(readReportBean.getReadBookCount() + "本");
                mBinding.txtFinishBookCount.setContentRight(readReportBean.getFinishBookCount() + "本");
                mBinding.txtBookCommentCount.setContentRight(readReportBean.getBookCommentCount() + "条");
                mBinding.txtDailyReadMinute.setContentRight(readReportBean.getDailyReadMinute() + "分钟");
            }
        });
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_annual_report;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class onBindViewModel() {
        return AnnualReportVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }
}
