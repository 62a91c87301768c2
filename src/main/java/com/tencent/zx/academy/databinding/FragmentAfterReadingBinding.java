/*
 * Declares the binding type for the fragment_after_reading layout. It exposes the layout's
 * RecyclerView and SmartRefreshLayout plus a bindable AfterReadingListVM, and leaves setViewModel
 * to a subclass. The static overloads without a component fetch DataBindingUtil's default and
 * forward to their component-taking twins. Those twins call ViewDataBinding.inflateInternal or
 * bind with this layout's id and cast the result.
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

import androidx.databinding.DataBindingUtil;

public abstract class FragmentAfterReadingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rlvKinds;

  @NonNull
  public final SmartRefreshLayout srlKinds;

  @Bindable
  public AfterReadingListVM mViewModel;

  /**
   * The two views arrive already resolved from the subclass's mapped slot array, and
   * _localFieldCount is the number of observable fields the subclass watches.
   */
  public FragmentAfterReadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rlvKinds, SmartRefreshLayout srlKinds) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlvKinds = rlvKinds;
    this.srlKinds = srlKinds;
  }

  public abstract void setViewModel(@Nullable AfterReadingListVM viewModel);

  @Nullable
  public AfterReadingListVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAfterReadingBinding inflate(@NonNull LayoutInflater inflater) {
    // The overloads without a component fall back to the default from DataBindingUtil.getDefaultComponent().
    Object component = DataBindingUtil.getDefaultComponent();
    return FragmentAfterReadingBinding.inflate(inflater, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAfterReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToParent false returns the inflated tree unattached to any
    // container.
    return (FragmentAfterReadingBinding) inflateInternal(inflater, R.layout.fragment_after_reading, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentAfterReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    Object component = DataBindingUtil.getDefaultComponent();
    return FragmentAfterReadingBinding.inflate(inflater, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAfterReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // When attachToParent is true, the inflated root is added to parent.
    return (FragmentAfterReadingBinding) inflateInternal(inflater, R.layout.fragment_after_reading, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static FragmentAfterReadingBinding bind(@NonNull View view) {
    Object component = DataBindingUtil.getDefaultComponent();
    return FragmentAfterReadingBinding.bind(view, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAfterReadingBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentAfterReadingBinding)bind(bindingComponent, view, R.layout.fragment_after_reading);
  }
}
