/*
 * Declares the typed view holder for the activity_about_rb_download layout: three views reached by
 * id, plus a DownloadVM slot that a subclass fills through setViewModel. The inflate overloads
 * build a new view tree from R.layout.activity_about_rb_download, while the bind overloads wrap a
 * tree that is already inflated. All of them go through ViewDataBinding, and the concrete subclass
 * it returns is cast to this type. Callers that pass no component get DataBindingUtil's default
 * one.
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
import com.tencent.zx.me.mvvm.viewmodel.DownloadVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityAboutRbDownloadBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAndroidDownload;

  @NonNull
  public final Button btnIosDownload;

  @NonNull
  public final TextView tvCurrentVersion;

  @Bindable
  public DownloadVM mViewModel;

  /**
   * Receives views that the subclass has already located and stores them. _localFieldCount is
   * passed through to ViewDataBinding, which uses it to size its table of observed fields.
   */
  public ActivityAboutRbDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAndroidDownload, Button btnIosDownload, TextView tvCurrentVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAndroidDownload = btnAndroidDownload;
    this.btnIosDownload = btnIosDownload;
    this.tvCurrentVersion = tvCurrentVersion;
  }

  public abstract void setViewModel(@Nullable DownloadVM viewModel);

  @Nullable
  public DownloadVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAboutRbDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the component from DataBindingUtil so callers need not pass one. The
    // four-argument form takes it explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a parent.
   */
  @NonNull
  public static ActivityAboutRbDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutRbDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAboutRbDownloadBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_about_rb_download, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAboutRbDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityAboutRbDownloadBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_about_rb_download, null, false, component);
  }

  /**
   * Expects a view inflated from activity_about_rb_download. Like the one-argument inflate, it
   * uses the default component.
   */
  public static ActivityAboutRbDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutRbDownloadBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAboutRbDownloadBinding)bind(component, view, R.layout.activity_about_rb_download);
  }
}
