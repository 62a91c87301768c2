/*
 * Declares the typed view holder for activity_alter_pwd, plus an AlterPwdVM slot that the subclass
 * fills. The layout holds two radio buttons, three CustomLayout fields, PIN and verification-code
 * inputs, their surrounding LinearLayouts, two TextViews and a confirm RTextView. The inflate
 * overloads create the tree from that layout, and the bind overloads wrap one that is already
 * inflated. All go through ViewDataBinding and cast the result to this type. Overloads without a
 * component use DataBindingUtil's default one.
 */
package com.tencent.zx.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.tencent.zx.base.view.CustomLayout;
import com.tencent.zx.me.R;
import com.tencent.zx.me.mvvm.viewmodel.AlterPwdVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityAlterPwdBinding extends ViewDataBinding {
  @NonNull
  public final RTextView btnSureAlter;

  @NonNull
  public final CustomLayout clNewPwd;

  @NonNull
  public final CustomLayout clOriginPwd;

  @NonNull
  public final CustomLayout clSurePwd;

  @NonNull
  public final EditText etPin;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final LinearLayout llChoiceAlterType;

  @NonNull
  public final LinearLayout llPinLayout;

  @NonNull
  public final LinearLayout llVaildVerifyLayout;

  @NonNull
  public final RadioButton rbPinAlter;

  @NonNull
  public final RadioButton rbVerifyAlter;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvVerifyCodeView;

  @Bindable
  public AlterPwdVM mViewModel;

  /**
   * The thirteen views are stored exactly as passed. The subclass must keep this parameter order,
   * because several parameters share a type and a swap would still compile. _localFieldCount goes
   * to ViewDataBinding for its table of observed fields.
   */
  public ActivityAlterPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTextView btnSureAlter, CustomLayout clNewPwd, CustomLayout clOriginPwd,
      CustomLayout clSurePwd, EditText etPin, EditText etVerifyCode, LinearLayout llChoiceAlterType,
      LinearLayout llPinLayout, LinearLayout llVaildVerifyLayout, RadioButton rbPinAlter,
      RadioButton rbVerifyAlter, TextView tvTips, TextView tvVerifyCodeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSureAlter = btnSureAlter;
    this.clNewPwd = clNewPwd;
    this.clOriginPwd = clOriginPwd;
    this.clSurePwd = clSurePwd;
    this.etPin = etPin;
    this.etVerifyCode = etVerifyCode;
    this.llChoiceAlterType = llChoiceAlterType;
    this.llPinLayout = llPinLayout;
    this.llVaildVerifyLayout = llVaildVerifyLayout;
    this.rbPinAlter = rbPinAlter;
    this.rbVerifyAlter = rbVerifyAlter;
    this.tvTips = tvTips;
    this.tvVerifyCodeView = tvVerifyCodeView;
  }

  public abstract void setViewModel(@Nullable AlterPwdVM viewModel);

  @Nullable
  public AlterPwdVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAlterPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the component from DataBindingUtil. The four-argument form takes it
    // explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates a detached tree: the parent is null and nothing is attached.
   */
  @NonNull
  public static ActivityAlterPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlterPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAlterPwdBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_alter_pwd, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAlterPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with a null parent and attachToRoot set to false.
    return (ActivityAlterPwdBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_alter_pwd, null, false, component);
  }

  /**
   * The view must come from activity_alter_pwd; the default component is used.
   */
  public static ActivityAlterPwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlterPwdBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAlterPwdBinding)bind(component, view, R.layout.activity_alter_pwd);
  }
}
