/*
 * Declares the typed handle for the group settings layout. It holds twelve public final view
 * references, which a subclass supplies through the constructor, plus a mViewModel field and
 * static factories that inflate or bind R.layout.activity_group_settings. The inflate and bind
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads. Those call the ViewDataBinding helpers and cast the result to this type.
 * setViewModel is abstract, so the subclass decides how a new view model is stored and whether
 * storing it triggers a rebind.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.zx.base.view.CustomLayout;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.GroupSettingsVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityGroupSettingsBinding extends ViewDataBinding {
  @NonNull
  public final CustomLayout clAllMembers;

  @NonNull
  public final CustomLayout clAppointmentApply;

  @NonNull
  public final CustomLayout clAppointmentNotice;

  @NonNull
  public final CustomLayout clGroupMsgSettings;

  @NonNull
  public final CustomLayout clGroupName;

  @NonNull
  public final CustomLayout clGroupNotice;

  @NonNull
  public final CustomLayout clGroupSettingsTop;

  @NonNull
  public final CustomLayout clGroupVTag;

  @NonNull
  public final CustomLayout clSearchChatHistory;

  @NonNull
  public final CustomLayout clSettingsBg;

  @NonNull
  public final CustomLayout clShowMembersName;

  @NonNull
  public final RecyclerView rvGroupSettingsMembers;

  /**
   * Public and writable; getViewModel returns whatever was last stored here, either by
   * setViewModel or by direct assignment.
   */
  public GroupSettingsVM mViewModel;

  public ActivityGroupSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomLayout clAllMembers, CustomLayout clAppointmentApply, CustomLayout clAppointmentNotice,
      CustomLayout clGroupMsgSettings, CustomLayout clGroupName, CustomLayout clGroupNotice,
      CustomLayout clGroupSettingsTop, CustomLayout clGroupVTag,
      CustomLayout clSearchChatHistory, CustomLayout clSettingsBg,
      CustomLayout clShowMembersName, RecyclerView rvGroupSettingsMembers) {
    // Each view is stored exactly as passed, so callers must keep the parameter order. Swapping
    // two CustomLayout arguments still compiles but points the fields at the wrong views.
    super(_bindingComponent, _root, _localFieldCount);
    this.clAllMembers = clAllMembers;
    this.clAppointmentApply = clAppointmentApply;
    this.clAppointmentNotice = clAppointmentNotice;
    this.clGroupMsgSettings = clGroupMsgSettings;
    this.clGroupName = clGroupName;
    this.clGroupNotice = clGroupNotice;
    this.clGroupSettingsTop = clGroupSettingsTop;
    this.clGroupVTag = clGroupVTag;
    this.clSearchChatHistory = clSearchChatHistory;
    this.clSettingsBg = clSettingsBg;
    this.clShowMembersName = clShowMembersName;
    this.rvGroupSettingsMembers = rvGroupSettingsMembers;
  }

  public abstract void setViewModel(@Nullable GroupSettingsVM viewModel);

  @Nullable
  public GroupSettingsVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGroupSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the (inflater, Object) overload, which inflates with no parent and does not
    // attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGroupSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The cast assumes the layout is registered to yield this binding type.
    return (ActivityGroupSettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_group_settings, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGroupSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout root's layout_* attributes are not turned into layout
    // parameters, and the view is left unattached.
    return (ActivityGroupSettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_group_settings, null, false, component);
  }

  public static ActivityGroupSettingsBinding bind(@NonNull View view) {
    // Used for a view already inflated from activity_group_settings; the layout id passed below
    // picks the binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGroupSettingsBinding)bind(component, view, R.layout.activity_group_settings);
  }
}
