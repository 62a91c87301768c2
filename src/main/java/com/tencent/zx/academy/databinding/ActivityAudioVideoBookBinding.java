/*
 * Declares the typed view references and the view model slot for the audio/video book layout. It
 * also provides static helpers that either inflate R.layout.activity_audio_video_book or bind an
 * existing view tree to it. The concrete subclass supplies setViewModel and the binding logic.
 * Helpers without a component argument forward to the deprecated overloads with DataBindingUtil's
 * default component.
 */
package com.tencent.zx.academy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.mvvm.viewmodel.AudioAndVideoVM;
import com.tencent.zx.res.databinding.PublicLibraryLastInfoLayoutBinding;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityAudioVideoBookBinding extends ViewDataBinding {

  /**
   * This is the binding object of an included layout, not a view; the included layout's own views
   * hang off it.
   */
  public final PublicLibraryLastInfoLayoutBinding includeLastInfo;

  public final SlidingTabLayout stTab;

  public final View viewLine;

  public final ViewPager vpAudioVideoKinds;

  /**
   * Holds whatever setViewModel last stored; getViewModel returns null until then.
   */
  public AudioAndVideoVM mViewModel;

  public ActivityAudioVideoBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PublicLibraryLastInfoLayoutBinding includeLastInfo, SlidingTabLayout stTab, View viewLine,
      ViewPager vpAudioVideoKinds) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeLastInfo = includeLastInfo;
    this.stTab = stTab;
    this.viewLine = viewLine;
    this.vpAudioVideoKinds = vpAudioVideoKinds;
  }

  /**
   * Implementations store the value in mViewModel and schedule a rebind.
   */
  public abstract void setViewModel(AudioAndVideoVM viewModel);

  public AudioAndVideoVM getViewModel() {
    return mViewModel;
  }

  public static ActivityAudioVideoBookBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAudioVideoBookBinding bind(View view,
      Object component) {
    // The layout id passed here ties the bound view tree to activity_audio_video_book before the
    // result is cast to this type.
    return (ActivityAudioVideoBookBinding)bind(component, view, R.layout.activity_audio_video_book);
  }

  public static ActivityAudioVideoBookBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAudioVideoBookBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAudioVideoBookBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ActivityAudioVideoBookBinding)inflateInternal(inflater, R.layout.activity_audio_video_book, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityAudioVideoBookBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes a null parent and false for attach, so the inflated root gets no parent and no
    // parent-derived layout params.
    return (ActivityAudioVideoBookBinding)inflateInternal(inflater, R.layout.activity_audio_video_book, null, false, component);
  }
}
