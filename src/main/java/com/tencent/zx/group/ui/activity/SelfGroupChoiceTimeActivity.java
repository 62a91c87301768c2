/*
 * Lets the user pick a start and an end day for a group, then returns both to the caller. initView
 * builds two date pickers that share one allowed range, running from one year back to ten years
 * ahead of now. Choosing a start date writes mStartDate and raises the end picker's minimum to the
 * following day. Choosing an end date writes mEndDate. The confirm button checks that both dates
 * are set and ordered, then finishes with an Intent carrying them.
 */
package com.tencent.zx.group.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.util.AutiSizeUtils;
import com.tencent.zx.base.util.DateUtil;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;
import com.tencent.zx.group.databinding.ActivityChoiceTimeBinding;
import com.tencent.zx.group.mvvm.factory.GroupViewModelFactory;
import com.tencent.zx.group.mvvm.viewmodel.ChoiceTimeVM;
import com.tencent.zx.res.util.ToastUtil;

import java.util.Calendar;
import java.util.Date;

import unnamed.DatePickerBuilder;
import unnamed.DatePickerDialog2;
import androidx.lifecycle.ViewModelProvider;

/**
 * Description: 群组 - 选择起止时间
 */
public class SelfGroupChoiceTimeActivity extends BaseMvvmActivity<ActivityChoiceTimeBinding, ChoiceTimeVM> {
	/**
	 * Text size applied to the title of each time row.
	 */
	private static final int MY_TITTLE_SIZE = 15;
	private static final int TITLE_SIZE = 20;//下拉列表标题
	private static final int CONTENT_SIZE = 18;//下拉列表内容
	/**
	 * Number of years after now that the pickers allow; the range also reaches one year back.
	 */
	private static final int MAX_YEAR = 10;
	/**
	 * Result code passed to setResult on a successful confirm, used instead of RESULT_OK, so the
	 * caller must compare against this value.
	 */
	public static final int DATE_RESULT_CODE = 10001;
	/**
	 * Both fields are null unless set before initView runs; confirmSelection refuses to finish
	 * while either is still null.
	 */
	public Date mStartDate;
	public Date mEndDate;
	//起始
	private DatePickerDialog2 mStartTimePic;
	//结束
	private DatePickerDialog2 mEndTimePic;

	@Override
	public void initToolbar(CustomToolbar toolbar) {
		super.initToolbar(toolbar);
		toolbar.setCommonImageStyle().setContent(getString(R.string.group_choice_time));

	}

	@Override
	public int onBindLayout() {
		return R.layout.activity_choice_time;
	}

	@Override
	public int onBindVariableId() {
		return BR.viewModel;
	}

	@Override
	public Class<ChoiceTimeVM> onBindViewModel() {
		return ChoiceTimeVM.class;
	}

	@Override
	public ViewModelProvider.Factory onBindViewModelFactory() {
		return GroupViewModelFactory.getInstance(BaseApplication.getInstance());
	}

	@Override
	public void initViewObservable() {

	}

