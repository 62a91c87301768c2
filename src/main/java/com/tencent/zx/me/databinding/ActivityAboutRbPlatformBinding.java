/*
 * Declares the typed view holder for activity_about_rb_platform: an update button, six TextViews
 * and an AboutRBVM slot that the subclass writes. The inflate overloads create a fresh tree from
 * that layout, and the bind overloads wrap one that is already inflated. All of them go through
 * ViewDataBinding and cast the result to this type. Overloads without a component argument use
 * DataBindingUtil's default component.
 */
package com.tencent.zx.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.me.R;
import com.tencent.zx.me.mvvm.viewmodel.AboutRBVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityAboutRbPlatformBinding extends ViewDataBinding {
  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvIsNewVersion;

  @NonNull
  public final TextView tvNewTag;

  /**
   * The subclass reads this when it binds the click commands on tv2 and tv3. It is null until
   * setViewModel runs, and getViewModel returns it as is.
   */
  @Bindable
  public AboutRBVM mViewModel;

  /**
   * Stores the views in the order the subclass passes them. Several share the TextView type, so
   * passing them in the wrong order would still compile. _localFieldCount goes to ViewDataBinding
   * for its table of observed fields.
   */
  public ActivityAboutRbPlatformBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnUpdate, TextView tv1, TextView tv2, TextView tv3,
      TextView tvCurrentVersion, TextView tvIsNewVersion, TextView tvNewTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdate = btnUpdate;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvIsNewVersion = tvIsNewVersion;
    this.tvNewTag = tvNewTag;
  }

  public abstract void setViewModel(@Nullable AboutRBVM viewModel);

  @Nullable
  public AboutRBVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAboutRbPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the component from DataBindingUtil. The four-argument form takes it
    // explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Builds a detached tree with no parent, so attaching it is up to the caller.
   */
  @NonNull
  public static ActivityAboutRbPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutRbPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAboutRbPlatformBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_about_rb_platform, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAboutRbPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityAboutRbPlatformBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_about_rb_platform, null, false, component);
  }

  /**
   * The view must come from activity_about_rb_platform; the default component is used.
   */
  public static ActivityAboutRbPlatformBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutRbPlatformBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAboutRbPlatformBinding)bind(component, view, R.layout.activity_about_rb_platform);
  }
}
