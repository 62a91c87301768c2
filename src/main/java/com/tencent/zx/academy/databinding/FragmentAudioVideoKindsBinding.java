/*
 * Declares the binding type of the fragment_audio_video_kinds layout. It holds the RecyclerView
 * rlvKinds, the SmartRefreshLayout srlList and a bindable AudioAndVideoKindsVM whose setter a
 * subclass supplies. Each static factory either resolves DataBindingUtil's default component and
 * delegates, or inflates or binds against R.layout.fragment_audio_video_kinds through
 * ViewDataBinding and casts the result to this type.
 */
package com.tencent.zx.academy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.mvvm.viewmodel.AudioAndVideoKindsVM;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentAudioVideoKindsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rlvKinds;

  @NonNull
  public final SmartRefreshLayout srlList;

  /**
   * Public so the subclass can assign it in setViewModel; getViewModel returns it as is, which is
   * null until one is set.
   */
  @Bindable
  public AudioAndVideoKindsVM mViewModel;

  /**
   * The subclass passes views already pulled from its slot array, and _localFieldCount tells
   * ViewDataBinding how many observable fields to watch.
   */
  public FragmentAudioVideoKindsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rlvKinds, SmartRefreshLayout srlList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlvKinds = rlvKinds;
    this.srlList = srlList;
  }

  public abstract void setViewModel(@Nullable AudioAndVideoKindsVM viewModel);

  @Nullable
  public AudioAndVideoKindsVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAudioVideoKindsBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component comes from DataBindingUtil.getDefaultComponent() whenever none is passed.
    Object component = DataBindingUtil.getDefaultComponent();
    return FragmentAudioVideoKindsBinding.inflate(inflater, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAudioVideoKindsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent and without attaching, so the caller decides where the root goes.
    return (FragmentAudioVideoKindsBinding) inflateInternal(inflater, R.layout.fragment_audio_video_kinds, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentAudioVideoKindsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    Object component = DataBindingUtil.getDefaultComponent();
    return FragmentAudioVideoKindsBinding.inflate(inflater, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAudioVideoKindsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // When a parent is given, attachToParent decides whether the inflated root is added to it
    // right away.
    return (FragmentAudioVideoKindsBinding) inflateInternal(inflater, R.layout.fragment_audio_video_kinds, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static FragmentAudioVideoKindsBinding bind(@NonNull View view) {
    Object component = DataBindingUtil.getDefaultComponent();
    return FragmentAudioVideoKindsBinding.bind(view, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAudioVideoKindsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an existing view tree of this layout rather than inflating a new one.
    return (FragmentAudioVideoKindsBinding)bind(bindingComponent, view, R.layout.fragment_audio_video_kinds);
  }
}
