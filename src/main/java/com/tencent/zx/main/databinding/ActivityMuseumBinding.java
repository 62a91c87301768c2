/*
 * Declares the typed handle to the museum activity layout: eight public final fields give direct
 * access to its views, and a subclass constructor fills them once. Each static bind and inflate
 * overload ends in the library's bind or inflateInternal with R.layout.activity_museum and casts
 * the result to this type. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that take it.
 */
package com.tencent.zx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.tencent.zx.base.view.SearchView;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityMuseumBinding extends ViewDataBinding {
  public final FrameLayout frameLayout;

  public final LinearLayout llContent;

  public final RLinearLayout llExpand;

  public final LinearLayout llLoading;

  public final RImageView rivExpand;

  public final TextView rtvExpand;

  public final NestedScrollView slContent;

  public final SearchView svSearch;

  /**
   * The concrete subclass calls this with views it has already looked up; _localFieldCount is the
   * number of observable fields it watches and goes straight to ViewDataBinding.
   */
  public ActivityMuseumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, LinearLayout llContent, RLinearLayout llExpand,
      LinearLayout llLoading, RImageView rivExpand, TextView rtvExpand,
      NestedScrollView slContent, SearchView svSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.llContent = llContent;
    this.llExpand = llExpand;
    this.llLoading = llLoading;
    this.rivExpand = rivExpand;
    this.rtvExpand = rtvExpand;
    this.slContent = slContent;
    this.svSearch = svSearch;
  }

  /**
   * Uses the app-wide component from DataBindingUtil. The deprecated overloads take the
   * component explicitly.
   */
  public static ActivityMuseumBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMuseumBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMuseumBinding bind(View view, Object component) {
    // The cast relies on the binding the library builds for R.layout.activity_museum being a
    // subclass of this type.
    return (ActivityMuseumBinding)bind(component, view, R.layout.activity_museum);
  }

  @Deprecated
  public static ActivityMuseumBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ActivityMuseumBinding)inflateInternal(inflater, R.layout.activity_museum, root, attachToRoot, component);
  }

  public static ActivityMuseumBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMuseumBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root is not added to any view
    // group and the caller must attach it.
    return (ActivityMuseumBinding)inflateInternal(inflater, R.layout.activity_museum, null, false, component);
  }
}
