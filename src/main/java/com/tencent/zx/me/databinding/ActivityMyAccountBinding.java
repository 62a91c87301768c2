/*
 * Abstract binding for the account layout. It exposes seven views (the llAlterPwd and rlAlterPin
 * rows, the logout RTextView and four text views) and the current MyAccoutVM. The static inflate
 * and bind factories forward to ViewDataBinding with the same layout id and use
 * DataBindingUtil.getDefaultComponent() when no component is given. A concrete subclass must
 * implement setViewModel, which stores the model and schedules a rebind.
 */
package com.tencent.zx.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.tencent.zx.me.R;
import com.tencent.zx.me.mvvm.viewmodel.MyAccoutVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityMyAccountBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout llAlterPwd;

  @NonNull
  public final RelativeLayout rlAlterPin;

  @NonNull
  public final RTextView rvLogout;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvMeAccount;

  @NonNull
  public final TextView tvMima;

  @NonNull
  public final TextView tvPinCode;

  /**
   * Only the subclass's setViewModel writes this field, so it stays null until a view model is
   * set.
   */
  public MyAccoutVM mViewModel;

  /**
   * The subclass passes bindings slots 1, 2, 7, 4, 3, 5 and 6 in this parameter order. Reordering
   * these parameters requires the same change to the casts there, or a cast fails or the wrong
   * view lands in a field.
   */
  public ActivityMyAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout llAlterPwd, RelativeLayout rlAlterPin, RTextView rvLogout, TextView tvAccount,
      TextView tvMeAccount, TextView tvMima, TextView tvPinCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAlterPwd = llAlterPwd;
    this.rlAlterPin = rlAlterPin;
    this.rvLogout = rvLogout;
    this.tvAccount = tvAccount;
    this.tvMeAccount = tvMeAccount;
    this.tvMima = tvMima;
    this.tvPinCode = tvPinCode;
  }

  public abstract void setViewModel(@Nullable MyAccoutVM viewModel);

  @Nullable
  public MyAccoutVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() as the binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyAccountBinding>inflateInternal(inflater, R.layout.activity_my_account, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root detached, so the caller must
    // attach it.
    return ViewDataBinding.<ActivityMyAccountBinding>inflateInternal(inflater, R.layout.activity_my_account, null, false, component);
  }

  @NonNull
  public static ActivityMyAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a tree inflated from this same layout id, because the id
    // selects the binding that is cast here.
    return (ActivityMyAccountBinding)bind(component, view, R.layout.activity_my_account);
  }
}
