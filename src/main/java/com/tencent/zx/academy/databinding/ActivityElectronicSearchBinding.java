/*
 * Declares the typed view fields for the activity_electronic_search layout, which are a
 * RecyclerView, a SmartRefreshLayout and a SearchView, along with the ElectronicSearchVM variable.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_electronic_search, and these produce the concrete subclass. Subclasses
 * implement setViewModel so that it stores the model and schedules a rebind.
 */
package com.tencent.zx.academy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.mvvm.viewmodel.ElectronicSearchVM;
import com.tencent.zx.base.view.SearchView;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityElectronicSearchBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvReadingGuide;

  @NonNull
  public final SmartRefreshLayout srlList;

  @NonNull
  public final SearchView svSearch;

  /**
   * The field is public, but assigning it directly sets no dirty bit and triggers no rebind,
   * unlike setViewModel.
   */
  public ElectronicSearchVM mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the subclasses pass
   * 0.
   */
  public ActivityElectronicSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvReadingGuide, SmartRefreshLayout srlList,
      SearchView svSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvReadingGuide = rvReadingGuide;
    this.srlList = srlList;
    this.svSearch = svSearch;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind; null is allowed.
   */
  public abstract void setViewModel(@Nullable ElectronicSearchVM viewModel);

  @Nullable
  public ElectronicSearchVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityElectronicSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component argument use the default from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityElectronicSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityElectronicSearchBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityElectronicSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overloads take the component as a plain Object and pass the layout id on
    // unchanged.
    return ViewDataBinding.<ActivityElectronicSearchBinding>inflateInternal(inflater, R.layout.activity_electronic_search, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityElectronicSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityElectronicSearchBinding>inflateInternal(inflater, R.layout.activity_electronic_search, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityElectronicSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityElectronicSearchBinding)bind(component, view, R.layout.activity_electronic_search);
  }
}
