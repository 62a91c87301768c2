/*
 * Lets the user change how many people joined an offline reading activity for one report, then
 * submit it. The report id and starting count arrive as intent extras. initView fills the input,
 * leaving it empty when the count is 0, and enables the confirm button only while the input has
 * text. Submitting stores the sent text and asks the view model to modify the report. The result
 * comes back through mModifyEvent: an empty value means failure, while any other value posts an
 * event with the submitted count and closes the screen.
 */
package com.tencent.zx.me.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.tencent.zx.api.event.BaseEvent;
import com.tencent.zx.api.event.EventCode;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.me.BR;
import com.tencent.zx.me.R;
import com.tencent.zx.me.databinding.ActivityJoinOfflineReadBinding;
import com.tencent.zx.me.mvvm.factory.MeViewModelFactory;
import com.tencent.zx.me.mvvm.viewmodel.JoinOfflineReadVM;
import com.tencent.zx.res.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import androidx.lifecycle.ViewModelProvider;

/**
 * 参与的报告页面
 */
public class JoinOfflineReadActivity extends BaseMvvmActivity<ActivityJoinOfflineReadBinding, JoinOfflineReadVM> {

    /**
     * Public so the extras injector can assign it from the "id" extra.
     */
    public String mReportId;
    /**
     * Filled from the "joinCount" extra; 0 is treated as no count yet.
     */
    public int mJoinCount;
    /**
     * The text of the most recent submission, read by onModifyResult on success; it is null until
     * the first submit.
     */
    private String mSubmittedJoinCount;

    @Override
    public int onBindLayout() {
        return R.layout.activity_join_offline_read;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<JoinOfflineReadVM> onBindViewModel() {
        return JoinOfflineReadVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MeViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setCommonImageStyle().setContent(getString(R.string.me_offline_reading_activities));
    }

    @Override
    public void initView() {
        super.initView();
        // A count of zero shows an empty input with confirm disabled, so the user must type a
        // value first.
        if (mJoinCount == 0) {
            mBinding.etJoinCount.setText("");
            mBinding.rtvConfirm.setEnabled(false);
        } else {
            mBinding.etJoinCount.setText(String.valueOf(mJoinCount));
        }
        mBinding.etJoinCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness is checked here, so any non-empty text enables the confirm
                // button.
                if (TextUtils.isEmpty(s.toString())) {
                    mBinding.rtvConfirm.setEnabled(false);
                } else {
                    mBinding.rtvConfirm.setEnabled(true);
                }
            }
        });
        mBinding.rtvConfirm.setOnClickListener(v -> {
            submitJoinCount(v);
        });
    }

    private void submitJoinCount(View v) {
        // This local variable shadows the mJoinCount field, which submitJoinCount leaves
        // unchanged.
        String mJoinCount = mBinding.etJoinCount.getText().toString();
        // A second check in case of a click on empty text, since the watcher already disables the
        // button for empty input.
        if (TextUtils.isEmpty(mJoinCount)) {
            ToastUtil.showToast(getString(R.string.me_please_input_join_count));
            return;
        }
        // Stored before the request so the success handler reports exactly this text.
        mSubmittedJoinCount = mJoinCount;
        mViewModel.modifyPersonalReadReport(mReportId, mJoinCount);
    }

    @Override
    public void initViewObservable() {
        // The observer is bound to this activity's lifecycle, so results only arrive while the
        // screen is active.
        mViewModel.mModifyEvent.observe(this, this::onModifyResult);
    }

    /**
     * 修改事件
     */
    private void onModifyResult(String updateOk) {
        // A null or empty result is treated as a failed update, and the screen stays open.
        if (TextUtils.isEmpty(updateOk)) {
            ToastUtil.showToast(getString(R.string.me_modify_fault));
        } else {
            //成功
            BaseEvent baseEvent = new BaseEvent(EventCode.MeCode.ME_ALTER_JOIN_ACTIVITY_COUNT);
            // The text sent at submit time is used, so edits made while the request runs do not
            // count. The field takes at most four digits.
            baseEvent.setData(Integer.valueOf(mSubmittedJoinCount));
            // Subscribers receive the event code plus the new count; for example, submitting "12"
            // posts the Integer 12.
            EventBus.getDefault().post(baseEvent);
            ToastUtil.showToast(getString(R.string.me_modify_success));
            finish();
        }
    }
}
