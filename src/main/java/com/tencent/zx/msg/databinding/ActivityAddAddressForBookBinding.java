/*
 * Gives callers typed access to the views of R.layout.activity_add_address_for_book and a slot for
 * its AddAddressForBookVM. The views are three CustomLayout fields, an REditText, an RTextView and
 * a plain TextView. Each inflate and bind factory ends in a ViewDataBinding helper with that
 * layout ID. The concrete subclass that comes back implements setViewModel.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.tencent.zx.base.view.CustomLayout;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.AddAddressForBookVM;

import androidx.databinding.DataBindingUtil;

/**
 * Abstract, so a subclass decides how setViewModel updates these views.
 */
public abstract class ActivityAddAddressForBookBinding extends ViewDataBinding {
  @NonNull
  public final CustomLayout clAddressCode;

  @NonNull
  public final CustomLayout clAddressMobile;

  @NonNull
  public final CustomLayout clAddressName;

  @NonNull
  public final REditText retAddress;

  @NonNull
  public final RTextView rtvBtnSave;

  @NonNull
  public final TextView tvLengthCurrent;

  /**
   * Written only by subclass setViewModel code and returned by getViewModel; null until a model is
   * set.
   */
  public AddAddressForBookVM mViewModel;

  /**
   * The six views arrive already located by the subclass, and _localFieldCount is the number of
   * observable fields the base class should watch.
   */
  public ActivityAddAddressForBookBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomLayout clAddressCode, CustomLayout clAddressMobile,
      CustomLayout clAddressName, REditText retAddress, RTextView rtvBtnSave,
      TextView tvLengthCurrent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAddressCode = clAddressCode;
    this.clAddressMobile = clAddressMobile;
    this.clAddressName = clAddressName;
    this.retAddress = retAddress;
    this.rtvBtnSave = rtvBtnSave;
    this.tvLengthCurrent = tvLengthCurrent;
  }

  public abstract void setViewModel(@Nullable AddAddressForBookVM viewModel);

  @Nullable
  public AddAddressForBookVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAddAddressForBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the DataBindingUtil default component, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddAddressForBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on this layout ID resolving to a subclass of this type. root is only
    // attached to when attachToRoot is true.
    return (ActivityAddAddressForBookBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_address_for_book, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddAddressForBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddAddressForBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated tree is returned detached, and its root's layout params are not
    // resolved against a container.
    return (ActivityAddAddressForBookBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_address_for_book, null, false, component);
  }

  public static ActivityAddAddressForBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddAddressForBookBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to an existing view, which is expected to be the root of this same layout; a view from
    // another layout does not give this type.
    return (ActivityAddAddressForBookBinding)bind(component, view, R.layout.activity_add_address_for_book);
  }
}
