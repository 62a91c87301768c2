/*
 * Declares the view fields of the activity_file_database_search layout, which are a RecyclerView,
 * a SmartRefreshLayout and a SearchView, typed against FileKindsVM. The inflate and bind overloads
 * all reach inflateInternal or bind with R.layout.activity_file_database_search, which create the
 * concrete subclass. That subclass implements setViewModel to store the model and schedule a
 * rebind.
 */
package com.tencent.zx.academy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.mvvm.viewmodel.FileKindsVM;
import com.tencent.zx.base.view.SearchView;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityFileDatabaseSearchBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout srlList;

  @NonNull
  public final SearchView svSearch;

  /**
   * The variable is typed FileKindsVM; writing it directly sets no dirty bit, whereas setViewModel
   * does.
   */
  public FileKindsVM mViewModel;

  /**
   * _localFieldCount tells the parent how many observable fields the subclass will track.
   */
  public ActivityFileDatabaseSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvList, SmartRefreshLayout srlList, SearchView svSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.srlList = srlList;
    this.svSearch = svSearch;
  }

  /**
   * Implementations store the model and schedule a rebind; null is allowed.
   */
  public abstract void setViewModel(@Nullable FileKindsVM viewModel);

  @Nullable
  public FileKindsVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityFileDatabaseSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component argument use DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFileDatabaseSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFileDatabaseSearchBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFileDatabaseSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads take the component as a plain Object and fix the layout id to
    // activity_file_database_search.
    return ViewDataBinding.<ActivityFileDatabaseSearchBinding>inflateInternal(inflater, R.layout.activity_file_database_search, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFileDatabaseSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFileDatabaseSearchBinding>inflateInternal(inflater, R.layout.activity_file_database_search, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFileDatabaseSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when the view's layout maps to this binding type.
    return (ActivityFileDatabaseSearchBinding)bind(component, view, R.layout.activity_file_database_search);
  }
}
