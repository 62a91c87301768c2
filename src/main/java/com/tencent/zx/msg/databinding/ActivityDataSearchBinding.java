/*
 * Declares the binding type for the activity_data_search layout: a week container, a RecyclerView
 * for results and a slot for a DataSearchVM. The static inflate and bind overloads all end in
 * ViewDataBinding with R.layout.activity_data_search, and the data binding library returns the
 * concrete subclass registered for that layout.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.DataSearchVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityDataSearchBinding extends ViewDataBinding {
  public final LinearLayout llWeekLayout;

  public final RecyclerView rlvDataLayout;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel. It is null until a model
   * is set.
   */
  public DataSearchVM mViewModel;

  /**
   * Receives views already found by the subclass constructor. Here _localFieldCount is the number
   * of observables the binding tracks.
   */
  public ActivityDataSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llWeekLayout, RecyclerView rlvDataLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llWeekLayout = llWeekLayout;
    this.rlvDataLayout = rlvDataLayout;
  }

  public abstract void setViewModel(DataSearchVM viewModel);

  public DataSearchVM getViewModel() {
    return mViewModel;
  }

  /**
   * The short overloads all pass the default component from DataBindingUtil.getDefaultComponent().
   */
  public static ActivityDataSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityDataSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityDataSearchBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDataSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding created for the new view tree.
    return ViewDataBinding.<ActivityDataSearchBinding>inflateInternal(inflater, R.layout.activity_data_search, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityDataSearchBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates without a parent and without attaching, so the caller must add the returned root
    // view itself.
    return ViewDataBinding.<ActivityDataSearchBinding>inflateInternal(inflater, R.layout.activity_data_search, null, false, component);
  }

  @Deprecated
  public static ActivityDataSearchBinding bind(View view, Object component) {
    // The view must be the root of a tree inflated from activity_data_search for this layout id to
    // resolve to this binding type.
    return (ActivityDataSearchBinding)bind(component, view, R.layout.activity_data_search);
  }
}
