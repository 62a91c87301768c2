/*
 * Base binding type for the group live history screen. It exposes the history list and its refresh
 * layout and holds the history view model. A subclass fills the fields through the constructor and
 * supplies setViewModel. Every static inflate and bind overload resolves to ViewDataBinding for
 * group_live_history_activity, and the non-deprecated ones add the default component.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.GroupLiveHistoryVM;

import androidx.databinding.DataBindingUtil;

public abstract class GroupLiveHistoryActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvGroupLiveHistoryList;

  @NonNull
  public final SmartRefreshLayout srlList;

  @Bindable
  public GroupLiveHistoryVM mViewModel;

  public GroupLiveHistoryActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvGroupLiveHistoryList, SmartRefreshLayout srlList) {
    // _localFieldCount tells the base class how many observable values the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvGroupLiveHistoryList = rvGroupLiveHistoryList;
    this.srlList = srlList;
  }

  public abstract void setViewModel(@Nullable GroupLiveHistoryVM viewModel);

  @Nullable
  public GroupLiveHistoryVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GroupLiveHistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the shared component from DataBindingUtil.getDefaultComponent(). The deprecated overload takes an
    // explicit one instead.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupLiveHistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GroupLiveHistoryActivityBinding>inflateInternal(inflater, R.layout.group_live_history_activity, root, attachToRoot, component);
  }

  @NonNull
  public static GroupLiveHistoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached, and its layout parameters are not resolved
    // against any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupLiveHistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GroupLiveHistoryActivityBinding>inflateInternal(inflater, R.layout.group_live_history_activity, null, false, component);
  }

  @NonNull
  public static GroupLiveHistoryActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GroupLiveHistoryActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of group_live_history_activity for the cast to hold.
    return (GroupLiveHistoryActivityBinding)bind(component, view, R.layout.group_live_history_activity);
  }
}
