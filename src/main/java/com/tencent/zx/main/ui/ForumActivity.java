/*
 * Reading-forum screen that sets the toolbar title and binds ForumVM through the shared factory;
 * at start it fetches the user's profile only when no identity category is stored.
 */
package com.tencent.zx.main.ui;

import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;
import com.tencent.zx.main.databinding.ActivityForumBinding;
import com.tencent.zx.main.mvvm.factory.MainViewModelFactory;
import com.tencent.zx.main.mvvm.viewmodel.ForumVM;

import androidx.lifecycle.ViewModelProvider;

/**
 * @desc 读书论坛
 */
public class ForumActivity extends BaseMvvmActivity<ActivityForumBinding, ForumVM> {

    @Override
    public void initData() {
        super.initData();
        // A stored value of -1 (also the default when missing) means no category yet, so the
        // profile is fetched.
        int category = (int) SPUtils.get(BaseApplication.getInstance(), "identity_category_type", -1);
        if (category == -1) {
            mViewModel.getPersonInfo();
        }
    }

    @Override
    public void initToolbar(CustomToolbar customToolbar) {
        super.initToolbar(customToolbar);
        customToolbar.setContent(getString(R.string.main_reading_forum)).setCommonImageStyle();
    }

    /**
     * Observes nothing.
     */
    @Override
    public void initViewObservable() {

    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_forum;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<ForumVM> onBindViewModel() {
        return ForumVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MainViewModelFactory.getInstance(BaseApplication.getInstance());
    }
}
