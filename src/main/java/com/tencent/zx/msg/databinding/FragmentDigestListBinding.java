/*
 * Gives typed access to the fragment_digest_list layout and to the DigestListVM bound to it. That
 * layout contains a SmartRefreshLayout and a digest RecyclerView. Each static factory inflates or
 * binds through ViewDataBinding with this layout's id and casts the result to this type. Without
 * an explicit component, DataBindingUtil's default one is used. The concrete subclass implements
 * setViewModel and the view updates.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.DigestListVM;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentDigestListBinding extends ViewDataBinding {
  public final RecyclerView rvDigestList;

  public final SmartRefreshLayout srlList;

  /**
   * Set only through setViewModel; null until the first call.
   */
  public DigestListVM mViewModel;

  public FragmentDigestListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvDigestList, SmartRefreshLayout srlList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDigestList = rvDigestList;
    this.srlList = srlList;
  }

  public static FragmentDigestListBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDigestListBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return (FragmentDigestListBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_digest_list, null, false, bindingComponent);
  }

  public static FragmentDigestListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated views are added to root, which must then be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDigestListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (FragmentDigestListBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_digest_list, root, attachToRoot, bindingComponent);
  }

  public static FragmentDigestListBinding bind(View view) {
    // Uses a view already built from fragment_digest_list rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDigestListBinding bind(View view,
      Object bindingComponent) {
    return (FragmentDigestListBinding) ViewDataBinding.bind(bindingComponent, view,
        R.layout.fragment_digest_list);
  }

  public DigestListVM getViewModel() {
    return mViewModel;
  }

  /**
   * The subclass records the model and schedules a pass that pushes its commands to srlList.
   */
  public abstract void setViewModel(DigestListVM viewModel);
}
