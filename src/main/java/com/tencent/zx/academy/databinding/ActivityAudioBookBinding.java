/*
 * Exposes three views of activity_audio_book as final fields and carries one AudioBookLibraryVM
 * variable. The bind and inflate factories without a component forward
 * DataBindingUtil.getDefaultComponent() to deprecated overloads. Those overloads call
 * ViewDataBinding with R.layout.activity_audio_book and cast the result. The view model lives in
 * the public mViewModel field, which getViewModel reads and the subclass's setViewModel writes.
 */
package com.tencent.zx.academy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RImageView;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.mvvm.viewmodel.AudioBookLibraryVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityAudioBookBinding extends ViewDataBinding {
  /**
   * Null until setViewModel runs. Code can also assign it directly because it is public, which
   * bypasses the subclass setter.
   */
  public AudioBookLibraryVM mViewModel;

  public final RImageView rivAudioBookRecommend;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  public final View rlSearch;

  public final RecyclerView rlvAudioBooks;

  /**
   * View parameters are stored in declaration order; the subclass must pass them in exactly this
   * position.
   */
  public ActivityAudioBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RImageView rivAudioBookRecommend, View rlSearch, RecyclerView rlvAudioBooks) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rivAudioBookRecommend = rivAudioBookRecommend;
    this.rlSearch = rlSearch;
    this.rlvAudioBooks = rlvAudioBooks;
  }

  public static ActivityAudioBookBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAudioBookBinding inflate(LayoutInflater inflater, ViewGroup container,
      boolean attachToParent) {
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAudioBookBinding bind(View view, Object bindingComponent) {
    return (ActivityAudioBookBinding)bind(bindingComponent, view, R.layout.activity_audio_book);
  }

  @Deprecated
  public static ActivityAudioBookBinding inflate(LayoutInflater inflater, ViewGroup container,
      boolean attachToParent, Object bindingComponent) {
    return (ActivityAudioBookBinding)inflateInternal(inflater, R.layout.activity_audio_book, container, attachToParent, bindingComponent);
  }

  public static ActivityAudioBookBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAudioBookBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // A null parent and false for attaching return the root detached, with no layout params taken
    // from a container.
    return (ActivityAudioBookBinding)inflateInternal(inflater, R.layout.activity_audio_book, null, false, bindingComponent);
  }

  public AudioBookLibraryVM getViewModel() {
    return mViewModel;
  }

  /**
   * setVariable in the subclass routes BR.viewModel through this method.
   */
  public abstract void setViewModel(AudioBookLibraryVM viewModel);
}
