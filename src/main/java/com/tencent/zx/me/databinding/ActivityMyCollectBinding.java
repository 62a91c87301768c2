/*
 * Abstract binding for the collection list layout. It exposes two RecyclerViews, the RLinearLayout
 * around the labels and the SmartRefreshLayout around the list, plus the current MyCollectVM. The
 * inflate and bind factories forward to ViewDataBinding with the same layout id and use
 * DataBindingUtil.getDefaultComponent() when no component is given. A concrete subclass must
 * implement setViewModel.
 */
package com.tencent.zx.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.me.R;
import com.tencent.zx.me.mvvm.viewmodel.MyCollectVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityMyCollectBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcvLabels;

  @NonNull
  public final RecyclerView rcvList;

  @NonNull
  public final RLinearLayout rllLabels;

  @NonNull
  public final SmartRefreshLayout srlList;

  /**
   * Only the subclass's setViewModel writes this field, so it stays null until a view model is
   * set.
   */
  public MyCollectVM mViewModel;

  /**
   * The subclass passes bindings slots 3, 4, 2 and 1 in this parameter order, so reordering these
   * parameters requires the same change to its casts.
   */
  public ActivityMyCollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcvLabels, RecyclerView rcvList, RLinearLayout rllLabels,
      SmartRefreshLayout srlList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvLabels = rcvLabels;
    this.rcvList = rcvList;
    this.rllLabels = rllLabels;
    this.srlList = srlList;
  }

  public abstract void setViewModel(@Nullable MyCollectVM viewModel);

  @Nullable
  public MyCollectVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMyCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() as the binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyCollectBinding>inflateInternal(inflater, R.layout.activity_my_collect, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMyCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root detached, so the caller must
    // attach it.
    return ViewDataBinding.<ActivityMyCollectBinding>inflateInternal(inflater, R.layout.activity_my_collect, null, false, component);
  }

  @NonNull
  public static ActivityMyCollectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyCollectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a tree inflated from this same layout id, because the id
    // selects the binding that is cast here.
    return (ActivityMyCollectBinding)bind(component, view, R.layout.activity_my_collect);
  }
}
