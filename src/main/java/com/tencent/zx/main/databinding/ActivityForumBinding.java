/*
 * Typed handle for the activity_forum layout: two RLinearLayout views exposed as fields plus a
 * ForumVM view-model slot, built through static bind and inflate factories that pass the layout id
 * to ViewDataBinding. The component-less overloads use DataBindingUtil's default component, and
 * the concrete subclass stores the view model and schedules the rebind in setViewModel.
 */
package com.tencent.zx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.tencent.zx.main.R;
import com.tencent.zx.main.mvvm.viewmodel.ForumVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityForumBinding extends ViewDataBinding {
  /**
   * ActivityForumBindingImpl wires clicks on this view to viewModel.toAnswer.
   */
  public final RLinearLayout rlToAudio;

  public final RLinearLayout rlToElectronic;

  /**
   * ActivityForumBindingImpl writes it in setViewModel and reads it in executeBindings; it stays
   * null until a view model is set.
   */
  public ForumVM mViewModel;

  public ActivityForumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RLinearLayout rlToAudio, RLinearLayout rlToElectronic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlToAudio = rlToAudio;
    this.rlToElectronic = rlToElectronic;
  }

  public static ActivityForumBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityForumBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setViewModel(ForumVM viewModel);

  public ForumVM getViewModel() {
    return mViewModel;
  }

  @Deprecated
  public static ActivityForumBinding bind(View view, Object bindingComponent) {
    return (ActivityForumBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_forum);
  }

  @Deprecated
  public static ActivityForumBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return (ActivityForumBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_forum, root, attachToRoot, bindingComponent);
  }

  public static ActivityForumBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForumBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // A null parent with attachToRoot false means the new view comes back unattached.
    return (ActivityForumBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_forum, null, false, bindingComponent);
  }
}
