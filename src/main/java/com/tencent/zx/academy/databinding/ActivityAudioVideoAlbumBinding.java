/*
 * Exposes nine views of activity_audio_video_album as final fields, among them a RecyclerView
 * inside a SmartRefreshLayout, and carries one AudioVideoAlbumVM variable. The bind and inflate
 * factories pass R.layout.activity_audio_video_album to ViewDataBinding. Overloads without a
 * component use DataBindingUtil.getDefaultComponent(), and the deprecated overloads cast the
 * result to this type. The view model is kept in the public mViewModel field, which getViewModel
 * reads and an implementing subclass writes through setViewModel.
 */
package com.tencent.zx.academy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.mvvm.viewmodel.AudioVideoAlbumVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityAudioVideoAlbumBinding extends ViewDataBinding {
  /**
   * Null until set; being public, it can also be assigned directly, skipping setViewModel.
   */
  public AudioVideoAlbumVM mViewModel;

  public final ImageView ivAlbumIcon;

  public final LinearLayout layoutOne;

  public final RelativeLayout rlAlbumIcon;

  public final RecyclerView rvAlbum;

  /**
   * A SmartRefreshLayout, typed from that library, wraps refresh and load gestures around its
   * content.
   */
  public final SmartRefreshLayout srlList;

  public final TextView tvCount;

  public final TextView tvDate;

  public final TextView tvTitle;

  public final TextView tvType;

  /**
   * Views are taken in field-name order and stored as given. Four are TextViews, so a subclass
   * passing them in swapped positions would compile but bind the wrong views.
   */
  public ActivityAudioVideoAlbumBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAlbumIcon, LinearLayout layoutOne,
      RelativeLayout rlAlbumIcon, RecyclerView rvAlbum, SmartRefreshLayout srlList,
      TextView tvCount, TextView tvDate, TextView tvTitle, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAlbumIcon = ivAlbumIcon;
    this.layoutOne = layoutOne;
    this.rlAlbumIcon = rlAlbumIcon;
    this.rvAlbum = rvAlbum;
    this.srlList = srlList;
    this.tvCount = tvCount;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  public static ActivityAudioVideoAlbumBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAudioVideoAlbumBinding inflate(LayoutInflater inflater, ViewGroup container,
      boolean attachToParent) {
    // With attachToParent false, container only supplies layout params and the root is returned
    // unattached.
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAudioVideoAlbumBinding bind(View view, Object bindingComponent) {
    return (ActivityAudioVideoAlbumBinding)bind(bindingComponent, view, R.layout.activity_audio_video_album);
  }

  @Deprecated
  public static ActivityAudioVideoAlbumBinding inflate(LayoutInflater inflater, ViewGroup container,
      boolean attachToParent, Object bindingComponent) {
    // The cast happens here, so a layout whose binding is of another type fails with
    // ClassCastException.
    return (ActivityAudioVideoAlbumBinding)inflateInternal(inflater, R.layout.activity_audio_video_album, container, attachToParent, bindingComponent);
  }

  public static ActivityAudioVideoAlbumBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAudioVideoAlbumBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // A null parent and false for attaching return the root detached, with no layout params from a
    // container.
    return (ActivityAudioVideoAlbumBinding)inflateInternal(inflater, R.layout.activity_audio_video_album, null, false, bindingComponent);
  }

  public AudioVideoAlbumVM getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract here, so the implementing subclass decides what happens beyond storing the reference.
   */
  public abstract void setViewModel(AudioVideoAlbumVM viewModel);
}
