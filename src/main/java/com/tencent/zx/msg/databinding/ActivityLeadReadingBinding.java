/*
 * Typed handle for the lead reading layout. It holds an edit text, a tab layout and a view pager
 * as final fields, plus a LeadReadingVM reference, and provides static inflate and bind factories
 * for R.layout.activity_lead_reading. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal or bind and cast the result to this type.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ruffian.library.widget.REditText;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.LeadReadingVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityLeadReadingBinding extends ViewDataBinding {
  @NonNull
  public final REditText retReferInfoList;

  @NonNull
  public final TabLayout tbLeadReading;

  @NonNull
  public final ViewPager vpLeadReading;

  public LeadReadingVM mViewModel;

  public ActivityLeadReadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      REditText retReferInfoList, TabLayout tbLeadReading, ViewPager vpLeadReading) {
    // The three views have distinct types, so a misordered call fails to compile.
    super(_bindingComponent, _root, _localFieldCount);
    this.retReferInfoList = retReferInfoList;
    this.tbLeadReading = tbLeadReading;
    this.vpLeadReading = vpLeadReading;
  }

  /**
   * Abstract, so the subclass chooses whether storing a view model triggers rebinding.
   */
  public abstract void setViewModel(@Nullable LeadReadingVM viewModel);

  @Nullable
  public LeadReadingVM getViewModel() {
    // May be null until a view model is stored.
    return mViewModel;
  }

  @NonNull
  public static ActivityLeadReadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, through the (inflater, Object) overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLeadReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLeadReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes activity_lead_reading is mapped to this binding type.
    return (ActivityLeadReadingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_lead_reading, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLeadReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityLeadReadingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_lead_reading, null, false, component);
  }

  public static ActivityLeadReadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLeadReadingBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_lead_reading.
    return (ActivityLeadReadingBinding)bind(component, view, R.layout.activity_lead_reading);
  }
}
