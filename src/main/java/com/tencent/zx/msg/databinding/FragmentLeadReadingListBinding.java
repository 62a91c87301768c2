/*
 * Gives typed access to the fragment_lead_reading_list layout, which exposes a single
 * RecyclerView, and to the LeadReadingListVM attached to it. Each factory method inflates or binds
 * through ViewDataBinding with this layout's id and casts the result. DataBindingUtil's default
 * component is used when none is passed. The concrete subclass decides what setViewModel does.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.LeadReadingListVM;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentLeadReadingListBinding extends ViewDataBinding {
  public final RecyclerView rlLeadReadingList;

  /**
   * Holds the model last passed to setViewModel; null until the first call.
   */
  public LeadReadingListVM mViewModel;

  public FragmentLeadReadingListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rlLeadReadingList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlLeadReadingList = rlLeadReadingList;
  }

  public static FragmentLeadReadingListBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, leaving the caller to attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLeadReadingListBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return (FragmentLeadReadingListBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_lead_reading_list, null, false, bindingComponent);
  }

  public static FragmentLeadReadingListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated views go into root, which then must be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLeadReadingListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (FragmentLeadReadingListBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_lead_reading_list, root, attachToRoot, bindingComponent);
  }

  public static FragmentLeadReadingListBinding bind(View view) {
    // Wraps a view already inflated from fragment_lead_reading_list.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLeadReadingListBinding bind(View view,
      Object bindingComponent) {
    return (FragmentLeadReadingListBinding) ViewDataBinding.bind(bindingComponent, view,
        R.layout.fragment_lead_reading_list);
  }

  public LeadReadingListVM getViewModel() {
    return mViewModel;
  }

  /**
   * The subclass implements this; getViewModel returns whatever it stores in mViewModel.
   */
  public abstract void setViewModel(LeadReadingListVM viewModel);
}
