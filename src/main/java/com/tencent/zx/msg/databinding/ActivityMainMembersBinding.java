/*
 * Declares the binding for the activity_main_members layout. Public final fields give direct
 * access to its six views, and mViewModel holds the MainMembersVM. Static inflate and bind methods
 * build an instance either from a LayoutInflater or from an already inflated view. Each factory
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_main_members. setViewModel is left to the concrete subclass, which decides
 * what a new view model triggers.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.base.view.SearchView;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.MainMembersVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityMainMembersBinding extends ViewDataBinding {
  @NonNull
  public final View line;

  @NonNull
  public final View noData;

  @NonNull
  public final View noSearchData;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SearchView retReferInfoList;

  @NonNull
  public final RecyclerView rlvMembersLayout;

  /**
   * Null until setViewModel runs; getViewModel returns it unchanged.
   */
  public MainMembersVM mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register.
   * Each view argument is assigned once to its final field, so callers must pass the views in
   * parameter order.
   */
  public ActivityMainMembersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View line, View noData, View noSearchData, SmartRefreshLayout refreshLayout,
      SearchView retReferInfoList, RecyclerView rlvMembersLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.noData = noData;
    this.noSearchData = noSearchData;
    this.refreshLayout = refreshLayout;
    this.retReferInfoList = retReferInfoList;
    this.rlvMembersLayout = rlvMembersLayout;
  }

  /**
   * The subclass stores the model here and chooses which flags and rebind it triggers.
   */
  public abstract void setViewModel(@Nullable MainMembersVM viewModel);

  @Nullable
  public MainMembersVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMainMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use the shared one from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root; a null root with false gives a
    // detached view tree.
    return ViewDataBinding.<ActivityMainMembersBinding>inflateInternal(inflater, R.layout.activity_main_members, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the three-argument form with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainMembersBinding>inflateInternal(inflater, R.layout.activity_main_members, null, false, component);
  }

  @NonNull
  public static ActivityMainMembersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainMembersBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for view as the root of activity_main_members and casts it to this
    // type.
    return (ActivityMainMembersBinding) ViewDataBinding.bind(component, view, R.layout.activity_main_members);
  }
}
