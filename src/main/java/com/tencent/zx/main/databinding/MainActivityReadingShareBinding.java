/*
 * Declares the binding for the reading-share layout. It holds a search view, a list-type image, a
 * FrameLayout, a NestedScrollView with a content LinearLayout, and a to-share LinearLayout, plus a
 * ReadingShareVM. Every static inflate and bind overload ends in inflateInternal or bind with this
 * layout id; the short forms supply the default DataBindingComponent. The subclass supplies
 * setViewModel.
 */
package com.tencent.zx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.base.view.SearchView;
import com.tencent.zx.main.R;
import com.tencent.zx.main.mvvm.viewmodel.ReadingShareVM;

import androidx.databinding.DataBindingUtil;

public abstract class MainActivityReadingShareBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivListType;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llToShare;

  @NonNull
  public final NestedScrollView slContent;

  @NonNull
  public final SearchView svSearch;

  /**
   * The last view model passed to setViewModel; it is null until one is set.
   */
  public ReadingShareVM mViewModel;

  /**
   * The subclass passes each mapped view in exactly this parameter order. The views are kept in
   * final fields and never replaced.
   */
  public MainActivityReadingShareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameLayout, ImageView ivListType, LinearLayout llContent,
      LinearLayout llToShare, NestedScrollView slContent, SearchView svSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.ivListType = ivListType;
    this.llContent = llContent;
    this.llToShare = llToShare;
    this.slContent = slContent;
    this.svSearch = svSearch;
  }

  public abstract void setViewModel(@Nullable ReadingShareVM viewModel);

  @Nullable
  public ReadingShareVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainActivityReadingShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default component registered with DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainActivityReadingShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root; root may also supply layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityReadingShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.main_activity_reading_share, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainActivityReadingShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view is neither attached nor given layout params from
    // one.
    return ViewDataBinding.inflateInternal(inflater, R.layout.main_activity_reading_share, null, false, component);
  }

  public static MainActivityReadingShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityReadingShareBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must belong to this layout; the cast narrows the general result to this type.
    return (MainActivityReadingShareBinding)bind(component, view, R.layout.main_activity_reading_share);
  }
}
