/*
 * Lets the user write a notice for the group in groupId, choose with a check box whether it is
 * synced, and submit it through the view model. initData gives the group id to the view model.
 * initView seeds and tracks the sync flag and wires the add button. The success observer closes
 * the screen and posts EventBus notifications.
 */
package com.tencent.zx.msg.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.tencent.zx.api.event.BaseEvent;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.util.AndroidBug5497Workaround;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.ActivityAddGroupNoticeBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.AddGroupNoticeVM;
import com.tencent.zx.res.util.ToastUtil;

import com.tencent.zx.msg.BR;
import org.greenrobot.eventbus.EventBus;
import androidx.lifecycle.ViewModelProvider;

public class AddGroupNoticeActivity extends BaseMvvmActivity<ActivityAddGroupNoticeBinding, AddGroupNoticeVM> {
    /**
     * Values stored in the view model's mSync: 1 when the check box is ticked and 0 otherwise.
     */
    private static final int SYNC_NOTICE = 1;
    private static final int NOT_SYN_NOTICE = 0;

    public String groupId;

    /**
     * Time of the last accepted add tap. It starts at 0, so the first tap always passes the
     * debounce.
     */
    private long mLastTime = 0L;
    private static final int MIN_CLICK_DELAY_TIME = 1000;

    @Override
    public boolean isSoftInputModeToAdjustPan() {
        return false;
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_add_group_notice;
    }

    @Override
    public void initToolbar(CustomToolbar mToolBar) {
        super.initToolbar(mToolBar);
        mToolBar.setContent(getResources().getString(R.string.msg_group_notice_add_title)).setBackVisible(true);
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class onBindViewModel() {
        return AddGroupNoticeVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initData() {
        mViewModel.mGroupId.set(groupId);
    }

    @Override
    public void initView() {
        AndroidBug5497Workaround.assistActivity(this);
        // Seeds mSync from the check box's initial state, because the listener only fires on later
        // changes.
        mViewModel.mSync.set(mBinding.cbIsSync.isChecked() ? SYNC_NOTICE : NOT_SYN_NOTICE);
        mBinding.cbIsSync.setOnCheckedChangeListener((buttonView, isChecked) -> onSyncCheckedChanged(buttonView, isChecked));
        mBinding.rtvAdd.setOnClickListener(this::submitNotice);
    }

    @Override
    public void initViewObservable() {
        mViewModel.mIsSuccess.observe(this, this::handleAddResult);
    }

    private void handleAddResult(Boolean succes) {
        // Only a true result acts; false leaves the screen open with no message. The event with
        // code 5004 carries the current time as a string. The extra refresh string is posted only
        // when sync was ticked.
        if (succes) {
            ToastUtil.showToast(R.string.msg_notice_add_success);
            finish();
            EventBus.getDefault().post(new BaseEvent<>(5004,
                    String.valueOf(System.currentTimeMillis())));
            if (mBinding.cbIsSync.isChecked()) {
                EventBus.getDefault().post("refresh_book_group_notice_record");
            }
        }
    }

    private void onSyncCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mViewModel.mSync.set(isChecked ? SYNC_NOTICE : NOT_SYN_NOTICE);
    }

    private void submitNotice(View view) {
        long curTime = System.currentTimeMillis();
        // A tap 1000 ms or less after the last accepted one is ignored: of taps at 5000 and 5800
        // ms only the first counts, and a tap at 6001 ms passes. A tap with empty content still
        // resets the timer.
        if (curTime - mLastTime > MIN_CLICK_DELAY_TIME) {
            mLastTime = curTime;
        } else {
            return;
        }
        String content = mBinding.etContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(R.string.msg_please_input_notice_content);
            return;
        }
        // The content is stored on the view model before createGroupNotice is called.
        mViewModel.mContent.set(content);
        mViewModel.createGroupNotice();
    }
}
