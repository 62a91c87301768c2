/*
 * Declares the typed binding for the msg_item_group_settings_member row. It holds the root
 * LinearLayout, an RImageView named tvHeader and a name TextView, plus a bindable
 * GroupSettingsMembersBean item whose setter a subclass supplies. Instances come either from the
 * inflate overloads, which build the layout, or from bind, which wraps an already inflated view.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() to the ones that take
 * one, and those hand the layout id to ViewDataBinding.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.tencent.zx.base.entity.GroupSettingsMembersBean;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingUtil;

public abstract class MsgItemGroupSettingsMemberBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llItem;

  /**
   * Typed as RImageView from com.ruffian.library.widget; no binding expression fills it, so
   * callers set its image.
   */
  @NonNull
  public final RImageView tvHeader;

  @NonNull
  public final TextView tvName;

  /**
   * Holds the last value passed to setItem; it is null until then.
   */
  @Bindable
  public GroupSettingsMembersBean mItem;

  public MsgItemGroupSettingsMemberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llItem, RImageView tvHeader, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llItem = llItem;
    this.tvHeader = tvHeader;
    this.tvName = tvName;
  }

  public abstract void setItem(@Nullable GroupSettingsMembersBean item);

  @Nullable
  public GroupSettingsMembersBean getItem() {
    return mItem;
  }

  @NonNull
  public static MsgItemGroupSettingsMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the shared component from DataBindingUtil.getDefaultComponent(). With attachToRoot true, the row is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MsgItemGroupSettingsMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MsgItemGroupSettingsMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MsgItemGroupSettingsMemberBinding>inflateInternal(inflater, R.layout.msg_item_group_settings_member, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MsgItemGroupSettingsMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached row, with no parent and attachToRoot false.
    return ViewDataBinding.<MsgItemGroupSettingsMemberBinding>inflateInternal(inflater, R.layout.msg_item_group_settings_member, null, false, component);
  }

  public static MsgItemGroupSettingsMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MsgItemGroupSettingsMemberBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of msg_item_group_settings_member, since the binding is looked up by
    // that layout id.
    return (MsgItemGroupSettingsMemberBinding)bind(component, view, R.layout.msg_item_group_settings_member);
  }
}
