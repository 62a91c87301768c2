/*
 * Declares the binding type for the share video detail layout. It holds the loading bar, the
 * player container and the player view as final fields, plus a view model slot that subclasses
 * fill through setViewModel. The static inflate and bind methods build or attach an instance for
 * R.layout.main_share_video_detail. The short forms pass DataBindingUtil's default component to
 * the deprecated forms, which take the component explicitly.
 */
package com.tencent.zx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.tencent.zx.main.R;
import com.tencent.zx.main.mvvm.viewmodel.ShareVideoDetailVM;

import androidx.databinding.DataBindingUtil;

public abstract class MainShareVideoDetailBinding extends ViewDataBinding {
  public final ProgressBar pbLoading;

  public final RelativeLayout rlPlayer;

  public final SuperPlayerView superVodPlayerView;

  /**
   * Written by setViewModel in the implementing class and read back by getViewModel; it stays null
   * until set.
   */
  public ShareVideoDetailVM mViewModel;

  public MainShareVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbLoading, RelativeLayout rlPlayer, SuperPlayerView superVodPlayerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbLoading = pbLoading;
    this.rlPlayer = rlPlayer;
    this.superVodPlayerView = superVodPlayerView;
  }

  public abstract void setViewModel(ShareVideoDetailVM viewModel);

  public ShareVideoDetailVM getViewModel() {
    return mViewModel;
  }

  public static MainShareVideoDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component. When attachToRoot is true, the inflated layout
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static MainShareVideoDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static MainShareVideoDetailBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainShareVideoDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object bindingComponent) {
    return ViewDataBinding.<MainShareVideoDetailBinding>inflateInternal(inflater, R.layout.main_share_video_detail, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static MainShareVideoDetailBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<MainShareVideoDetailBinding>inflateInternal(inflater, R.layout.main_share_video_detail, null, false, bindingComponent);
  }

  @Deprecated
  public static MainShareVideoDetailBinding bind(View view,
      Object bindingComponent) {
    // The view must be the root of a main_share_video_detail layout, and the result is cast to
    // this type.
    return (MainShareVideoDetailBinding)bind(bindingComponent, view, R.layout.main_share_video_detail);
  }
}
