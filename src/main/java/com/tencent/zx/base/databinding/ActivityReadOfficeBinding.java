/*
 * Declares the single TBSFileView handle and the ReadOfficeVM slot for the office-reading layout.
 * Static factories inflate or bind R.layout.activity_read_office and cast the result to this type.
 * The short factory overloads add DataBindingUtil's default component and delegate to the
 * deprecated ones, which make the ViewDataBinding calls. Subclasses implement setViewModel, which
 * fills mViewModel for getViewModel to return.
 */
package com.tencent.zx.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.base.R;
import com.tencent.zx.base.mvvm.viewmodel.ReadOfficeVM;
import com.tencent.zx.base.view.TBSFileView;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityReadOfficeBinding extends ViewDataBinding {
  public final TBSFileView viewTbsFile;

  /**
   * Null until a subclass's setViewModel stores a view model.
   */
  public ReadOfficeVM mViewModel;

  public ActivityReadOfficeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TBSFileView viewTbsFile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewTbsFile = viewTbsFile;
  }

  public abstract void setViewModel(ReadOfficeVM viewModel);

  public ReadOfficeVM getViewModel() {
    return mViewModel;
  }

  public static ActivityReadOfficeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityReadOfficeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReadOfficeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ActivityReadOfficeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_read_office, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityReadOfficeBinding inflate(LayoutInflater inflater,
      Object component) {
    // There is no parent and no attach, so the caller must add the returned root view itself.
    return (ActivityReadOfficeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_read_office, null, false, component);
  }

  public static ActivityReadOfficeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReadOfficeBinding bind(View view,
      Object component) {
    return (ActivityReadOfficeBinding)bind(component, view, R.layout.activity_read_office);
  }
}
