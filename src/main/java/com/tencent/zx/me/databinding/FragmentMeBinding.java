/*
 * Declares typed handles for the views of the fragment_me layout and a MeVM variable slot, and
 * leaves the binding logic to subclasses. Callers get an instance through inflate, which builds a
 * new view tree from that layout, or through bind, which wraps an existing one. Both paths pass
 * the layout resource to ViewDataBinding, and the library then builds a concrete subclass. That
 * subclass's constructor fills each final field from the views it located. Only a subclass's
 * setViewModel writes mViewModel, and getViewModel reads it back unchanged.
 */
package com.tencent.zx.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.me.R;

/**
 * Every handle below is final and assigned once in the constructor, so it never changes for the
 * life of the binding. A handle is null when the constructing subclass passes null for it.
 */
public abstract class FragmentMeBinding extends androidx.databinding.ViewDataBinding {
  public final com.tencent.zx.base.view.CustomLayout clMyCollectLayout;

  public final com.tencent.zx.base.view.CustomLayout clMyStudy;

  public final android.widget.ImageView ivCustomer;

  public final com.ruffian.library.widget.RImageView ivHeadIcon;

  public final android.widget.LinearLayout llAboutLayout;

  public final com.tencent.zx.base.view.CustomLayout llGoDate;

  public final com.tencent.zx.base.view.CustomLayout llGoHistory;

  public final com.tencent.zx.base.view.CustomLayout llHelpFeedbackLayout;

  public final com.ruffian.library.widget.RLinearLayout llMeInfo;

  public final android.widget.RelativeLayout llNaviLayout;

  public final android.widget.LinearLayout llUserAgreement;

  public final com.tencent.zx.base.view.CustomLayout myAccountLayout;

  public final com.ruffian.library.widget.RView rvUpdateHint;

  public final com.tencent.zx.base.view.CustomLayout systemSettingLayout;

  /**
   * Two of the subclasses shown pass null for this handle, so code that touches it must allow for
   * null.
   */
  public final android.widget.TextView tv;

  public final android.widget.TextView tvBelong;

  public final android.widget.TextView tvJs;

  public final android.widget.TextView tvName;

  public final android.widget.TextView tvPhone;

  public final android.widget.TextView tvRead;

  public final android.widget.TextView tvServicePhone;

  public final com.ruffian.library.widget.RTextView tvTag;

  public final android.widget.TextView tvTitle;

  public final android.widget.TextView tvXy;

  /**
   * Stays null until a subclass's setViewModel stores a model. Setting it to null is also allowed.
   */
  public com.tencent.zx.me.mvvm.viewmodel.MeVM mViewModel;

  /**
   * Views must arrive in the same order as the fields are declared. _localFieldCount tells
   * ViewDataBinding how many observable fields to track, and each subclass shown passes 0.
   */
  public FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.tencent.zx.base.view.CustomLayout clMyCollectLayout,
      com.tencent.zx.base.view.CustomLayout clMyStudy, android.widget.ImageView ivCustomer,
      com.ruffian.library.widget.RImageView ivHeadIcon, android.widget.LinearLayout llAboutLayout,
      com.tencent.zx.base.view.CustomLayout llGoDate,
      com.tencent.zx.base.view.CustomLayout llGoHistory,
      com.tencent.zx.base.view.CustomLayout llHelpFeedbackLayout,
      com.ruffian.library.widget.RLinearLayout llMeInfo,
      android.widget.RelativeLayout llNaviLayout, android.widget.LinearLayout llUserAgreement,
      com.tencent.zx.base.view.CustomLayout myAccountLayout,
      com.ruffian.library.widget.RView rvUpdateHint,
      com.tencent.zx.base.view.CustomLayout systemSettingLayout, android.widget.TextView tv,
      android.widget.TextView tvBelong, android.widget.TextView tvJs, android.widget.TextView tvName,
      android.widget.TextView tvPhone, android.widget.TextView tvRead,
      android.widget.TextView tvServicePhone, com.ruffian.library.widget.RTextView tvTag,
      android.widget.TextView tvTitle, android.widget.TextView tvXy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMyCollectLayout = clMyCollectLayout;
    this.clMyStudy = clMyStudy;
    this.ivCustomer = ivCustomer;
    this.ivHeadIcon = ivHeadIcon;
    this.llAboutLayout = llAboutLayout;
    this.llGoDate = llGoDate;
    this.llGoHistory = llGoHistory;
    this.llHelpFeedbackLayout = llHelpFeedbackLayout;
    this.llMeInfo = llMeInfo;
    this.llNaviLayout = llNaviLayout;
    this.llUserAgreement = llUserAgreement;
    this.myAccountLayout = myAccountLayout;
    this.rvUpdateHint = rvUpdateHint;
    this.systemSettingLayout = systemSettingLayout;
    this.tv = tv;
    this.tvBelong = tvBelong;
    this.tvJs = tvJs;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvRead = tvRead;
    this.tvServicePhone = tvServicePhone;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.tvXy = tvXy;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind. The click commands are
   * then wired by a later executeBindings pass rather than inside this call.
   */
  public abstract void setViewModel(com.tencent.zx.me.mvvm.viewmodel.MeVM viewModel);

  public com.tencent.zx.me.mvvm.viewmodel.MeVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent and returns a root that has no parent, so the caller
   * must add it to a container.
   */
  public static FragmentMeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMeBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // Passes a null parent with attachToParent false, so no parent layout params are applied to
    // the root during inflation.
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, null, false, bindingComponent);
  }

  /**
   * With attachToParent false, the parent only supplies layout params and the caller still adds
   * the root. With true, the root is added to parent during inflation.
   */
  public static FragmentMeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, parent, attachToParent, bindingComponent);
  }

  public static FragmentMeBinding bind(View view) {
    // Wraps a view tree that was already inflated from fragment_me, using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMeBinding bind(View view, Object bindingComponent) {
    return (FragmentMeBinding)bind(bindingComponent, view, R.layout.fragment_me);
  }
}
