/*
 * Abstract binding for the activity_read_report_detail layout, holding a count text view and a
 * list view. It has no view-model slot. Every static inflate or bind overload resolves to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id.
 */
package com.tencent.zx.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.zx.me.R;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityReadReportDetailBinding extends ViewDataBinding {
  /**
   * Final reference set once in the constructor; the subclass maps it to slot 2.
   */
  public final RecyclerView rlvContent;

  /**
   * Final reference set once in the constructor; the subclass maps it to slot 1.
   */
  public final TextView tvCount;

  /**
   * The subclass passes the list first, even though the count view comes first in the mapping
   * order.
   */
  public ActivityReadReportDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rlvContent, TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlvContent = rlvContent;
    this.tvCount = tvCount;
  }

  @NonNull
  public static ActivityReadReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReadReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, attaching only when attachToRoot is true, and returns the binding
    // created for the layout.
    return ViewDataBinding.<ActivityReadReportDetailBinding>inflateInternal(inflater, R.layout.activity_read_report_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReadReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReadReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the tree comes back detached.
    return ViewDataBinding.<ActivityReadReportDetailBinding>inflateInternal(inflater, R.layout.activity_read_report_detail, null, false, component);
  }

  /**
   * Uses the default component, matching the other non-deprecated overloads.
   */
  public static ActivityReadReportDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReadReportDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout; the cast assumes the binding found is this
    // type.
    return (ActivityReadReportDetailBinding)bind(component, view, R.layout.activity_read_report_detail);
  }
}
