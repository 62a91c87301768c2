/*
 * Holds typed references to the views of the activity_album_video_play layout and provides static
 * factories that either bind an existing view tree or inflate the layout. Each factory without a
 * binding component passes DataBindingUtil.getDefaultComponent() to a deprecated overload. That
 * overload calls ViewDataBinding's bind or inflateInternal with R.layout.activity_album_video_play
 * and casts the result, so the binding created for that layout must be this type. Every field is
 * final and set once by the constructor, and no data variables are declared.
 */
package com.tencent.zx.academy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.judemanutd.katexview.KatexView;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.tencent.zx.academy.R;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityAlbumVideoPlayBinding extends ViewDataBinding {
  public final ProgressBar pbLoading;

  public final RelativeLayout rlPlayer;

  public final NestedScrollView sclConntentLayout;

  public final SuperPlayerView superVodPlayerView;

  public final TextView tvHintIntroduce;

  public final KatexView tvIntroduce;

  public final TextView tvTime;

  public final TextView tvTitle;

  public final View vLine;

  /**
   * Stores each view exactly as passed, with no checks. _localFieldCount is forwarded to
   * ViewDataBinding as the number of observed fields it should track for this binding.
   */
  public ActivityAlbumVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbLoading, RelativeLayout rlPlayer, NestedScrollView sclConntentLayout,
      SuperPlayerView superVodPlayerView, TextView tvHintIntroduce, KatexView tvIntroduce,
      TextView tvTime, TextView tvTitle, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbLoading = pbLoading;
    this.rlPlayer = rlPlayer;
    this.sclConntentLayout = sclConntentLayout;
    this.superVodPlayerView = superVodPlayerView;
    this.tvHintIntroduce = tvHintIntroduce;
    this.tvIntroduce = tvIntroduce;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  /**
   * Uses the binding component from DataBindingUtil.getDefaultComponent(). The view must be the root of
   * activity_album_video_play, or the cast in the overload below fails.
   */
  public static ActivityAlbumVideoPlayBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToParent false, container only supplies layout params and the root comes back
   * unattached, as with LayoutInflater.
   */
  public static ActivityAlbumVideoPlayBinding inflate(LayoutInflater inflater,
      ViewGroup container, boolean attachToParent) {
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlbumVideoPlayBinding bind(View view, Object bindingComponent) {
    return (ActivityAlbumVideoPlayBinding)bind(bindingComponent, view, R.layout.activity_album_video_play);
  }

  @Deprecated
  public static ActivityAlbumVideoPlayBinding inflate(LayoutInflater inflater, ViewGroup container,
      boolean attachToParent, Object bindingComponent) {
    // The cast happens here, so a layout id whose binding is of another type fails with
    // ClassCastException instead of returning null.
    return (ActivityAlbumVideoPlayBinding)inflateInternal(inflater, R.layout.activity_album_video_play, container, attachToParent, bindingComponent);
  }

  public static ActivityAlbumVideoPlayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlbumVideoPlayBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return (ActivityAlbumVideoPlayBinding)inflateInternal(inflater, R.layout.activity_album_video_play, null, false, bindingComponent);
  }
}
