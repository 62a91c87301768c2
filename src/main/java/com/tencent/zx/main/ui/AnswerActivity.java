/*
 * Screen that shows an answer for reading. It sets the toolbar title and binds the layout, the
 * view model variable and the view model class built by the shared factory. It watches no
 * LiveData.
 */
package com.tencent.zx.main.ui;

import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;
import com.tencent.zx.main.databinding.ActivityAnswerBinding;
import com.tencent.zx.main.mvvm.factory.MainViewModelFactory;
import com.tencent.zx.main.mvvm.viewmodel.AnswerVM;

import androidx.lifecycle.ViewModelProvider;

public class AnswerActivity extends BaseMvvmActivity<ActivityAnswerBinding,AnswerVM> {
    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setContent(getString(R.string.main_reading_answer)).setCommonImageStyle();
    }


    @Override
    public void initViewObservable() {

    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_answer;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<AnswerVM> onBindViewModel() {
        return AnswerVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MainViewModelFactory.getInstance(BaseApplication.getInstance());
    }
}
