/*
 * Gives typed access to the 23 id-bearing views of activity_audio_detail and carries one
 * AudioDetailVM variable. The static bind and inflate factories feed
 * R.layout.activity_audio_detail into ViewDataBinding. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(), and the deprecated overloads perform the cast to this
 * type. All view fields are final and set once by the constructor. The view model sits in the
 * public mViewModel field, which getViewModel reads and the subclass's setViewModel writes.
 */
package com.tencent.zx.academy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.judemanutd.katexview.KatexView;
import com.ruffian.library.widget.RCheckBox;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.mvvm.viewmodel.AudioDetailVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityAudioDetailBinding extends ViewDataBinding {
  /**
   * Null until a view model is set; getViewModel returns this field unchanged.
   */
  public AudioDetailVM mViewModel;

  public final RCheckBox cbSwitchPlay;

  public final ImageView ivBookIcon;

  public final ImageView ivPlayBack;

  public final ImageView ivPlayFont;

  public final ImageView ivPlayLabel;

  /**
   * This KatexView and the TextView tvIntroduce are separate views, so text set on one does not
   * appear in the other.
   */
  public final KatexView kvIntroduce;

  public final LinearLayout llBookChapterLayout;

  public final LinearLayout llBookTitleLayout;

  public final LinearLayout llInclude;

  public final LinearLayout llPlayLayout;

  /**
   * Declared as a SeekBar rather than a ProgressBar, so the user can drag it as well as code
   * setting its progress.
   */
  public final SeekBar pbAudioProgress;

  public final RelativeLayout rlSeekbarLayout;

  public final TextView tvAdd;

  public final TextView tvAuthor;

  public final TextView tvBookChapter;

  public final TextView tvIntroduce;

  public final TextView tvJianjie;

  public final TextView tvNoAdd;

  public final TextView tvPlayTime;

  public final TextView tvPublishingHourse;

  public final TextView tvTitle;

  public final TextView tvTotalTime;

  /**
   * A plain View; only View methods are available without a cast.
   */
  public final View viewLine;

  /**
   * Parameters follow field-name order, not slot order. Because many share a type, for example
   * thirteen TextViews, passing two of them in swapped positions would still compile but bind the
   * wrong views, so the subclass must match this sequence exactly.
   */
  public ActivityAudioDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RCheckBox cbSwitchPlay, ImageView ivBookIcon, ImageView ivPlayBack, ImageView ivPlayFont,
      ImageView ivPlayLabel, KatexView kvIntroduce, LinearLayout llBookChapterLayout,
      LinearLayout llBookTitleLayout, LinearLayout llInclude, LinearLayout llPlayLayout,
      SeekBar pbAudioProgress, RelativeLayout rlSeekbarLayout, TextView tvAdd, TextView tvAuthor,
      TextView tvBookChapter, TextView tvIntroduce, TextView tvJianjie, TextView tvNoAdd,
      TextView tvPlayTime, TextView tvPublishingHourse, TextView tvTitle, TextView tvTotalTime,
      View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSwitchPlay = cbSwitchPlay;
    this.ivBookIcon = ivBookIcon;
    this.ivPlayBack = ivPlayBack;
    this.ivPlayFont = ivPlayFont;
    this.ivPlayLabel = ivPlayLabel;
    this.kvIntroduce = kvIntroduce;
    this.llBookChapterLayout = llBookChapterLayout;
    this.llBookTitleLayout = llBookTitleLayout;
    this.llInclude = llInclude;
    this.llPlayLayout = llPlayLayout;
    this.pbAudioProgress = pbAudioProgress;
    this.rlSeekbarLayout = rlSeekbarLayout;
    this.tvAdd = tvAdd;
    this.tvAuthor = tvAuthor;
    this.tvBookChapter = tvBookChapter;
    this.tvIntroduce = tvIntroduce;
    this.tvJianjie = tvJianjie;
    this.tvNoAdd = tvNoAdd;
    this.tvPlayTime = tvPlayTime;
    this.tvPublishingHourse = tvPublishingHourse;
    this.tvTitle = tvTitle;
    this.tvTotalTime = tvTotalTime;
    this.viewLine = viewLine;
  }

  public static ActivityAudioDetailBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAudioDetailBinding inflate(LayoutInflater inflater, ViewGroup container,
      boolean attachToParent) {
    // With attachToParent false, container only supplies layout params and the root comes back
    // unattached.
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAudioDetailBinding bind(View view, Object bindingComponent) {
    return (ActivityAudioDetailBinding)bind(bindingComponent, view, R.layout.activity_audio_detail);
  }

  @Deprecated
  public static ActivityAudioDetailBinding inflate(LayoutInflater inflater, ViewGroup container,
      boolean attachToParent, Object bindingComponent) {
    return (ActivityAudioDetailBinding)inflateInternal(inflater, R.layout.activity_audio_detail, container, attachToParent, bindingComponent);
  }

  public static ActivityAudioDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAudioDetailBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // A null parent and false for attaching return the root detached, with no layout params from a
    // container.
    return (ActivityAudioDetailBinding)inflateInternal(inflater, R.layout.activity_audio_detail, null, false, bindingComponent);
  }

  public AudioDetailVM getViewModel() {
    return mViewModel;
  }

  /**
   * The subclass's setVariable routes BR.viewModel here.
   */
  public abstract void setViewModel(AudioDetailVM viewModel);
}
