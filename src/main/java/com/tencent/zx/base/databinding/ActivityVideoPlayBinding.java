/*
 * Exposes the ID-bearing views of the activity_video_play layout, including two SuperPlayerView
 * instances and a loading ProgressBar, together with a VideoPlayVM slot. The static inflate and
 * bind methods turn the layout resource or an existing view into an instance through
 * ViewDataBinding. ViewDataBinding calls a concrete subclass's constructor with the looked-up
 * views. That subclass decides what setViewModel does with the model.
 */
package com.tencent.zx.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.tencent.zx.base.R;
import com.tencent.zx.base.mvvm.viewmodel.VideoPlayVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityVideoPlayBinding extends ViewDataBinding {
  public final LinearLayout fullscreenLayout;

  /**
   * This and superVodPlayerView are separate SuperPlayerView instances of the same type, so code
   * that picks one by field name gets no help from the compiler if it takes the wrong one.
   */
  public final SuperPlayerView fullscreenPlayView;

  public final View lineGap;

  public final ProgressBar pbLoading;

  public final RelativeLayout rlPlayer;

  public final SuperPlayerView superVodPlayerView;

  public final TextView tvContent;

  public final TextView tvSubTitle;

  public final TextView tvTimeTop;

  public final TextView tvTitle;

  /**
   * Null until setViewModel stores a model.
   */
  public VideoPlayVM mViewModel;

  /**
   * Views are assigned to fields strictly in parameter order. The four trailing TextViews share a
   * type, so swapping any two would bind the wrong text view silently.
   */
  public ActivityVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout fullscreenLayout, SuperPlayerView fullscreenPlayView, View lineGap,
      ProgressBar pbLoading, RelativeLayout rlPlayer, SuperPlayerView superVodPlayerView,
      TextView tvContent, TextView tvSubTitle, TextView tvTimeTop, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fullscreenLayout = fullscreenLayout;
    this.fullscreenPlayView = fullscreenPlayView;
    this.lineGap = lineGap;
    this.pbLoading = pbLoading;
    this.rlPlayer = rlPlayer;
    this.superVodPlayerView = superVodPlayerView;
    this.tvContent = tvContent;
    this.tvSubTitle = tvSubTitle;
    this.tvTimeTop = tvTimeTop;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass implements this, and its setVariable also calls it for BR.viewModel.
   */
  public abstract void setViewModel(VideoPlayVM viewModel);

  public VideoPlayVM getViewModel() {
    return mViewModel;
  }

  /**
   * These overloads pass the default component from DataBindingUtil.getDefaultComponent().
   */
  public static ActivityVideoPlayBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The layout is attached to root only when attachToRoot is true; otherwise root just supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityVideoPlayBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, leaving the caller to attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityVideoPlayBinding bind(View view) {
    // Wraps a view already inflated from activity_video_play without inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoPlayBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflation and the choice of concrete binding both happen inside inflateInternal for
    // R.layout.activity_video_play.
    return ViewDataBinding.<ActivityVideoPlayBinding>inflateInternal(inflater, R.layout.activity_video_play, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityVideoPlayBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityVideoPlayBinding>inflateInternal(inflater, R.layout.activity_video_play, null, false, component);
  }

  @Deprecated
  public static ActivityVideoPlayBinding bind(View view, Object component) {
    // The cast assumes ViewDataBinding.bind returns the binding for activity_video_play.
    return (ActivityVideoPlayBinding)bind(component, view, R.layout.activity_video_play);
  }
}
