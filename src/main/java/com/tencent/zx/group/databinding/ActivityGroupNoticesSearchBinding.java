/*
 * Declares the search screen's binding type: the list, refresh layout and search views are public
 * final fields set once in the constructor, and the bindable view model is written by a subclass
 * through setViewModel. Static inflate and bind methods create the binding from the
 * activity_group_notices_search layout or attach it to a view already inflated from it.
 */
package com.tencent.zx.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.base.view.SearchView;
import com.tencent.zx.group.R;
import com.tencent.zx.group.mvvm.viewmodel.GroupNoticesListVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityGroupNoticesSearchBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout srlList;

  @NonNull
  public final SearchView svSearch;

  /**
   * Read through getViewModel; in this package only
   * ActivityGroupNoticesSearchBindingImpl.setViewModel writes it, which also requests a rebind.
   */
  @Bindable
  public GroupNoticesListVM mViewModel;

  public ActivityGroupNoticesSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvList, SmartRefreshLayout srlList, SearchView svSearch) {
    // The local field count sizes the observable slots; the subclass in this package passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.srlList = srlList;
    this.svSearch = svSearch;
  }

  public abstract void setViewModel(@Nullable GroupNoticesListVM viewModel);

  @Nullable
  public GroupNoticesListVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGroupNoticesSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The shorter overloads pass DataBindingUtil.getDefaultComponent() as the component to the deprecated overloads.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGroupNoticesSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGroupNoticesSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupNoticesSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding created for it;
    // attachToRoot decides whether the new view is added to root.
    return ViewDataBinding.<ActivityGroupNoticesSearchBinding>inflateInternal(inflater, R.layout.activity_group_notices_search, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityGroupNoticesSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned view is detached and the caller must add
    // it.
    return ViewDataBinding.<ActivityGroupNoticesSearchBinding>inflateInternal(inflater, R.layout.activity_group_notices_search, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityGroupNoticesSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view already inflated from activity_group_notices_search, keyed by
    // that layout id.
    return (ActivityGroupNoticesSearchBinding)bind(component, view, R.layout.activity_group_notices_search);
  }
}
