/*
 * Declares typed handles for the views of me_item_my_collect (a FrameLayout, three ImageViews, two
 * LinearLayouts and four TextViews) and a CollectBean item variable. The constructor stores each
 * view exactly as given. Static bind and inflate factories resolve the layout through
 * ViewDataBinding with R.layout.me_item_my_collect, using DataBindingUtil.getDefaultComponent()
 * when no component is passed. A subclass must implement setItem and supply the views.
 */
package com.tencent.zx.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.api.dto.me.CollectListBean;
import com.tencent.zx.me.R;

import androidx.databinding.DataBindingUtil;

/**
 * Callers hold this abstract type; a subclass decides how the item reaches the views.
 */
public abstract class MeItemMyCollectBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flImageVideo;

  @NonNull
  public final ImageView ivFileType;

  @NonNull
  public final ImageView ivImageOrVideo;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final LinearLayout llAudio;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvAudioPeriod;

  @NonNull
  public final TextView tvNameComing;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setItem stores a bean; getItem returns it.
   */
  @Bindable
  public CollectListBean.CollectBean mItem;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The views are stored
   * in parameter order with no null checks, so each final field is set once.
   */
  public MeItemMyCollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flImageVideo, ImageView ivFileType, ImageView ivImageOrVideo,
      ImageView ivVideoPlay, LinearLayout llAudio, LinearLayout llTitle, TextView tvAudioPeriod,
      TextView tvNameComing, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flImageVideo = flImageVideo;
    this.ivFileType = ivFileType;
    this.ivImageOrVideo = ivImageOrVideo;
    this.ivVideoPlay = ivVideoPlay;
    this.llAudio = llAudio;
    this.llTitle = llTitle;
    this.tvAudioPeriod = tvAudioPeriod;
    this.tvNameComing = tvNameComing;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static MeItemMyCollectBinding bind(@NonNull View view) {
    // Uses DataBindingUtil.getDefaultComponent() as the component. Call the two-argument overload to pass a different one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The inflated view is added to parent only when root is true; inflation is marked for the UI
   * thread.
   */
  @UiThread
  @NonNull
  public static MeItemMyCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean root) {
    return inflate(inflater, parent, root, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public CollectListBean.CollectBean getItem() {
    return mItem;
  }

  /**
   * A subclass decides whether a new item marks anything dirty or triggers a rebind.
   */
  public abstract void setItem(@Nullable CollectListBean.CollectBean item);

  @Deprecated
  public static MeItemMyCollectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding returning the binding registered for this layout id.
    return (MeItemMyCollectBinding) bind(component, view, R.layout.me_item_my_collect);
  }

  @Deprecated
  @UiThread
  @NonNull
  public static MeItemMyCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean root, @Nullable Object component) {
    // Passes parent and the attach flag unchanged to inflateInternal.
    return ViewDataBinding.<MeItemMyCollectBinding>inflateInternal(inflater, R.layout.me_item_my_collect, parent, root, component);
  }

  @NonNull
  public static MeItemMyCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add the returned root to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @UiThread
  @NonNull
  public static MeItemMyCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with parent null and attach false.
    return ViewDataBinding.<MeItemMyCollectBinding>inflateInternal(inflater, R.layout.me_item_my_collect, null, false, component);
  }
}
