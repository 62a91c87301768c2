/*
 * Gives typed access to twelve id-carrying views of the activity_group_msg_read_state layout,
 * including a SlidingTabLayout and a ViewPager, and holds a GroupMsgReadStateVM. Each inflate and
 * bind overload without a component substitutes DataBindingUtil.getDefaultComponent() and forwards
 * to a deprecated overload. That overload gives R.layout.activity_group_msg_read_state to
 * ViewDataBinding, which returns the binding created for the layout. A concrete subclass finds the
 * views and passes them in through the constructor.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.GroupMsgReadStateVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityGroupMsgReadStateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPicOrVideo;

  @NonNull
  public final LinearLayout llFile;

  @NonNull
  public final RelativeLayout rlPicOrVideo;

  @NonNull
  public final SlidingTabLayout slidingTab;

  @NonNull
  public final TextView tvMsgContent;

  @NonNull
  public final TextView tvMsgFile;

  @NonNull
  public final TextView tvMsgLive;

  @NonNull
  public final TextView tvMsgTag;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView videoPlayBtn;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Public so subclasses can assign it in setViewModel. It remains null until a model is set, and
   * getViewModel returns it unchanged.
   */
  public GroupMsgReadStateVM mViewModel;

  /**
   * Subclasses call this once with views already located in the layout. The twelve view parameters
   * are in alphabetical order by field name, so callers must match each argument to its field, not
   * to layout order.
   */
  public ActivityGroupMsgReadStateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPicOrVideo, LinearLayout llFile,
      RelativeLayout rlPicOrVideo, SlidingTabLayout slidingTab, TextView tvMsgContent,
      TextView tvMsgFile, TextView tvMsgLive, TextView tvMsgTag, TextView tvName, TextView tvTime,
      ImageView videoPlayBtn, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPicOrVideo = ivPicOrVideo;
    this.llFile = llFile;
    this.rlPicOrVideo = rlPicOrVideo;
    this.slidingTab = slidingTab;
    this.tvMsgContent = tvMsgContent;
    this.tvMsgFile = tvMsgFile;
    this.tvMsgLive = tvMsgLive;
    this.tvMsgTag = tvMsgTag;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.videoPlayBtn = videoPlayBtn;
    this.viewPager = viewPager;
  }

  /**
   * Each subclass decides whether storing the model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable GroupMsgReadStateVM viewModel);

  @Nullable
  public GroupMsgReadStateVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGroupMsgReadStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingComponent was set globally through
    // DataBindingUtil, possibly none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as type Object.
   *
   * Not intended for general use by external clients.
   */
  @Deprecated
  @NonNull
  public static ActivityGroupMsgReadStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the layout against root, attaches it only when attachToRoot is true, and returns
    // the binding for that layout cast to this type.
    return ViewDataBinding.<ActivityGroupMsgReadStateBinding>inflateInternal(inflater, R.layout.activity_group_msg_read_state, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupMsgReadStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as type Object.
   *
   * Not intended for general use by external clients.
   */
  @Deprecated
  @NonNull
  public static ActivityGroupMsgReadStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach mean the caller must add getRoot() to a view hierarchy.
    return ViewDataBinding.<ActivityGroupMsgReadStateBinding>inflateInternal(inflater, R.layout.activity_group_msg_read_state, null, false, component);
  }

  public static ActivityGroupMsgReadStateBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated. It must be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as type Object.
   *
   * Not intended for general use by external clients.
   */
  @Deprecated
  public static ActivityGroupMsgReadStateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the binding that ViewDataBinding creates for this layout id being of
    // this type.
    return (ActivityGroupMsgReadStateBinding)bind(component, view, R.layout.activity_group_msg_read_state);
  }
}
