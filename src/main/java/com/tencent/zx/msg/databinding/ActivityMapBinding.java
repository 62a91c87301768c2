/*
 * Declares the binding for the activity_map layout. Thirteen public final fields give direct
 * access to its views, including the map view, the two address lists and the search controls, and
 * mViewModel holds the MapVM. Static inflate and bind methods build an instance either from a
 * LayoutInflater or from an already inflated view. Each factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_map. The concrete
 * subclass implements setViewModel.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.zx.base.view.SearchView;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.MapVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityMapBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivSnapshot;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llExpandSearch;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RLinearLayout rllSearch;

  @NonNull
  public final RTextView rtvSend;

  @NonNull
  public final RecyclerView rvAddress;

  @NonNull
  public final RecyclerView rvExpandAddress;

  @NonNull
  public final SearchView svSearch;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSearchCancel;

  /**
   * Null until setViewModel stores a model; getViewModel returns it unchanged.
   */
  public MapVM mViewModel;

  /**
   * Views are assigned to the final fields in parameter order. The two RecyclerViews, the two
   * TextViews and the three LinearLayouts share types, so swapping them still compiles but binds
   * the wrong view.
   */
  public ActivityMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLocation, ImageView ivSnapshot, LinearLayout llAddress,
      LinearLayout llExpandSearch, LinearLayout llTop, MapView mapView, RLinearLayout rllSearch,
      RTextView rtvSend, RecyclerView rvAddress, RecyclerView rvExpandAddress, SearchView svSearch,
      TextView tvCancel, TextView tvSearchCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLocation = ivLocation;
    this.ivSnapshot = ivSnapshot;
    this.llAddress = llAddress;
    this.llExpandSearch = llExpandSearch;
    this.llTop = llTop;
    this.mapView = mapView;
    this.rllSearch = rllSearch;
    this.rtvSend = rtvSend;
    this.rvAddress = rvAddress;
    this.rvExpandAddress = rvExpandAddress;
    this.svSearch = svSearch;
    this.tvCancel = tvCancel;
    this.tvSearchCancel = tvSearchCancel;
  }

  /**
   * The subclass decides whether storing a new model triggers any rebind.
   */
  public abstract void setViewModel(@Nullable MapVM viewModel);

  @Nullable
  public MapVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the shared component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root; a null root with false gives a
    // detached view tree.
    return ViewDataBinding.<ActivityMapBinding>inflateInternal(inflater, R.layout.activity_map, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the three-argument form with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMapBinding>inflateInternal(inflater, R.layout.activity_map, null, false, component);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View view) {
    // Uses the shared component from DataBindingUtil.getDefaultComponent().
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMapBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view as the root of activity_map and casts it to this type.
    return (ActivityMapBinding) ViewDataBinding.bind(component, view, R.layout.activity_map);
  }
}
