/*
 * Declares the annual report layout's typed views and its AnnualReportVM holder, with static
 * inflate and bind factories. Overloads lacking a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to component-taking overloads that pass
 * R.layout.activity_annual_report to ViewDataBinding. ActivityAnnualReportBindingImpl and
 * ActivityAnnualReportBindingLandImpl both extend it and fill the same fields from their mapped
 * views.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.base.view.CustomLayout;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.AnnualReportVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityAnnualReportBinding extends ViewDataBinding {
  /**
   * Fields are final and assigned once in the constructor. The time range and the reading,
   * listening and watching minutes are TextViews, while the other four are CustomLayout, so each
   * is set through its own view type's API.
   */
  public final TextView tvTimeRange;

  public final CustomLayout txtBookCommentCount;

  public final CustomLayout txtDailyReadMinute;

  public final CustomLayout txtFinishBookCount;

  public final TextView txtListenMinute;

  public final CustomLayout txtReadBookCount;

  public final TextView txtReadMinute;

  public final TextView txtWatchMinute;

  /**
   * Set by a subclass's setViewModel and returned by getViewModel; null until set.
   */
  public AnnualReportVM mViewModel;

  public ActivityAnnualReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTimeRange, CustomLayout txtBookCommentCount, CustomLayout txtDailyReadMinute,
      CustomLayout txtFinishBookCount, TextView txtListenMinute, CustomLayout txtReadBookCount,
      TextView txtReadMinute, TextView txtWatchMinute) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTimeRange = tvTimeRange;
    this.txtBookCommentCount = txtBookCommentCount;
    this.txtDailyReadMinute = txtDailyReadMinute;
    this.txtFinishBookCount = txtFinishBookCount;
    this.txtListenMinute = txtListenMinute;
    this.txtReadBookCount = txtReadBookCount;
    this.txtReadMinute = txtReadMinute;
    this.txtWatchMinute = txtWatchMinute;
  }

  /**
   * Defaults the component and delegates to the four-argument overload.
   */
  public static ActivityAnnualReportBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAnnualReportBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityAnnualReportBinding>inflateInternal(inflater, R.layout.activity_annual_report, root, attachToRoot, component);
  }

  public static ActivityAnnualReportBinding inflate(LayoutInflater inflater) {
    // No parent and attachToRoot false, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAnnualReportBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityAnnualReportBinding>inflateInternal(inflater, R.layout.activity_annual_report, null, false, component);
  }

  public static ActivityAnnualReportBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAnnualReportBinding bind(View view, Object component) {
    // Casts the base binding returned for activity_annual_report to this type.
    return (ActivityAnnualReportBinding)bind(component, view, R.layout.activity_annual_report);
  }

  public abstract void setViewModel(AnnualReportVM viewModel);

  public AnnualReportVM getViewModel() {
    return mViewModel;
  }
}
