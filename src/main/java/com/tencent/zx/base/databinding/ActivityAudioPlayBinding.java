/*
 * Abstract data-binding class for the activity_audio_play layout. It holds final references to the
 * layout's id-bearing views and one VideoPlayVM variable. The static inflate and bind methods pass
 * the layout id to ViewDataBinding, which builds the concrete subclass. The overloads without a
 * component fetch DataBindingUtil's default component and delegate to those that take one. Storing
 * the view model is left to the subclass's setViewModel; getViewModel just returns the mViewModel
 * field.
 */
package com.tencent.zx.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RCheckBox;
import com.tencent.zx.base.R;
import com.tencent.zx.base.mvvm.viewmodel.VideoPlayVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityAudioPlayBinding extends ViewDataBinding {
  public final RCheckBox cbSwitchPlay;

  public final ImageView ivPlayBack;

  public final ImageView ivPlayFont;

  public final LinearLayout llPlayLayout;

  public final SeekBar pbAudioProgress;

  public final RelativeLayout rlSeekbarLayout;

  public final TextView tvAdd;

  public final TextView tvNoAdd;

  public final TextView tvPlayTime;

  public final TextView tvSubTitle;

  public final TextView tvTimeTop;

  public final TextView tvTitle;

  public final TextView tvTotalTime;

  /**
   * Written only through the subclass's setViewModel, and null until then.
   */
  public VideoPlayVM mViewModel;

  /**
   * _localFieldCount is the number of observable fields this binding watches. The views arrive
   * from the subclass in this fixed order, matching the field assignments below.
   */
  public ActivityAudioPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RCheckBox cbSwitchPlay, ImageView ivPlayBack, ImageView ivPlayFont, LinearLayout llPlayLayout,
      SeekBar pbAudioProgress, RelativeLayout rlSeekbarLayout, TextView tvAdd, TextView tvNoAdd,
      TextView tvPlayTime, TextView tvSubTitle, TextView tvTimeTop, TextView tvTitle,
      TextView tvTotalTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSwitchPlay = cbSwitchPlay;
    this.ivPlayBack = ivPlayBack;
    this.ivPlayFont = ivPlayFont;
    this.llPlayLayout = llPlayLayout;
    this.pbAudioProgress = pbAudioProgress;
    this.rlSeekbarLayout = rlSeekbarLayout;
    this.tvAdd = tvAdd;
    this.tvNoAdd = tvNoAdd;
    this.tvPlayTime = tvPlayTime;
    this.tvSubTitle = tvSubTitle;
    this.tvTimeTop = tvTimeTop;
    this.tvTitle = tvTitle;
    this.tvTotalTime = tvTotalTime;
  }

  public abstract void setViewModel(VideoPlayVM viewModel);

  public VideoPlayVM getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view is not
   * added to it.
   */
  public static ActivityAudioPlayBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAudioPlayBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the returned binding's root view is unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAudioPlayBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout id and returns the binding built for that layout, hence
    // the typed result.
    return ViewDataBinding.<ActivityAudioPlayBinding>inflateInternal(inflater, R.layout.activity_audio_play, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityAudioPlayBinding inflate(LayoutInflater inflater,
      Object component) {
    // The null root and the false flag mean the inflated view gets no parent and no parent layout
    // parameters.
    return ViewDataBinding.<ActivityAudioPlayBinding>inflateInternal(inflater, R.layout.activity_audio_play, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_audio_play instead of inflating a new one.
   */
  public static ActivityAudioPlayBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAudioPlayBinding bind(View view, Object component) {
    // ViewDataBinding looks up the binding by the layout id, which is why the result is cast to
    // this type.
    return (ActivityAudioPlayBinding)bind(component, view, R.layout.activity_audio_play);
  }
}
