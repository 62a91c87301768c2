/*
 * Base activity that binds the already-inflated page layout to a data-binding object. It creates
 * the view model through the subclass's factory and class, and connects the view model's UI-state
 * events to the base show methods. The whole setup runs inside initContentView, after the
 * superclass has placed the page. Subclasses provide the binding variable id, the view model class
 * and factory, and their own observers in initViewObservable.
 */
package com.tencent.zx.base.mvvm;

import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;

/**
 * 数据绑定的Activity基类：绑定页面布局，创建ViewModel并观察其界面状态事件
 */
public abstract class BaseMvvmActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseActivity {
    public V mBinding;
    public VM mViewModel;

    /**
     * 页面布局放入内容容器后，绑定布局并创建ViewModel
     */
    @Override
    public void initContentView() {
        // Must run first: the binding is taken from the page the superclass has just placed in the
        // content container.
        super.initContentView();
        initViewDataBinding();
        initBaseViewObservable();
        // Observers are registered after initViewDataBinding because they read mViewModel.
        initViewObservable();
    }

    private void initViewDataBinding() {
        // initContentView moved the android.R.id.content id onto the container holding the page.
        ViewGroup content = findViewById(android.R.id.content);
        mBinding = DataBindingUtil.bind(content.getChildAt(0));
        mViewModel = createViewModel();
        mBinding.setVariable(onBindVariableId(), mViewModel);
        // Lets LiveData used in layout expressions refresh the views while the activity is active.
        mBinding.setLifecycleOwner(this);
    }

    public VM createViewModel() {
        // A ViewModelProvider scoped to this activity hands back the same instance when the
        // activity is recreated, for example after rotation.
        return new ViewModelProvider(this, onBindViewModelFactory()).get(onBindViewModel());
    }

    /**
     * 观察ViewModel的界面状态事件
     */
    public void initBaseViewObservable() {
        // Each observer uses the activity as owner, so it stops receiving events once the activity
        // is destroyed.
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

    /**
     * Empty defaults, so subclasses override only what they use.
     */
    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    public abstract void initViewObservable();

    public abstract int onBindVariableId();

    public abstract Class<VM> onBindViewModel();

    public abstract ViewModelProvider.Factory onBindViewModelFactory();
}
