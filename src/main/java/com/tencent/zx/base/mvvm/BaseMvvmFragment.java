/*
 * Base fragment that inflates its content layout through data binding into the stub container and
 * binds it to a view model. initConentView may run more than once. Each run builds a new binding,
 * but the view model and all observers are created only on the first run, while mViewModel is
 * still null.
 */
package com.tencent.zx.base.mvvm;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;

/**
 * 数据绑定的Fragment基类：绑定内容布局，创建ViewModel并观察其界面状态事件
 */
public abstract class BaseMvvmFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseFragment {
    public V mBinding;
    public VM mViewModel;

    /**
     * 内容布局通过数据绑定加载；ViewModel与观察者只在第一次创建
     */
    @Override
    public void initConentView(ViewGroup viewStubContent) {
        // attachToParent is true, so the layout is added to viewStubContent; mBinding is replaced
        // on every call.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), onBindLayout(), viewStubContent, true);
        boolean first = mViewModel == null;
        if (first) {
            mViewModel = createViewModel();
        }
        // On a repeat call only the fresh binding is wired to the existing view model.
        mBinding.setVariable(onBindVariableId(), mViewModel);
        mBinding.setLifecycleOwner(this);
        // Guarded so a later call does not add a second set of observers, which would run each
        // show method twice per event.
        if (first) {
            initBaseViewObservable();
            initViewObservable();
        }
    }

    public VM createViewModel() {
        // Scoped to this fragment, so the provider returns the same instance as long as the
        // fragment's ViewModelStore is kept.
        return new ViewModelProvider(this, onBindViewModelFactory()).get(onBindViewModel());
    }

    /**
     * 观察ViewModel的界面状态事件
     */
    public void initBaseViewObservable() {
        mViewModel.getUC().getShowInitLoadViewEvent().observe(this, show -> showInitLoadView(show));
        mViewModel.getUC().getShowTransLoadingViewEvent().observe(this, show -> showTransLoadingView(show));
        mViewModel.getUC().getShowNoDataViewEvent().observe(this, show -> showNoDataView(show));
        mViewModel.getUC().getShowNetWorkErrViewEvent().observe(this, show -> showNetWorkErrView(show));
        mViewModel.getUC().getShowUnauthorizedViewEvent().observe(this, show -> showNoPermissionView(show));
        mViewModel.getUC().getShowSystemErrViewEvent().observe(this, show -> showSystemErrorView(show));
        mViewModel.getUC().getShowContentViewEvent().observe(this, show -> showContentView(show));
        mViewModel.getUC().getShowDataDeleteEvent().observe(this, show -> showDataDelete(show));
        mViewModel.getUC().getFinishActivityEvent().observe(this, o -> finishActivity());
    }

    public abstract void initViewObservable();

    public abstract int onBindVariableId();

    public abstract Class<VM> onBindViewModel();

    public abstract ViewModelProvider.Factory onBindViewModelFactory();
}
