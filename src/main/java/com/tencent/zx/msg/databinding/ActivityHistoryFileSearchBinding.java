/*
 * Typed handle for the history file search layout. It holds the result list, the search edit text
 * and the search view as final fields, plus a HistoryFileSearchVM reference, and offers static
 * inflate and bind factories for R.layout.activity_history_file_search. The overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones.
 * Those call ViewDataBinding.inflateInternal or bind and cast the result. A subclass implements
 * setViewModel.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.REditText;
import com.tencent.qcloud.tim.uikit.modules.search.view.PageRecycleView;
import com.tencent.zx.base.view.SearchView;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.HistoryFileSearchVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityHistoryFileSearchBinding extends ViewDataBinding {
  @NonNull
  public final PageRecycleView recyclerViewResult;

  @NonNull
  public final REditText retSearch;

  @NonNull
  public final SearchView searchview;

  public HistoryFileSearchVM mViewModel;

  public ActivityHistoryFileSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PageRecycleView recyclerViewResult, REditText retSearch,
      SearchView searchview) {
    // The three views have distinct types, so passing arguments out of order fails to compile
    // rather than binding the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewResult = recyclerViewResult;
    this.retSearch = retSearch;
    this.searchview = searchview;
  }

  public abstract void setViewModel(@Nullable HistoryFileSearchVM viewModel);

  @Nullable
  public HistoryFileSearchVM getViewModel() {
    // Returns the last stored reference, which may be null.
    return mViewModel;
  }

  @NonNull
  public static ActivityHistoryFileSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the (inflater, Object) overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHistoryFileSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHistoryFileSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the layout yields this binding type.
    return (ActivityHistoryFileSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_history_file_search, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityHistoryFileSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityHistoryFileSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_history_file_search, null, false, component);
  }

  public static ActivityHistoryFileSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHistoryFileSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from activity_history_file_search; the layout id selects the
    // binding class.
    return (ActivityHistoryFileSearchBinding)bind(component, view, R.layout.activity_history_file_search);
  }
}
