/*
 * Declares the binding type for the activity_friend_application_list layout. It holds a
 * RecyclerView inside a SmartRefreshLayout and a FriendApplicationListVM slot. The static inflate
 * and bind overloads resolve R.layout.activity_friend_application_list through ViewDataBinding,
 * which returns the concrete subclass the library registered for that layout.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.FriendApplicationListVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityFriendApplicationListBinding extends ViewDataBinding {
  public final RecyclerView rvSignupList;

  public final SmartRefreshLayout srlList;

  /**
   * Assigned by the concrete subclass's setViewModel and returned by getViewModel. It is null
   * until then.
   */
  public FriendApplicationListVM mViewModel;

  /**
   * The subclass passes the views it found, and _localFieldCount is the number of observables it
   * tracks.
   */
  public ActivityFriendApplicationListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvSignupList, SmartRefreshLayout srlList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSignupList = rvSignupList;
    this.srlList = srlList;
  }

  /**
   * The subclass decides whether setting the model also marks the binding dirty and schedules a
   * rebind.
   */
  public abstract void setViewModel(FriendApplicationListVM viewModel);

  public FriendApplicationListVM getViewModel() {
    return mViewModel;
  }

  /**
   * The short overloads all pass the default component from DataBindingUtil.getDefaultComponent().
   */
  public static ActivityFriendApplicationListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root or only measured against
    // root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFriendApplicationListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFriendApplicationListBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFriendApplicationListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Every inflate path ends here or in the two-argument form, both keyed on the
    // friend-application-list layout id.
    return ViewDataBinding.<ActivityFriendApplicationListBinding>inflateInternal(inflater, R.layout.activity_friend_application_list, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityFriendApplicationListBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is not attached
    // anywhere.
    return ViewDataBinding.<ActivityFriendApplicationListBinding>inflateInternal(inflater, R.layout.activity_friend_application_list, null, false, component);
  }

  @Deprecated
  public static ActivityFriendApplicationListBinding bind(View view,
      Object component) {
    // Binds a view that was already inflated. It must be the root of this layout for the cast to
    // hold.
    return (ActivityFriendApplicationListBinding)bind(component, view, R.layout.activity_friend_application_list);
  }
}
