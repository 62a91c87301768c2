/*
 * Declares the binding for the activity_message_top_list_layout layout. It exposes a RecyclerView
 * and a SmartRefreshLayout as public final fields and holds a MessageTopListVM. Static inflate and
 * bind methods build an instance either from a LayoutInflater or from an existing root view. Each
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.MessageTopListVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityMessageTopListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rlcTopMessageList;

  @NonNull
  public final SmartRefreshLayout srlList;

  /**
   * Null until setViewModel stores a model; getViewModel returns it unchanged.
   */
  public MessageTopListVM mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass registers; the
   * two views are assigned once in parameter order.
   */
  public ActivityMessageTopListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rlcTopMessageList, SmartRefreshLayout srlList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlcTopMessageList = rlcTopMessageList;
    this.srlList = srlList;
  }

  /**
   * The subclass stores the model and decides whether it triggers a rebind.
   */
  public abstract void setViewModel(@Nullable MessageTopListVM viewModel);

  @Nullable
  public MessageTopListVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMessageTopListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the shared component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessageTopListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root; a null root with false gives a
    // detached view tree.
    return ViewDataBinding.<ActivityMessageTopListLayoutBinding>inflateInternal(inflater, R.layout.activity_message_top_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageTopListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the three-argument form with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessageTopListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageTopListLayoutBinding>inflateInternal(inflater, R.layout.activity_message_top_list_layout, null, false, component);
  }

  @NonNull
  public static ActivityMessageTopListLayoutBinding bind(@NonNull View view) {
    // Uses the shared component from DataBindingUtil.getDefaultComponent().
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessageTopListLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for view as the root of this layout and casts it to this type.
    return (ActivityMessageTopListLayoutBinding) ViewDataBinding.bind(component, view, R.layout.activity_message_top_list_layout);
  }
}
