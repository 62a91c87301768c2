/*
 * Typed handle for academy_after_reading_search, exposing a search box, a pull-to-refresh
 * container and a RecyclerView, with a bindable AfterReadingListVM. All inflate and bind overloads
 * resolve to the same layout id through ViewDataBinding, and the subclass supplies setViewModel.
 */
package com.tencent.zx.academy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.mvvm.viewmodel.AfterReadingListVM;
import com.tencent.zx.base.view.SearchView;

import androidx.databinding.DataBindingUtil;

public abstract class AcademyAfterReadingSearchBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvReadingGuide;

  @NonNull
  public final SmartRefreshLayout srlList;

  @NonNull
  public final SearchView svSearch;

  /**
   * The last view model passed to setViewModel, returned by getViewModel; it is null until one is
   * set.
   */
  @Bindable
  public AfterReadingListVM mViewModel;

  /**
   * The three views arrive already resolved from the layout; this class only stores them.
   */
  public AcademyAfterReadingSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvReadingGuide, SmartRefreshLayout srlList,
      SearchView svSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvReadingGuide = rvReadingGuide;
    this.srlList = srlList;
    this.svSearch = svSearch;
  }

  /**
   * The subclass stores the view model, marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable AfterReadingListVM viewModel);

  @Nullable
  public AfterReadingListVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the shared component from DataBindingUtil.getDefaultComponent(). With attachToRoot true, the layout is
   * added to root.
   */
  @NonNull
  public static AcademyAfterReadingSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcademyAfterReadingSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AcademyAfterReadingSearchBinding>inflateInternal(inflater, R.layout.academy_after_reading_search, root, attachToRoot, component);
  }

  @NonNull
  public static AcademyAfterReadingSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcademyAfterReadingSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root to a container itself.
    return ViewDataBinding.<AcademyAfterReadingSearchBinding>inflateInternal(inflater, R.layout.academy_after_reading_search, null, false, component);
  }

  public static AcademyAfterReadingSearchBinding bind(@NonNull View view) {
    // Use when the view was inflated some other way; DataBindingUtil's default component is passed
    // on.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcademyAfterReadingSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of academy_after_reading_search.
    return (AcademyAfterReadingSearchBinding)bind(component, view, R.layout.academy_after_reading_search);
  }
}
