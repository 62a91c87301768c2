/*
 * Abstract binding for the activity_at_group_members_select layout. It holds four views: a member
 * list view, a plain View, an REditText and a RecyclerView of search results. It also holds a
 * GroupMembersManageVM that subclasses set. Each static inflate or bind overload resolves to the
 * library's inflateInternal or bind call with this layout id. The shorter overloads first supply
 * DataBindingUtil's default component.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.REditText;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.GroupMembersManageVM;
import com.tencent.zx.msg.ui.view.AtGroupMemberListView;

public abstract class ActivityAtGroupMembersSelectBinding extends ViewDataBinding {

  public final AtGroupMemberListView atClMembers;

  public final View line;

  public final REditText retReferInfoList;

  public final RecyclerView searchResult;

  public GroupMembersManageVM mViewModel;

  /**
   * The parameter order fixes how subclasses must pass their found views. Line and searchResult
   * are typed only as View and RecyclerView, so the compiler catches few mix-ups.
   */
  public ActivityAtGroupMembersSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AtGroupMemberListView atClMembers, View line, REditText retReferInfoList,
      RecyclerView searchResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.atClMembers = atClMembers;
    this.line = line;
    this.retReferInfoList = retReferInfoList;
    this.searchResult = searchResult;
  }

  /**
   * Concrete subclasses decide whether assigning a model does anything beyond storing it.
   */
  public abstract void setViewModel(GroupMembersManageVM viewModel);

  public GroupMembersManageVM getViewModel() {
    return mViewModel;
  }

  public static ActivityAtGroupMembersSelectBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated tree is added to root. When it is false, root only
   * supplies layout parameters for the returned view.
   */
  @Deprecated
  public static ActivityAtGroupMembersSelectBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityAtGroupMembersSelectBinding>inflateInternal(inflater, R.layout.activity_at_group_members_select, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned view starts detached.
   */
  public static ActivityAtGroupMembersSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAtGroupMembersSelectBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityAtGroupMembersSelectBinding>inflateInternal(inflater, R.layout.activity_at_group_members_select, null, false, component);
  }

  /**
   * Wraps an existing view tree of this layout rather than inflating a new one.
   */
  public static ActivityAtGroupMembersSelectBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAtGroupMembersSelectBinding bind(View view,
      Object component) {
    return (ActivityAtGroupMembersSelectBinding)bind(component, view, R.layout.activity_at_group_members_select);
  }
}
