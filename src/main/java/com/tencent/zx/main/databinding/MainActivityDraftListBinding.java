/*
 * Gives typed access to the views of the main_activity_draft_list layout (a refresh container, a
 * list, a select-all checkbox and a delete button in a bottom bar) and holds a DraftListVM. Views
 * are fixed at construction in final fields. The static inflate and bind methods all resolve this
 * layout's id through ViewDataBinding, which builds the concrete subclass that implements
 * setViewModel and wires the view model into the views.
 */
package com.tencent.zx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.main.R;
import com.tencent.zx.main.mvvm.viewmodel.DraftListVM;

import androidx.databinding.DataBindingUtil;

public abstract class MainActivityDraftListBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RTextView rtvDelete;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Written by the subclass's setViewModel and read by getViewModel. It is null until a view model
   * is set.
   */
  public DraftListVM mViewModel;

  public MainActivityDraftListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbSelectAll, LinearLayout llBottom, SmartRefreshLayout refreshLayout,
      RTextView rtvDelete, RecyclerView rvList) {
    // _localFieldCount sizes the parent's observed-field tracking. The views must match the
    // subclass's argument order.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSelectAll = cbSelectAll;
    this.llBottom = llBottom;
    this.refreshLayout = refreshLayout;
    this.rtvDelete = rtvDelete;
    this.rvList = rvList;
  }

  /**
   * The subclass implementation also schedules a rebind, so the refresh commands are rewired.
   */
  public abstract void setViewModel(@Nullable DraftListVM viewModel);

  @Nullable
  public DraftListVM getViewModel() {
    // Returns null before any view model has been set.
    return mViewModel;
  }

  @NonNull
  public static MainActivityDraftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as type Object.
   */
  @Deprecated
  @NonNull
  public static MainActivityDraftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout parameters, and with attachToRoot true the inflated tree is also added
    // to it.
    return ViewDataBinding.<MainActivityDraftListBinding>inflateInternal(inflater, R.layout.main_activity_draft_list, root, attachToRoot, component);
  }

  @NonNull
  public static MainActivityDraftListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as type Object.
   */
  @Deprecated
  @NonNull
  public static MainActivityDraftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainActivityDraftListBinding>inflateInternal(inflater, R.layout.main_activity_draft_list, null, false, component);
  }

  /**
   * Binds an existing view tree that was inflated from this layout, instead of inflating a new
   * one.
   */
  public static MainActivityDraftListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as type Object.
   */
  @Deprecated
  public static MainActivityDraftListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the framework builds the class mapped to main_activity_draft_list.
    return (MainActivityDraftListBinding)bind(component, view, R.layout.main_activity_draft_list);
  }
}
