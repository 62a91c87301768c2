/*
 * Base binding type for the speaking list fragment layout. It exposes the list view from
 * fragment_speaking_list and holds the view model, while a subclass supplies setViewModel. Every
 * static inflate and bind method ends in ViewDataBinding, either inflating this one layout or
 * attaching to an existing view of it, and returns the result as this type. The non-deprecated
 * overloads only add the default binding component.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.SpeakingListVM;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentSpeakingListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSpeakingList;

  @Bindable
  public SpeakingListVM mViewModel;

  public FragmentSpeakingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvSpeakingList) {
    // _localFieldCount tells the base class how many observable values the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSpeakingList = rvSpeakingList;
  }

  public abstract void setViewModel(@Nullable SpeakingListVM viewModel);

  @Nullable
  public SpeakingListVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSpeakingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the shared component from DataBindingUtil.getDefaultComponent(). The deprecated overload takes an
    // explicit one instead.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpeakingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSpeakingListBinding>inflateInternal(inflater, R.layout.fragment_speaking_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSpeakingListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is not attached, and its layout parameters are not
    // resolved against any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpeakingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSpeakingListBinding>inflateInternal(inflater, R.layout.fragment_speaking_list, null, false, component);
  }

  @NonNull
  public static FragmentSpeakingListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSpeakingListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_speaking_list, and the cast assumes that the binding
    // found for it is of this type.
    return (FragmentSpeakingListBinding)bind(component, view, R.layout.fragment_speaking_list);
  }
}
