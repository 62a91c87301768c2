/*
 * Declares the binding for the activity_report layout. It holds the tab layout and the time-range
 * text view found in it, plus the ReportVM last set. Each inflate and bind overload hands
 * R.layout.activity_report to ViewDataBinding, and the component-free overloads use
 * DataBindingUtil's default component. setViewModel is abstract, so the class that applies the
 * model to the views is a subclass.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.ReportVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityReportBinding extends ViewDataBinding {
  public final TabLayout tbReport;

  public final TextView tvTimeRange;

  /**
   * Stays null until a subclass's setViewModel assigns it; getViewModel returns it unchanged.
   */
  public ReportVM mViewModel;

  public ActivityReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tbReport, TextView tvTimeRange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbReport = tbReport;
    this.tvTimeRange = tvTimeRange;
  }

  public abstract void setViewModel(ReportVM viewModel);

  public ReportVM getViewModel() {
    return mViewModel;
  }

  public static ActivityReportBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityReportBinding>inflateInternal(inflater, R.layout.activity_report, root, attachToRoot, component);
  }

  public static ActivityReportBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attachToRoot false returns a root view that is not attached.
    return ViewDataBinding.<ActivityReportBinding>inflateInternal(inflater, R.layout.activity_report, null, false, component);
  }

  public static ActivityReportBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportBinding bind(View view, Object component) {
    // Binds a view that is already inflated, using the same layout ID as the inflate overloads.
    return (ActivityReportBinding)bind(component, view, R.layout.activity_report);
  }
}
