/*
 * Declares the typed binding for the msg_item_group_msg_settings row, which exposes five views: a
 * select ImageView, a fold-group LinearLayout, the row's root LinearLayout, a Switch and a name
 * TextView. It declares no bindable variable, so callers fill these views by hand after obtaining
 * the binding. Instances come from inflating the layout with the inflate overloads or from
 * wrapping an existing view with bind. The overloads without a component use
 * DataBindingUtil.getDefaultComponent() and delegate to the ones that take one, which pass the
 * layout id to ViewDataBinding.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingUtil;

public abstract class MsgItemGroupMsgSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llFoldGroupLayout;

  /**
   * Typed as LinearLayout; the Impl fills it from slot 0, the layout's root view.
   */
  @NonNull
  public final LinearLayout rlItem;

  /**
   * No binding expression writes the switch's checked state, so the caller sets it and any
   * listener.
   */
  @NonNull
  public final Switch switchFoldGroup;

  @NonNull
  public final TextView tvName;

  public MsgItemGroupMsgSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSelect, LinearLayout llFoldGroupLayout, LinearLayout rlItem, Switch switchFoldGroup,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
    this.llFoldGroupLayout = llFoldGroupLayout;
    this.rlItem = rlItem;
    this.switchFoldGroup = switchFoldGroup;
    this.tvName = tvName;
  }

  @NonNull
  public static MsgItemGroupMsgSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the shared component from DataBindingUtil.getDefaultComponent(). With attachToRoot true, the row is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MsgItemGroupMsgSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MsgItemGroupMsgSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MsgItemGroupMsgSettingsBinding>inflateInternal(inflater, R.layout.msg_item_group_msg_settings, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MsgItemGroupMsgSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the row comes back detached from any parent.
    return ViewDataBinding.<MsgItemGroupMsgSettingsBinding>inflateInternal(inflater, R.layout.msg_item_group_msg_settings, null, false, component);
  }

  public static MsgItemGroupMsgSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MsgItemGroupMsgSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Relies on view being the root of msg_item_group_msg_settings, since the binding class is
    // chosen by that layout id.
    return (MsgItemGroupMsgSettingsBinding)bind(component, view, R.layout.msg_item_group_msg_settings);
  }
}
