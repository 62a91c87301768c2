/*
 * Declares the typed view holder for activity_alter_pin: an RTextView button, three CustomLayout
 * views and an AlterPINVM slot that the subclass fills. inflate builds a new tree from that
 * layout, and bind wraps one that is already inflated. Both go through ViewDataBinding and cast
 * the result to this type. Without an explicit component, DataBindingUtil's default one is used.
 */
package com.tencent.zx.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.tencent.zx.base.view.CustomLayout;
import com.tencent.zx.me.R;
import com.tencent.zx.me.mvvm.viewmodel.AlterPINVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityAlterPinBinding extends ViewDataBinding {
  @NonNull
  public final RTextView btnSureAlter;

  @NonNull
  public final CustomLayout clNewPin;

  @NonNull
  public final CustomLayout clOriginPin;

  @NonNull
  public final CustomLayout clSurePin;

  @Bindable
  public AlterPINVM mViewModel;

  /**
   * Stores the views the subclass found in the inflated tree. The three CustomLayout parameters
   * share a type, so their order must match the subclass's call. _localFieldCount is handed to
   * ViewDataBinding to size its table of observed fields.
   */
  public ActivityAlterPinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTextView btnSureAlter, CustomLayout clNewPin, CustomLayout clOriginPin,
      CustomLayout clSurePin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSureAlter = btnSureAlter;
    this.clNewPin = clNewPin;
    this.clOriginPin = clOriginPin;
    this.clSurePin = clSurePin;
  }

  public abstract void setViewModel(@Nullable AlterPINVM viewModel);

  @Nullable
  public AlterPINVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAlterPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the component from DataBindingUtil. The four-argument form takes it
    // explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach the result.
   */
  @NonNull
  public static ActivityAlterPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlterPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAlterPinBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_alter_pin, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAlterPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityAlterPinBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_alter_pin, null, false, component);
  }

  /**
   * For a view already inflated from activity_alter_pin, using the default component.
   */
  public static ActivityAlterPinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlterPinBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAlterPinBinding)bind(component, view, R.layout.activity_alter_pin);
  }
}
