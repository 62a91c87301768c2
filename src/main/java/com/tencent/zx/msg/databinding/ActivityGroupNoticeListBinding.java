/*
 * Gives typed access to four id-carrying views of the activity_group_notice_list layout, including
 * a SmartRefreshLayout and a RecyclerView, and holds a GroupNoticeListVM. Each inflate and bind
 * overload without a component passes DataBindingUtil.getDefaultComponent() to a deprecated
 * overload. That overload gives R.layout.activity_group_notice_list to ViewDataBinding, which
 * returns the binding created for the layout. A concrete subclass locates the views, passes them
 * in through the constructor and implements setViewModel.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.GroupNoticeListVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityGroupNoticeListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RTextView rtvAdd;

  @NonNull
  public final RecyclerView rvGroupNotice;

  /**
   * Public so subclasses can assign it in setViewModel. getViewModel returns it as is, null until
   * a model is set.
   */
  public GroupNoticeListVM mViewModel;

  /**
   * Subclasses call this once with the four views already located. Parameters follow field-name
   * order (llBottom, refreshLayout, rtvAdd, rvGroupNotice), so callers must pass them in that
   * order, not layout order.
   */
  public ActivityGroupNoticeListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llBottom, SmartRefreshLayout refreshLayout,
      RTextView rtvAdd, RecyclerView rvGroupNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBottom = llBottom;
    this.refreshLayout = refreshLayout;
    this.rtvAdd = rtvAdd;
    this.rvGroupNotice = rvGroupNotice;
  }

  /**
   * Each implementation decides whether storing the model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable GroupNoticeListVM viewModel);

  @Nullable
  public GroupNoticeListVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGroupNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever DataBindingComponent was set globally through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as type Object.
   *
   * Not intended for general use by external clients.
   */
  @Deprecated
  @NonNull
  public static ActivityGroupNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the layout against root, attaches it only when attachToRoot is true, and returns
    // the binding for that layout cast to this type.
    return ViewDataBinding.<ActivityGroupNoticeListBinding>inflateInternal(inflater, R.layout.activity_group_notice_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as type Object.
   *
   * Not intended for general use by external clients.
   */
  @Deprecated
  @NonNull
  public static ActivityGroupNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and is not attached. The caller must add getRoot() to a
    // hierarchy.
    return ViewDataBinding.<ActivityGroupNoticeListBinding>inflateInternal(inflater, R.layout.activity_group_notice_list, null, false, component);
  }

  public static ActivityGroupNoticeListBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, which must be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as type Object.
   *
   * Not intended for general use by external clients.
   */
  @Deprecated
  public static ActivityGroupNoticeListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the binding created for this layout id being of this type.
    return (ActivityGroupNoticeListBinding)bind(component, view, R.layout.activity_group_notice_list);
  }
}
