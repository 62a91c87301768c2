/*
 * Lets the user write a reading reflection with a title and content, either as a new one or, when
 * isEdit comes from the launch intent, as an edit of the one identified by mCbid. initView fills
 * the fields in edit mode and shows the delete button only then. It also attaches the commit and
 * delete listeners and a live character counter. Commit validation and the create or modify call
 * live in AddReflectionActivity$1. Delete goes through a confirmation dialog built by initDialog
 * and ends in the view model's delete call.
 */
package com.tencent.zx.academy.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.databinding.ActivityAddReflectionBinding;
import com.tencent.zx.academy.mvvm.factory.AcademyViewModelFactory;
import com.tencent.zx.academy.mvvm.viewmodel.AddReflectionVM;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.util.AndroidBug5497Workaround;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.res.view.dialog.CommonDialog;

import androidx.lifecycle.ViewModelProvider;

public class AddReflectionActivity extends BaseMvvmActivity<ActivityAddReflectionBinding, AddReflectionVM> {

    public CommonDialog splashDialog;

    /**
     * These fields are public so the ARouter injector can write them and the listener classes can
     * read them.
     */
    public boolean isEdit;
    public String title;
    public String content;
    public String mCbid;


    @Override
    public int onBindLayout() {
        return R.layout.activity_add_reflection;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<AddReflectionVM> onBindViewModel() {
        return AddReflectionVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AcademyViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initToolbar(CustomToolbar customToolbar) {
        super.initToolbar(customToolbar);
        customToolbar.setContent(getString(R.string.academy_title_add_reflection)).setSeparateVisible(true);
    }

    @Override
    public boolean isSoftInputModeToAdjustPan() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        AndroidBug5497Workaround.assistActivity(this);
        mBinding.rtvDelete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        mBinding.rtvCommit.setText(getString(isEdit ? R.string.academy_confirm_add : R.string.academy_add));
        if (isEdit) {
            mBinding.etTitle.setText(title);
            mBinding.retContent.setText(content);
            // The counter starts from the existing content length, or 0 when content is null or
            // empty. The watcher below then rewrites it as length over 1200, so 37 characters
            // shows "37/1200".
            mBinding.tvReflectionSize.setText((!TextUtils.isEmpty(content) ? content.length() : 0) + getString(R.string.academy_edit_total));
        }
        mBinding.rtvCommit.setOnClickListener(new AddReflectionActivity$1(this));
        mBinding.rtvDelete.setOnClickListener(new AddReflectionActivity$2(this));
        mBinding.retContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                KLog.d(TAG,"afterTextChanged Editable="+s.toString());
                mBinding.tvReflectionSize.setText(s.toString().length() + "/1200");
            }
        });

    }

    @Override
    public void initViewObservable() {
    }

    final void initDialog() {
        // Each delete tap builds a fresh dialog that replaces splashDialog; cancel dismisses it
        // and confirm calls deleteReflection.
        splashDialog = new CommonDialog(this, getString(R.string.academy_tip), getString(R.string.academy_confrim_delete_reflection)
                , getString(R.string.academy_cancel), getString(R.string.academy_confirm), false, view -> dismissDialog(view), view -> deleteReflection(view));
        splashDialog.isDestroyOnDismiss(false);
        splashDialog.show();
    }

    private void dismissDialog(View view) {
        splashDialog.dismiss();
    }

    private void deleteReflection(View view) {
        // Deletion is requested only in edit mode, which matches the delete button's visibility
        // set in initView.
        if (isEdit) {
            mViewModel.deleteReadBookThought(mCbid);
        }
    }
}
