/*
 * Declares the typed handle for the academy_after_reading layout: the tab strip and ViewPager it
 * exposes, plus a bindable AfterReadingVM slot whose setter a concrete subclass supplies. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with this same layout
 * id, so callers get an instance whose views are already resolved.
 */
package com.tencent.zx.academy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.mvvm.viewmodel.AfterReadingVM;

import androidx.databinding.DataBindingUtil;

public abstract class AcademyAfterReadingBinding extends ViewDataBinding {
  @NonNull
  public final SlidingTabLayout stTab;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Read back by getViewModel; the subclass setter writes it before scheduling a rebind, so it can
   * hold a value whose views have not been updated yet.
   */
  @Bindable
  public AfterReadingVM mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields this binding listens to; the
   * two views arrive already looked up by the subclass.
   */
  public AcademyAfterReadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabLayout stTab, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stTab = stTab;
    this.viewpager = viewpager;
  }

  public abstract void setViewModel(@Nullable AfterReadingVM viewModel);

  @Nullable
  public AfterReadingVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the shared binding component from DataBindingUtil.getDefaultComponent(). With attachToRoot true, the
   * inflated layout is added to root.
   */
  @NonNull
  public static AcademyAfterReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcademyAfterReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AcademyAfterReadingBinding>inflateInternal(inflater, R.layout.academy_after_reading, root, attachToRoot, component);
  }

  @NonNull
  public static AcademyAfterReadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcademyAfterReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root view comes back detached and without layout
    // params from any parent.
    return ViewDataBinding.<AcademyAfterReadingBinding>inflateInternal(inflater, R.layout.academy_after_reading, null, false, component);
  }

  public static AcademyAfterReadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcademyAfterReadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of academy_after_reading, the layout id handed to bind.
    return (AcademyAfterReadingBinding)bind(component, view, R.layout.academy_after_reading);
  }
}
