/*
 * Declares typed fields for six views of the main_activity_reading_recommend layout and a
 * ReadingShareVM slot, with static inflate and bind entry points. A subclass passes the views to
 * the constructor and implements setViewModel; getViewModel returns the stored model. Overloads
 * without a component use DataBindingUtil's default component. They forward to the deprecated
 * forms, which name this layout's resource id.
 */
package com.tencent.zx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.base.view.SearchView;
import com.tencent.zx.main.R;
import com.tencent.zx.main.mvvm.viewmodel.ReadingShareVM;

import androidx.databinding.DataBindingUtil;

public abstract class MainActivityReadingRecommendBinding extends ViewDataBinding {
  public final FrameLayout frameLayout;

  public final ImageView ivListType;

  public final LinearLayout llContent;

  public final LinearLayout llToRecommend;

  public final NestedScrollView slContent;

  public final SearchView svSearch;

  /**
   * Written by the subclass's setViewModel; null before that.
   */
  public ReadingShareVM mViewModel;

  /**
   * Fields are assigned once from the matching parameters, so a subclass must pass its views in
   * this order.
   */
  public MainActivityReadingRecommendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameLayout, ImageView ivListType, LinearLayout llContent,
      LinearLayout llToRecommend, NestedScrollView slContent, SearchView svSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.ivListType = ivListType;
    this.llContent = llContent;
    this.llToRecommend = llToRecommend;
    this.slContent = slContent;
    this.svSearch = svSearch;
  }

  /**
   * Each subclass decides whether storing a model also schedules a rebind.
   */
  public abstract void setViewModel(ReadingShareVM viewModel);

  public ReadingShareVM getViewModel() {
    return mViewModel;
  }

  public static MainActivityReadingRecommendBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityReadingRecommendBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, root only provides layout parameters and the view is not added to
    // it.
    return inflateInternal(inflater, R.layout.main_activity_reading_recommend, root, attachToRoot, component);
  }

  public static MainActivityReadingRecommendBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityReadingRecommendBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent is given, so the result is left unattached.
    return inflateInternal(inflater, R.layout.main_activity_reading_recommend, null, false, component);
  }

  public static MainActivityReadingRecommendBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityReadingRecommendBinding bind(View view,
      Object component) {
    // The cast assumes the view belongs to this layout resource.
    return (MainActivityReadingRecommendBinding) bind(component, view, R.layout.main_activity_reading_recommend);
  }
}
