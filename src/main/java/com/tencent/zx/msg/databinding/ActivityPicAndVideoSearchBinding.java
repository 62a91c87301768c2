/*
 * Exposes the pic-and-video search layout's views and its PicAndVideoSearchVM slot: a line view, a
 * no-data view and a RecyclerView. Static factories inflate or bind
 * R.layout.activity_pic_and_video_search. The non-deprecated factories pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those overloads do the work
 * through ViewDataBinding.inflateInternal or bind and cast the result to this type.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.PicAndVideoSearchVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityPicAndVideoSearchBinding extends ViewDataBinding {
  public final View line;

  public final View noDataView;

  public final RecyclerView rlvDataLayout;

  /**
   * Null until setViewModel runs; getViewModel returns whatever was stored last.
   */
  public PicAndVideoSearchVM mViewModel;

  public ActivityPicAndVideoSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View line, View noDataView, RecyclerView rlvDataLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.noDataView = noDataView;
    this.rlvDataLayout = rlvDataLayout;
  }

  public abstract void setViewModel(PicAndVideoSearchVM viewModel);

  public PicAndVideoSearchVM getViewModel() {
    return mViewModel;
  }

  public static ActivityPicAndVideoSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached, with no parent ViewGroup and attachToRoot false, so the caller attaches the
   * root.
   */
  public static ActivityPicAndVideoSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPicAndVideoSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityPicAndVideoSearchBinding>inflateInternal(inflater, R.layout.activity_pic_and_video_search, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityPicAndVideoSearchBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityPicAndVideoSearchBinding>inflateInternal(inflater, R.layout.activity_pic_and_video_search, null, false, component);
  }

  public static ActivityPicAndVideoSearchBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPicAndVideoSearchBinding bind(View view,
      Object component) {
    // The layout id tells the binding mapper which binding class to create for the view, which
    // makes the cast line up.
    return (ActivityPicAndVideoSearchBinding)bind(component, view, R.layout.activity_pic_and_video_search);
  }
}
