/*
 * Declares the binding type for the activity_electronic_library layout, exposing the included
 * last-info binding, the tab strip, the search view and the pager, plus the bound
 * ElectronicLibraryVM. Each static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_electronic_library, using
 * DataBindingUtil's default component unless one is given. The subclass implements setViewModel.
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
import com.tencent.zx.academy.mvvm.viewmodel.ElectronicLibraryVM;
import com.tencent.zx.base.view.SearchView;
import com.tencent.zx.res.databinding.PublicLibraryLastInfoLayoutBinding;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityElectronicLibraryBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final PublicLibraryLastInfoLayoutBinding includeLastInfo;
  @NonNull
  public final SlidingTabLayout stTab;
  @NonNull
  public final SearchView svSearch;
  @NonNull
  public final ViewPager vpElectricKinds;
  /**
   * Stays null until setViewModel is called with a value; getViewModel returns it unchanged.
   */
  @Bindable
  public ElectronicLibraryVM mViewModel;

  public ActivityElectronicLibraryBinding(@Nullable Object _bindingComponent,
      @NonNull View _root, int _localFieldCount,
      @NonNull PublicLibraryLastInfoLayoutBinding includeLastInfo,
      @NonNull SlidingTabLayout stTab, @NonNull SearchView svSearch,
      @NonNull ViewPager vpElectricKinds) {
    // The subclass passes 1 here, the included binding being its one observed field.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeLastInfo = includeLastInfo;
    this.stTab = stTab;
    this.svSearch = svSearch;
    this.vpElectricKinds = vpElectricKinds;
  }

  @NonNull
  public static ActivityElectronicLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityElectronicLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityElectronicLibraryBinding>inflateInternal(inflater, R.layout.activity_electronic_library, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityElectronicLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityElectronicLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching the result.
    return ViewDataBinding.<ActivityElectronicLibraryBinding>inflateInternal(inflater, R.layout.activity_electronic_library, null, false, component);
  }

  @NonNull
  public static ActivityElectronicLibraryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityElectronicLibraryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the view to come from activity_electronic_library.
    return (ActivityElectronicLibraryBinding)bind(component, view, R.layout.activity_electronic_library);
  }

  public abstract void setViewModel(@Nullable ElectronicLibraryVM viewModel);

  @Nullable
  public ElectronicLibraryVM getViewModel() {
    return mViewModel;
  }
}
