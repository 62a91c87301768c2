/*
 * Holds typed references to the views of the activity_recommend_book layout, plus a
 * RecommendBookVM in mViewModel. The static inflate and bind methods add the default
 * DataBindingComponent from DataBindingUtil when the caller gives none. They then hand the layout
 * resource id to ViewDataBinding, which builds the concrete subclass and returns it through the
 * cast type. Callers attach a view model with setViewModel, and the subclass decides what that
 * call does.
 */
package com.tencent.zx.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RTextView;
import com.tencent.zx.group.mvvm.viewmodel.RecommendBookVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityRecommendBookBinding extends ViewDataBinding {
  public final LinearLayout llAddLayout;

  public final LinearLayout llBottom;

  public final RTextView llConfirm;

  public final RecyclerView rvRecommendBookData;

  public final TextView tvAdd;

  public final TextView tvAddIcon;

  public final TextView tvBookCount;

  /**
   * Written only by the subclass's setViewModel; it stays null until a view model is set, and
   * getViewModel returns it unchanged.
   */
  public RecommendBookVM mViewModel;

  /**
   * The subclass passes each view already found and cast; _localFieldCount goes on to
   * ViewDataBinding, which sizes its table of observed fields from it.
   */
  public ActivityRecommendBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAddLayout, LinearLayout llBottom, RTextView llConfirm,
      RecyclerView rvRecommendBookData, TextView tvAdd, TextView tvAddIcon, TextView tvBookCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAddLayout = llAddLayout;
    this.llBottom = llBottom;
    this.llConfirm = llConfirm;
    this.rvRecommendBookData = rvRecommendBookData;
    this.tvAdd = tvAdd;
    this.tvAddIcon = tvAddIcon;
    this.tvBookCount = tvBookCount;
  }

  public abstract void setViewModel(RecommendBookVM viewModel);

  public RecommendBookVM getViewModel() {
    return mViewModel;
  }

  public static ActivityRecommendBookBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the returned binding's
    // root view is not yet added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRecommendBookBinding inflate(LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the layout's root is returned on its own,
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecommendBookBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<ActivityRecommendBookBinding>inflateInternal(inflater, com.tencent.zx.group.R.layout.activity_recommend_book, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityRecommendBookBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityRecommendBookBinding>inflateInternal(inflater, com.tencent.zx.group.R.layout.activity_recommend_book, null, false, component);
  }

  public static ActivityRecommendBookBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecommendBookBinding bind(View view, Object component) {
    // view must be the root of an inflated activity_recommend_book layout for the lookup and this
    // cast to yield this binding type.
    return (ActivityRecommendBookBinding)bind(component, view, com.tencent.zx.group.R.layout.activity_recommend_book);
  }
}
