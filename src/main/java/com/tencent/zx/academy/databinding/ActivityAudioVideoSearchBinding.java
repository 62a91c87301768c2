/*
 * Declares the typed views and the view model slot for the audio/video search layout. It also
 * provides static helpers that inflate R.layout.activity_audio_video_search or bind an existing
 * view tree to it. Overloads without a component argument forward to the deprecated ones using
 * DataBindingUtil's default component. The subclass implements setViewModel and the actual
 * binding.
 */
package com.tencent.zx.academy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.mvvm.viewmodel.AudioAndVideoKindsVM;
import com.tencent.zx.base.view.SearchView;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityAudioVideoSearchBinding extends ViewDataBinding {

  public final RecyclerView rvList;

  /**
   * In the implementation, this is the view whose refresh and load-more commands come from the
   * view model.
   */
  public final SmartRefreshLayout srlList;

  public final SearchView svSearch;

  /**
   * Holds whatever setViewModel last stored; getViewModel returns null before the first call.
   */
  public AudioAndVideoKindsVM mViewModel;

  public ActivityAudioVideoSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvList, SmartRefreshLayout srlList, SearchView svSearch) {
    // _localFieldCount is the number of observable fields the subclass tracks; the implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.srlList = srlList;
    this.svSearch = svSearch;
  }

  /**
   * Implementations store the value in mViewModel and schedule a rebind.
   */
  public abstract void setViewModel(AudioAndVideoKindsVM viewModel);

  public AudioAndVideoKindsVM getViewModel() {
    return mViewModel;
  }

  public static ActivityAudioVideoSearchBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAudioVideoSearchBinding bind(View view,
      Object component) {
    return (ActivityAudioVideoSearchBinding)bind(component, view, R.layout.activity_audio_video_search);
  }

  public static ActivityAudioVideoSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAudioVideoSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAudioVideoSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ActivityAudioVideoSearchBinding)inflateInternal(inflater, R.layout.activity_audio_video_search, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityAudioVideoSearchBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attach set to false returns an unattached root without parent-derived
    // layout params.
    return (ActivityAudioVideoSearchBinding)inflateInternal(inflater, R.layout.activity_audio_video_search, null, false, component);
  }
}
