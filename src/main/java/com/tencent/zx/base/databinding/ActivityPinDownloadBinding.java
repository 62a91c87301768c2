/*
 * Declares the typed view handles and view-model slot for the PIN download layout. Static
 * factories inflate or bind that layout and return it as this type. The non-deprecated factories
 * only fill in DataBindingUtil's default component and forward to the deprecated overloads, which
 * pass R.layout.activity_pin_download to ViewDataBinding. Subclasses supply setViewModel, and
 * getViewModel reads the mViewModel field they write.
 */
package com.tencent.zx.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.tencent.zx.base.R;
import com.tencent.zx.base.mvvm.viewmodel.PinDownloadVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityPinDownloadBinding extends ViewDataBinding {
  public final RTextView btnDownPin;

  public final ImageView ivBack;

  /**
   * Written by a subclass's setViewModel; it is null until then.
   */
  public PinDownloadVM mViewModel;

  /**
   * _localFieldCount is forwarded to ViewDataBinding as the number of observed fields. The view
   * arguments come from the subclass after it casts the mapped views.
   */
  public ActivityPinDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTextView btnDownPin, ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDownPin = btnDownPin;
    this.ivBack = ivBack;
  }

  public abstract void setViewModel(PinDownloadVM viewModel);

  public PinDownloadVM getViewModel() {
    return mViewModel;
  }

  public static ActivityPinDownloadBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPinDownloadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPinDownloadBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ActivityPinDownloadBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_pin_download, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityPinDownloadBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes a null parent and false for attach, so the layout's root gets no parent-derived
    // layout params and is not added anywhere.
    return (ActivityPinDownloadBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_pin_download, null, false, component);
  }

  public static ActivityPinDownloadBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPinDownloadBinding bind(View view,
      Object component) {
    // Binds an already-inflated view of this layout instead of inflating a new one.
    return (ActivityPinDownloadBinding)bind(component, view, R.layout.activity_pin_download);
  }
}
