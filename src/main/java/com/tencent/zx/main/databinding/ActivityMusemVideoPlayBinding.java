/*
 * Typed handle for the activity_musem_video_play layout: nine views become public final fields,
 * among them a SuperPlayerView, a KatexView and a NestedScrollView, beside a MusemVideoPlayVM
 * slot. Static bind and inflate factories give ViewDataBinding this layout id and cast what it
 * builds; the overloads lacking a component argument take DataBindingUtil's default one, and
 * setViewModel is left to a subclass.
 */
package com.tencent.zx.main.databinding;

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
import com.tencent.zx.main.R;
import com.tencent.zx.main.mvvm.viewmodel.MusemVideoPlayVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityMusemVideoPlayBinding extends ViewDataBinding {
  public final ProgressBar pbLoading;

  public final RelativeLayout rlPlayer;

  public final NestedScrollView sclConntentLayout;

  public final SuperPlayerView superVodPlayerView;

  public final TextView tvHintIntroduce;

  public final KatexView tvIntroduce;

  public final TextView tvTime;

  public final TextView tvTitle;

  /**
   * Typed as a plain View, so only base View methods are available on it without a cast.
   */
  public final View vLine;

  /**
   * Set through the abstract setViewModel and returned by getViewModel; null until a view model is
   * assigned.
   */
  public MusemVideoPlayVM mViewModel;

  /**
   * View arguments come in alphabetical field order; a subclass must pass each from its matching
   * mapBindings slot, since a different order would put views in the wrong fields or fail the
   * casts.
   */
  public ActivityMusemVideoPlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar pbLoading, RelativeLayout rlPlayer,
      NestedScrollView sclConntentLayout, SuperPlayerView superVodPlayerView,
      TextView tvHintIntroduce, KatexView tvIntroduce, TextView tvTime, TextView tvTitle, View vLine) {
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

  public static ActivityMusemVideoPlayBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMusemVideoPlayBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setViewModel(MusemVideoPlayVM viewModel);

  public MusemVideoPlayVM getViewModel() {
    return mViewModel;
  }

  @Deprecated
  public static ActivityMusemVideoPlayBinding bind(View view, Object bindingComponent) {
    return (ActivityMusemVideoPlayBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_musem_video_play);
  }

  @Deprecated
  public static ActivityMusemVideoPlayBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // Passes root and attachToRoot straight to the inflater, so with attachToRoot true the new
    // view is added to root.
    return (ActivityMusemVideoPlayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_musem_video_play, root, attachToRoot, bindingComponent);
  }

  public static ActivityMusemVideoPlayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMusemVideoPlayBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return (ActivityMusemVideoPlayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_musem_video_play, null, false, bindingComponent);
  }
}
