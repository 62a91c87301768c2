/*
 * Gives typed access to the fragment_group_look_list layout and to the GroupMsgLookListVM bound to
 * it. That layout holds a SmartRefreshLayout and two RecyclerViews, groupLookList and
 * groupLookListTotal. Every factory method inflates or binds through ViewDataBinding using this
 * layout's id and casts the result. Overloads without a component pass DataBindingUtil's default
 * one. The concrete subclass provides setViewModel and applies the model to refreshLayout.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.GroupMsgLookListVM;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentGroupLookListBinding extends ViewDataBinding {
  /**
   * Both list views are public and final, set once in the constructor from the mapped views.
   */
  public final RecyclerView groupLookList;

  public final RecyclerView groupLookListTotal;

  public final SmartRefreshLayout refreshLayout;

  /**
   * Holds whatever setViewModel last received; null before the first call.
   */
  public GroupMsgLookListVM mViewModel;

  public FragmentGroupLookListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView groupLookList, RecyclerView groupLookListTotal,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupLookList = groupLookList;
    this.groupLookListTotal = groupLookListTotal;
    this.refreshLayout = refreshLayout;
  }

  public static FragmentGroupLookListBinding inflate(LayoutInflater inflater) {
    // Inflates detached from any parent; the caller adds the root to its container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroupLookListBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return (FragmentGroupLookListBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_group_look_list, null, false, bindingComponent);
  }

  public static FragmentGroupLookListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, root receives the inflated views and is expected to be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroupLookListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (FragmentGroupLookListBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_group_look_list, root, attachToRoot, bindingComponent);
  }

  public static FragmentGroupLookListBinding bind(View view) {
    // Works on a view already inflated from this layout instead of creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroupLookListBinding bind(View view,
      Object bindingComponent) {
    return (FragmentGroupLookListBinding) ViewDataBinding.bind(bindingComponent, view,
        R.layout.fragment_group_look_list);
  }

  public GroupMsgLookListVM getViewModel() {
    return mViewModel;
  }

  /**
   * Declared here and implemented by the subclass, which also schedules the view update.
   */
  public abstract void setViewModel(GroupMsgLookListVM viewModel);
}
