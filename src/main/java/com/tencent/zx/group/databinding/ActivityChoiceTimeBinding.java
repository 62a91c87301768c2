/*
 * Abstract binding for the choice-time layout. It keeps references to the start and end time input
 * layouts and the confirm button, and stores a ChoiceTimeVM for the subclass. The inflate
 * overloads that take no component fill in DataBindingUtil's default component and end in
 * inflateInternal with R.layout.activity_choice_time. bind does the same for a view that has
 * already been inflated, and ActivityChoiceTimeBindingImpl supplies setViewModel.
 */
package com.tencent.zx.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.tencent.zx.base.view.CustomEditLayout;
import com.tencent.zx.group.R;
import com.tencent.zx.group.mvvm.viewmodel.ChoiceTimeVM;

public abstract class ActivityChoiceTimeBinding extends ViewDataBinding {
  @NonNull
  public final CustomEditLayout cusEndTimeView;

  @NonNull
  public final CustomEditLayout cusStartTimeView;

  @NonNull
  public final RTextView tvConfirm;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel; it is null until a view
   * model is set.
   */
  public ChoiceTimeVM mViewModel;

  public ActivityChoiceTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomEditLayout cusEndTimeView, CustomEditLayout cusStartTimeView, RTextView tvConfirm) {
    // The local field count tells the base class how many observable fields the subclass may
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.cusEndTimeView = cusEndTimeView;
    this.cusStartTimeView = cusStartTimeView;
    this.tvConfirm = tvConfirm;
  }

  public abstract void setViewModel(@Nullable ChoiceTimeVM viewModel);

  @Nullable
  public ChoiceTimeVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityChoiceTimeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // The root here is non-null, and attachToRoot decides whether the new view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChoiceTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChoiceTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so layout parameters from a parent are not
    // applied to the root view.
    return ViewDataBinding.<ActivityChoiceTimeBinding>inflateInternal(inflater, R.layout.activity_choice_time, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivityChoiceTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityChoiceTimeBinding>inflateInternal(inflater, R.layout.activity_choice_time, root, attachToRoot, bindingComponent);
  }

  public static ActivityChoiceTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChoiceTimeBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of activity_choice_time for the cast to hold.
    return (ActivityChoiceTimeBinding)bind(bindingComponent, view, R.layout.activity_choice_time);
  }
}
