/*
 * Gives typed access to the fragment_academy_notices_search layout, which holds a
 * SmartRefreshLayout around a search RecyclerView, and to the AcademyNoticesSearchVM bound to it.
 * Every inflate and bind factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with this layout's id and casts the result to this type. The overloads without a component use
 * DataBindingUtil's default one. The concrete subclass supplies setViewModel and the rebinding
 * that follows it.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.AcademyNoticesSearchVM;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentAcademyNoticesSearchBinding extends ViewDataBinding {
  public final RecyclerView rvSearch;

  public final SmartRefreshLayout srlList;

  /**
   * Last model given to setViewModel; null until one is set, and getViewModel returns it
   * unchanged.
   */
  public AcademyNoticesSearchVM mViewModel;

  public FragmentAcademyNoticesSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvSearch, SmartRefreshLayout srlList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSearch = rvSearch;
    this.srlList = srlList;
  }

  public static FragmentAcademyNoticesSearchBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAcademyNoticesSearchBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return (FragmentAcademyNoticesSearchBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_academy_notices_search, null, false, bindingComponent);
  }

  public static FragmentAcademyNoticesSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAcademyNoticesSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (FragmentAcademyNoticesSearchBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_academy_notices_search, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentAcademyNoticesSearchBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAcademyNoticesSearchBinding bind(View view,
      Object bindingComponent) {
    return (FragmentAcademyNoticesSearchBinding) ViewDataBinding.bind(bindingComponent, view,
        R.layout.fragment_academy_notices_search);
  }

  public AcademyNoticesSearchVM getViewModel() {
    return mViewModel;
  }

  /**
   * The subclass stores the model here and schedules the views to be refreshed from it.
   */
  public abstract void setViewModel(AcademyNoticesSearchVM viewModel);
}
