/*
 * Gives typed access to the fragment_msg_look layout: five views as final fields plus a
 * GroupMsgLookVM variable. Static inflate and bind factories pass R.layout.fragment_msg_look to
 * ViewDataBinding. A subclass sets the fields at construction and implements setViewModel.
 * getViewModel returns what that setter stored, or null before the first call.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.zx.base.view.SearchView;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.GroupMsgLookVM;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentMsgLookBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llMsgLook;

  /**
   * Typed as plain View, so a caller that needs a more specific type has to cast it.
   */
  @NonNull
  public final View llNoData;

  @NonNull
  public final SlidingTabLayout stTab;

  @NonNull
  public final SearchView svSearch;

  @NonNull
  public final ViewPager vpReadingGroup;

  @Bindable
  public GroupMsgLookVM mViewModel;

  /**
   * The subclass passes its mapped views in this order. The order must match the parameter list,
   * because views of the same type would not be caught by the compiler if swapped.
   */
  public FragmentMsgLookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llMsgLook, View llNoData, SlidingTabLayout stTab, SearchView svSearch,
      ViewPager vpReadingGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMsgLook = llMsgLook;
    this.llNoData = llNoData;
    this.stTab = stTab;
    this.svSearch = svSearch;
    this.vpReadingGroup = vpReadingGroup;
  }

  /**
   * The implementation shown stores the model without scheduling a rebind.
   */
  public abstract void setViewModel(@Nullable GroupMsgLookVM viewModel);

  @Nullable
  public GroupMsgLookVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMsgLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates fragment_msg_look into root, attaching it only when attachToRoot is true.
   */
  @NonNull
  @Deprecated
  public static FragmentMsgLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMsgLookBinding>inflateInternal(inflater, R.layout.fragment_msg_look, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached and its root layout parameters are not
   * resolved.
   */
  @NonNull
  public static FragmentMsgLookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMsgLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMsgLookBinding>inflateInternal(inflater, R.layout.fragment_msg_look, null, false, component);
  }

  /**
   * The view must come from fragment_msg_look for the layout id below to yield this binding type.
   */
  public static FragmentMsgLookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMsgLookBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMsgLookBinding)bind(component, view, R.layout.fragment_msg_look);
  }
}
