/*
 * Gives typed access to the fragment_reading_guide_search layout: a RecyclerView and a
 * SmartRefreshLayout as final fields plus a ReadingGuideVM variable. Static inflate and bind
 * factories pass R.layout.fragment_reading_guide_search to ViewDataBinding. A subclass sets the
 * two fields through the constructor and implements setViewModel. getViewModel returns the stored
 * model, or null.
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
import com.tencent.zx.msg.mvvm.viewmodel.ReadingGuideVM;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentReadingGuideSearchBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final SmartRefreshLayout srlList;

  @Bindable
  public ReadingGuideVM mViewModel;

  /**
   * The subclass passes the two views from its mapped bindings array, and they are fixed for the
   * binding's lifetime.
   */
  public FragmentReadingGuideSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvSearch, SmartRefreshLayout srlList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSearch = rvSearch;
    this.srlList = srlList;
  }

  /**
   * Whether setting the model schedules a rebind is left to the implementing subclass.
   */
  public abstract void setViewModel(@Nullable ReadingGuideVM viewModel);

  @Nullable
  public ReadingGuideVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentReadingGuideSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates fragment_reading_guide_search into root, attaching it only when attachToRoot is true,
   * and binds it with the given component.
   */
  @NonNull
  @Deprecated
  public static FragmentReadingGuideSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentReadingGuideSearchBinding>inflateInternal(inflater, R.layout.fragment_reading_guide_search, root, attachToRoot, component);
  }

  /**
   * With a null parent, the root's layout parameters are not resolved and the view comes back
   * detached.
   */
  @NonNull
  public static FragmentReadingGuideSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReadingGuideSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentReadingGuideSearchBinding>inflateInternal(inflater, R.layout.fragment_reading_guide_search, null, false, component);
  }

  /**
   * Expects a view inflated from fragment_reading_guide_search, since that layout id selects the
   * binding.
   */
  public static FragmentReadingGuideSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds because the layout id resolves to a FragmentReadingGuideSearchBinding subclass.
   */
  @Deprecated
  public static FragmentReadingGuideSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentReadingGuideSearchBinding)bind(component, view, R.layout.fragment_reading_guide_search);
  }
}
