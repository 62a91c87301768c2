/*
 * Declares the typed view fields for the group-notice layout and the static ways to obtain a
 * binding for it. Each inflate overload without a component fills in
 * DataBindingUtil.getDefaultComponent() and forwards to a component-taking overload, which calls
 * inflateInternal with R.layout.activity_add_group_notice. bind does the same for a view that is
 * already inflated. The concrete subclass supplies the views through the constructor.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityAddGroupNoticeBinding extends ViewDataBinding {
  /**
   * The view fields are final and set once by the constructor from the views the subclass located.
   */
  public final CheckBox cbIsSync;

  public final EditText etContent;

  public final LinearLayout llBottom;

  public final LinearLayout llInputLayout;

  public final RTextView rtvAdd;

  public ActivityAddGroupNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbIsSync, EditText etContent, LinearLayout llBottom, LinearLayout llInputLayout,
      RTextView rtvAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbIsSync = cbIsSync;
    this.etContent = etContent;
    this.llBottom = llBottom;
    this.llInputLayout = llInputLayout;
    this.rtvAdd = rtvAdd;
  }

  public static ActivityAddGroupNoticeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.getDefaultComponent(). The four-argument overload takes
    // an explicit component instead.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddGroupNoticeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityAddGroupNoticeBinding>inflateInternal(inflater, R.layout.activity_add_group_notice, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root is not attached to any
   * parent.
   */
  public static ActivityAddGroupNoticeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddGroupNoticeBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityAddGroupNoticeBinding>inflateInternal(inflater, R.layout.activity_add_group_notice, null, false, component);
  }

  public static ActivityAddGroupNoticeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddGroupNoticeBinding bind(View view, Object component) {
    // The generic bind returns a ViewDataBinding, so the result is cast to this layout's binding
    // type.
    return (ActivityAddGroupNoticeBinding)bind(component, view, R.layout.activity_add_group_notice);
  }
}
