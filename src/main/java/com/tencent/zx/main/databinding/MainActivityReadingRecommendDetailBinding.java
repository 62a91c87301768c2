/*
 * Declares the binding for the reading-recommend detail layout: four TextViews named for author,
 * name, publisher and reason, plus the item they display. Every static inflate and bind overload
 * ends in inflateInternal or bind with this layout id; the short forms fill in the default
 * DataBindingComponent. The subclass in this package implements setItem by storing mItem and
 * scheduling a rebind.
 */
package com.tencent.zx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.api.dto.common.ReadingRecommendListBean;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingUtil;

public abstract class MainActivityReadingRecommendDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPublisher;

  @NonNull
  public final TextView tvReason;

  /**
   * Holds the last item passed to setItem. It is null until one is set, and getItem returns it
   * unchanged.
   */
  public ReadingRecommendListBean.ReadingRecommendBean mItem;

  /**
   * The local field count is the number of observable fields the binding tracks. The four views
   * are kept in final fields and never replaced.
   */
  public MainActivityReadingRecommendDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvAuthor, TextView tvName, TextView tvPublisher,
      TextView tvReason) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAuthor = tvAuthor;
    this.tvName = tvName;
    this.tvPublisher = tvPublisher;
    this.tvReason = tvReason;
  }

  public abstract void setItem(@Nullable ReadingRecommendListBean.ReadingRecommendBean item);

  @Nullable
  public ReadingRecommendListBean.ReadingRecommendBean getItem() {
    return mItem;
  }

  @NonNull
  public static MainActivityReadingRecommendDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Falls back to the default component registered with DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainActivityReadingRecommendDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root; root may also supply layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityReadingRecommendDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.main_activity_reading_recommend_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainActivityReadingRecommendDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated view is neither attached nor given layout params from
    // one.
    return ViewDataBinding.inflateInternal(inflater, R.layout.main_activity_reading_recommend_detail, null, false, component);
  }

  public static MainActivityReadingRecommendDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityReadingRecommendDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must belong to this layout; the cast narrows the general binding result to this
    // type.
    return (MainActivityReadingRecommendDetailBinding)bind(component, view, R.layout.main_activity_reading_recommend_detail);
  }
}
