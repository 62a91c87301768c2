/*
 * Gives typed access to the fragment_msg_read_state layout: a RecyclerView and a
 * SmartRefreshLayout as final fields plus a MsgReadStateVM variable. Static inflate and bind
 * factories are keyed by R.layout.fragment_msg_read_state. A subclass fills the fields through the
 * constructor and implements setViewModel, which in the implementation shown also triggers a
 * rebind.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.MsgReadStateVM;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentMsgReadStateBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  /**
   * The subclass feeds this view the refresh and load-more commands from the view model on each
   * rebind.
   */
  @NonNull
  public final SmartRefreshLayout srlList;

  @Bindable
  public MsgReadStateVM mViewModel;

  /**
   * rvList and srlList come from slots 2 and 1 of the subclass's bindings array.
   */
  public FragmentMsgReadStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvList, SmartRefreshLayout srlList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.srlList = srlList;
  }

  /**
   * Implementations may schedule a rebind, and the one shown does.
   */
  public abstract void setViewModel(@Nullable MsgReadStateVM viewModel);

  @Nullable
  public MsgReadStateVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMsgReadStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates fragment_msg_read_state into root, attaching it only when attachToRoot is true.
   */
  @NonNull
  @Deprecated
  public static FragmentMsgReadStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMsgReadStateBinding>inflateInternal(inflater, R.layout.fragment_msg_read_state, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent to resolve the root's layout parameters against.
   */
  @NonNull
  public static FragmentMsgReadStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMsgReadStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMsgReadStateBinding>inflateInternal(inflater, R.layout.fragment_msg_read_state, null, false, component);
  }

  /**
   * The given view must have been inflated from fragment_msg_read_state.
   */
  public static FragmentMsgReadStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMsgReadStateBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMsgReadStateBinding)bind(component, view, R.layout.fragment_msg_read_state);
  }
}
