/*
 * Gives typed access to the four id-carrying views of the activity_group_msg_look_detail layout
 * and holds a GroupMsgLookDetailVM. Each inflate or bind overload that takes no component passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin. That twin gives the layout id to
 * ViewDataBinding, which returns the binding object created for that layout. A concrete subclass
 * finds the views, passes them in through the constructor and implements setViewModel.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.GroupMsgLookDetailVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityGroupMsgLookDetailBinding extends ViewDataBinding {
  @NonNull
  public final RLinearLayout bottomLayout;

  @NonNull
  public final ChatLayout chatLayout;

  @NonNull
  public final RTextView leftRt;

  @NonNull
  public final RTextView tvToHistoryRecord;

  /**
   * Public and not final so subclasses can assign it in setViewModel. getViewModel only reads it
   * back, so it stays null until a model is set.
   */
  public GroupMsgLookDetailVM mViewModel;

  public ActivityGroupMsgLookDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RLinearLayout bottomLayout, ChatLayout chatLayout, RTextView leftRt,
      RTextView tvToHistoryRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.chatLayout = chatLayout;
    this.leftRt = leftRt;
    this.tvToHistoryRecord = tvToHistoryRecord;
  }

  /**
   * Each subclass decides whether storing the model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable GroupMsgLookDetailVM viewModel);

  @Nullable
  public GroupMsgLookDetailVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGroupMsgLookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component means any app-wide DataBindingComponent set through
    // DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as type Object.
   *
   * Not intended for general use by external clients.
   */
  @Deprecated
  @NonNull
  public static ActivityGroupMsgLookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout against root, attaching it only when attachToRoot is
    // true, and returns that layout's binding cast to this type.
    return ViewDataBinding.<ActivityGroupMsgLookDetailBinding>inflateInternal(inflater, R.layout.activity_group_msg_look_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupMsgLookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as type Object.
   *
   * Not intended for general use by external clients.
   */
  @Deprecated
  @NonNull
  public static ActivityGroupMsgLookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view has no parent. The caller must
    // add getRoot() to a hierarchy itself.
    return ViewDataBinding.<ActivityGroupMsgLookDetailBinding>inflateInternal(inflater, R.layout.activity_group_msg_look_detail, null, false, component);
  }

  public static ActivityGroupMsgLookDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as type Object.
   *
   * Not intended for general use by external clients.
   */
  @Deprecated
  public static ActivityGroupMsgLookDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must be the root of this layout. The cast depends on the binding created
    // for that layout id being of this type.
    return (ActivityGroupMsgLookDetailBinding)bind(component, view, R.layout.activity_group_msg_look_detail);
  }
}
