/*
 * Gives typed access to the single id-carrying RecyclerView of the activity_group_msg_settings
 * layout and holds a GroupMsgSettingsVM. Each inflate and bind overload without a component passes
 * DataBindingUtil.getDefaultComponent() to a deprecated overload. That overload gives the layout
 * id to ViewDataBinding, which returns the binding created for the layout. A concrete subclass
 * supplies the RecyclerView and implements setViewModel.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.GroupMsgSettingsVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityGroupMsgSettingsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSettings;

  /**
   * Public so subclasses can assign it in setViewModel. It stays null until a model is set.
   */
  public GroupMsgSettingsVM mViewModel;

  /**
   * Subclasses call this with the RecyclerView found in the layout and the number of observable
   * fields they track.
   */
  public ActivityGroupMsgSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvSettings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSettings = rvSettings;
  }

  /**
   * Implementations decide whether storing the model triggers a rebind.
   */
  public abstract void setViewModel(@Nullable GroupMsgSettingsVM viewModel);

  @Nullable
  public GroupMsgSettingsVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGroupMsgSettingsBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityGroupMsgSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the layout against root, attaching only when attachToRoot is true, and casts the
    // resulting binding to this type.
    return ViewDataBinding.<ActivityGroupMsgSettingsBinding>inflateInternal(inflater, R.layout.activity_group_msg_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupMsgSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as type Object.
   *
   * Not intended for general use by external clients.
   */
  @Deprecated
  @NonNull
  public static ActivityGroupMsgSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and is not attached. The caller adds getRoot() to a
    // hierarchy.
    return ViewDataBinding.<ActivityGroupMsgSettingsBinding>inflateInternal(inflater, R.layout.activity_group_msg_settings, null, false, component);
  }

  public static ActivityGroupMsgSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as type Object.
   *
   * Not intended for general use by external clients.
   */
  @Deprecated
  public static ActivityGroupMsgSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout. The cast depends on the binding created for that
    // layout id being of this type.
    return (ActivityGroupMsgSettingsBinding)bind(component, view, R.layout.activity_group_msg_settings);
  }
}
