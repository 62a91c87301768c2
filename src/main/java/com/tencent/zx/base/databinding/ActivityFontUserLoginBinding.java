/*
 * Abstract data-binding class for the activity_font_user_login layout. It exposes six id-bearing
 * views as final fields: an RTextView, two EditTexts, two ImageViews and a LinearLayout, plus one
 * FontUserLoginVM variable. The static inflate and bind methods pass the layout id to
 * ViewDataBinding, which builds the concrete subclass. The overloads without a component use
 * DataBindingUtil's default component.
 */
package com.tencent.zx.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.tencent.zx.base.R;
import com.tencent.zx.base.mvvm.viewmodel.FontUserLoginVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityFontUserLoginBinding extends ViewDataBinding {
  public final RTextView btnNextStep;

  public final EditText etLoginAccount;

  public final EditText etLoginPassword;

  public final ImageView ivBack;

  public final ImageView ivLoginPwdShow;

  public final LinearLayout llLoginLocal;

  /**
   * Stored only by the subclass's setViewModel, and null until then.
   */
  public FontUserLoginVM mViewModel;

  /**
   * The view arguments must come in this order, since each one is assigned to the field of the
   * same name.
   */
  public ActivityFontUserLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTextView btnNextStep, EditText etLoginAccount, EditText etLoginPassword, ImageView ivBack,
      ImageView ivLoginPwdShow, LinearLayout llLoginLocal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNextStep = btnNextStep;
    this.etLoginAccount = etLoginAccount;
    this.etLoginPassword = etLoginPassword;
    this.ivBack = ivBack;
    this.ivLoginPwdShow = ivLoginPwdShow;
    this.llLoginLocal = llLoginLocal;
  }

  public abstract void setViewModel(FontUserLoginVM viewModel);

  public FontUserLoginVM getViewModel() {
    return mViewModel;
  }

  public static ActivityFontUserLoginBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and is not the parent of the
    // result.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFontUserLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFontUserLoginBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates activity_font_user_login and returns the binding class generated
    // for it.
    return ViewDataBinding.<ActivityFontUserLoginBinding>inflateInternal(inflater, R.layout.activity_font_user_login, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityFontUserLoginBinding inflate(LayoutInflater inflater,
      Object component) {
    // The view is inflated with no parent.
    return ViewDataBinding.<ActivityFontUserLoginBinding>inflateInternal(inflater, R.layout.activity_font_user_login, null, false, component);
  }

  /**
   * Binds an already inflated activity_font_user_login view rather than inflating a new one.
   */
  public static ActivityFontUserLoginBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFontUserLoginBinding bind(View view, Object component) {
    // The lookup is keyed by the layout id, so the result is cast to this type.
    return (ActivityFontUserLoginBinding)bind(component, view, R.layout.activity_font_user_login);
  }
}
