/*
 * Base binding type for the group live members view. It exposes the member list, its refresh
 * layout and two text views, and it holds the audience list view model. A subclass fills the
 * fields through the constructor and supplies setViewModel. Every static inflate and bind overload
 * loads or attaches group_live_activity_view_members through ViewDataBinding, and the
 * non-deprecated ones use the default component.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.AudienceListVM;

import androidx.databinding.DataBindingUtil;

public abstract class GroupLiveActivityViewMembersBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvGroupMemberList;

  @NonNull
  public final SmartRefreshLayout srlList;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvViewCount;

  @Bindable
  public AudienceListVM mViewModel;

  /**
   * The views arrive already cast from the mapped array, in the order the subclass passes them.
   */
  public GroupLiveActivityViewMembersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvGroupMemberList, SmartRefreshLayout srlList,
      TextView tvMemberCount, TextView tvViewCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvGroupMemberList = rvGroupMemberList;
    this.srlList = srlList;
    this.tvMemberCount = tvMemberCount;
    this.tvViewCount = tvViewCount;
  }

  public abstract void setViewModel(@Nullable AudienceListVM viewModel);

  @Nullable
  public AudienceListVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GroupLiveActivityViewMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the shared component from DataBindingUtil.getDefaultComponent(). The deprecated overload takes an
    // explicit one instead.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupLiveActivityViewMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GroupLiveActivityViewMembersBinding>inflateInternal(inflater, R.layout.group_live_activity_view_members, root, attachToRoot, component);
  }

  @NonNull
  public static GroupLiveActivityViewMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached, and its layout parameters are not resolved against
    // any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupLiveActivityViewMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GroupLiveActivityViewMembersBinding>inflateInternal(inflater, R.layout.group_live_activity_view_members, null, false, component);
  }

  @NonNull
  public static GroupLiveActivityViewMembersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GroupLiveActivityViewMembersBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of group_live_activity_view_members for the cast to hold.
    return (GroupLiveActivityViewMembersBinding)bind(component, view, R.layout.group_live_activity_view_members);
  }
}
