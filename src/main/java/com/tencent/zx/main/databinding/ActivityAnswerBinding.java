/*
 * Gives typed access to the activity_answer layout: each static bind or inflate factory hands that
 * layout id to ViewDataBinding, which builds the concrete binding, and the result is cast to this
 * type. The overloads without a component argument fill in DataBindingUtil's default component and
 * forward to the deprecated overloads that take one.
 */
package com.tencent.zx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.main.R;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityAnswerBinding extends ViewDataBinding {
  /**
   * For subclasses; _localFieldCount is how many observable fields the subclass may watch, and
   * ActivityAnswerBindingImpl passes 0.
   */
  public ActivityAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ActivityAnswerBinding bind(View view) {
    // Uses the default component from DataBindingUtil, so callers never need the
    // deprecated overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAnswerBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAnswerBinding bind(View view, Object bindingComponent) {
    return (ActivityAnswerBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_answer);
  }

  @Deprecated
  public static ActivityAnswerBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return (ActivityAnswerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_answer, root, attachToRoot, bindingComponent);
  }

  public static ActivityAnswerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAnswerBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // A null parent with attachToRoot false returns the inflated view without adding it to any
    // container.
    return (ActivityAnswerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_answer, null, false, bindingComponent);
  }
}