	@Override
	public void initView() {
		//适配字体
		AutiSizeUtils.getInstance().getSP( this )
				.spSize( mBinding.cusStartTimeView.getTitle(), MY_TITTLE_SIZE )
				.spSize( mBinding.cusEndTimeView.getTitle(), MY_TITTLE_SIZE );
		Calendar defaultStartDate = Calendar.getInstance();
		Calendar defaultendDate = Calendar.getInstance();
		// Preselects the incoming dates only when both are present; with only one set, the pickers
		// fall back to the defaults of today and tomorrow.
		if (mStartDate != null && mEndDate != null) {
			mBinding.cusStartTimeView.setContent(DateUtil.formatDate(mStartDate, DateUtil.FormatType.yyyyMMdd));
			mBinding.cusEndTimeView.setContent(DateUtil.formatDate(mEndDate, DateUtil.FormatType.yyyyMMdd));
			defaultStartDate.setTime(mStartDate);
			// In the else branch neither field is filled, so the default days only position the
			// pickers and the user must still confirm a choice.
			defaultendDate.setTime(mEndDate);
		} else {
			//默认+1 天
			defaultendDate.add(Calendar.DATE, 1);
		}
		//设置日期选择范围(前一年至十年后)
		Calendar startDate = Calendar.getInstance();
		Calendar endDate = Calendar.getInstance();
		// Both range ends are computed from the current moment: opened in year Y, the range runs
		// from the same day in Y-1 to the same day in Y+10.
		endDate.add(Calendar.YEAR, MAX_YEAR);
		startDate.add(Calendar.YEAR, -1);

		DatePickerBuilder start = new DatePickerBuilder(this, (date, view) -> onStartDateSelected(date, view));
		// The six flags pair in order with the six labels set below (year, month, day, hours,
		// minutes, seconds); only the first three are switched on.
		start.setTypeFlags(new boolean[]{true, true, true, false, false, false})
				.setCancelText(getString(R.string.group_cancel))
				.setSubmitText(getString(R.string.group_confirm))
				.setContentTextSize(CONTENT_SIZE)
				.setTitleSize(TITLE_SIZE)
				.setTitleText(getString(R.string.group_start_time))
				.setContainer(mContentView)
				.setCyclic(false)
				.setCenterLabel(true)
				.setSubmitColor(Color.BLACK)
				.setDividerColor(Color.BLACK)
				.setCancelColor(Color.BLACK)
				.setBgColor(Color.WHITE)
				.setTitleBgColor(Color.WHITE)
				.setSelectedDate(defaultStartDate)
				.setDateRange(startDate, endDate);
		start.setLabels(getString(R.string.group_year), getString(R.string.group_month),
				getString(R.string.group_day), getString(R.string.group_hours),
				getString(R.string.group_minunes), getString(R.string.group_second));
		start.setCancelable(true).setDialog(false).setListener(date -> {
		});
		mStartTimePic = start.build();
		// Built with the same options and range as the start picker; only its title, preselected
		// day and callback differ.
		DatePickerBuilder end = new DatePickerBuilder(this, (date, view) -> updateEndDateView(date, view));
		end.setTypeFlags(new boolean[]{true, true, true, false, false, false})
				.setCancelText(getString(R.string.group_cancel))
				.setSubmitText(getString(R.string.group_confirm))
				.setContentTextSize(CONTENT_SIZE)
				.setTitleSize(TITLE_SIZE)
				.setTitleText(getString(R.string.group_hint_choice_end_time))
				.setContainer(mContentView)
				.setCyclic(false)
				.setCenterLabel(true)
				.setSubmitColor(Color.BLACK)
				.setDividerColor(Color.BLACK)
				.setCancelColor(Color.BLACK)
				.setBgColor(Color.WHITE)
				.setTitleBgColor(Color.WHITE)
				.setSelectedDate(defaultendDate)
				.setDateRange(startDate, endDate);
		end.setLabels(getString(R.string.group_year), getString(R.string.group_month),
				getString(R.string.group_day), getString(R.string.group_hours),
				getString(R.string.group_minunes), getString(R.string.group_second));
		end.setCancelable(true).setDialog(false).setListener(date -> {
		});
		mEndTimePic = end.build();

		//打开起始时间选择
		mBinding.cusStartTimeView.setInputViewClick(v -> openStartTimePicker(v));
		//结束时间选择
		mBinding.cusEndTimeView.setInputViewClick(v -> openEndTimePicker(v));
		// All three click handlers use pickers built above, so they must be attached after both
		// build calls.
		mBinding.tvConfirm.setOnClickListener(v -> confirmSelection(v));
	}

	/**
	 * 更新结束时间UI
	 */
	private void updateEndDateView(Date pickedDate, View view) {
		// Shows the picked day in yyyyMMdd form and records it; the start date is not checked
		// here, and ordering is enforced only on confirm.
		mBinding.cusEndTimeView.setContent(DateUtil.formatDate(pickedDate, DateUtil.FormatType.yyyyMMdd));
		mEndDate = pickedDate;
	}

	/**
	 * 开起始始时间选择
	 */
	private void openStartTimePicker(View view) {
		mStartTimePic.show();
	}

	/**
	 * 开启结束时间选择
	 */
	private void openEndTimePicker(View view) {
		mEndTimePic.show();
	}

	/**
	 * 确认选择
	 */
	private void confirmSelection(View view) {
		// Neither date has a default value, so each must come from a picker callback or be present
		// before initView.
		if (mStartDate == null) {
			ToastUtil.showToast(getString(R.string.group_hint_choice_start_time));
			return;
		}
		if (mEndDate == null) {
			ToastUtil.showToast(getString(R.string.group_hint_choice_end_time));
			return;
		}

		// Rejects only a start strictly later than the end; equal timestamps pass.
		if (mStartDate.getTime() > mEndDate.getTime()) {
			ToastUtil.showToast(getString(R.string.group_hint_time_choice_error));
			return;
		}
		Intent intent = new Intent();
		// Date is Serializable, so these resolve to the Serializable putExtra overload; the caller
		// reads them back under the same keys.
		intent.putExtra("startTime", mStartDate);
		intent.putExtra("endTime", mEndDate);
		setResult(DATE_RESULT_CODE, intent);
		finish();
	}


	/**
	 * 选择起始日期回调
	 */
	private void onStartDateSelected(Date pickedDate, View view) {

		mBinding.cusStartTimeView.setContent(DateUtil.formatDate(pickedDate, DateUtil.FormatType.yyyyMMdd));
		// A previously chosen mEndDate is kept even if it is now earlier than this start;
		// confirmSelection catches that case.
		mStartDate = pickedDate;

		//选择开始时间后,结束时间选择器的最小日期设为次日
		Calendar min = Calendar.getInstance();
		min.setTime(mStartDate);
		// Example: picking day D as the start makes D+1 the earliest selectable end day from then
		// on.
		min.add(Calendar.DATE, 1);
		mEndTimePic.setMinDate(min);
	}

}
