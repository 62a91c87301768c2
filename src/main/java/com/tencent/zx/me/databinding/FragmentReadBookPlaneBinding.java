/*
 * Declares typed handles for the fragment_read_book_plane layout, namely a FrameLayout, a
 * SmartRefreshLayout, a RecyclerView and an RTextView, plus a ReadPlaneVM slot that a subclass
 * fills through setViewModel. Instances come from inflate, which builds a new view tree from that
 * layout, or from bind, which wraps an existing one. When no component is given, both paths go
 * through ViewDataBinding with the default component.
 */
package com.tencent.zx.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.me.R;
import com.tencent.zx.me.mvvm.viewmodel.ReadPlaneVM;

public abstract class FragmentReadBookPlaneBinding extends ViewDataBinding {
  public final FrameLayout flCreatePlane;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView rlvReadPlaneData;

  public final RTextView rtvCreatePlane;

  /**
   * Null until a subclass's setViewModel stores a model. getViewModel returns this field as is.
   */
  public ReadPlaneVM mViewModel;

  public FragmentReadBookPlaneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flCreatePlane, SmartRefreshLayout refreshLayout,
      RecyclerView rlvReadPlaneData, RTextView rtvCreatePlane) {
    // Each handle is final and is set once here from the views that the subclass located.
    super(_bindingComponent, _root, _localFieldCount);
    this.flCreatePlane = flCreatePlane;
    this.refreshLayout = refreshLayout;
    this.rlvReadPlaneData = rlvReadPlaneData;
    this.rtvCreatePlane = rtvCreatePlane;
  }

  public abstract void setViewModel(ReadPlaneVM viewModel);

  public ReadPlaneVM getViewModel() {
    return mViewModel;
  }

  public static FragmentReadBookPlaneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReadBookPlaneBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // With no parent and attachToParent false, the root comes back unattached and the caller must
    // add it.
    return ViewDataBinding.<FragmentReadBookPlaneBinding>inflateInternal(inflater, R.layout.fragment_read_book_plane, null, false, bindingComponent);
  }

  public static FragmentReadBookPlaneBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReadBookPlaneBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    // When attachToParent is true, the inflated root is added to parent during this call.
    return ViewDataBinding.<FragmentReadBookPlaneBinding>inflateInternal(inflater, R.layout.fragment_read_book_plane, parent, attachToParent, bindingComponent);
  }

  public static FragmentReadBookPlaneBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReadBookPlaneBinding bind(View view,
      Object bindingComponent) {
    return (FragmentReadBookPlaneBinding)bind(bindingComponent, view, R.layout.fragment_read_book_plane);
  }
}
