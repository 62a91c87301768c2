/*
 * Gives typed access to the LinearLayout and error TextView of the activity_webview layout, plus a
 * WebViewVM slot. The static methods inflate the layout or bind an existing view through
 * ViewDataBinding, which constructs a concrete subclass that implements setViewModel.
 */
package com.tencent.zx.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.base.R;
import com.tencent.zx.base.mvvm.viewmodel.WebViewVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityWebviewBinding extends ViewDataBinding {
  public final LinearLayout llWebView;

  public final TextView tvUrlError;

  /**
   * Null until setViewModel stores a model.
   */
  public WebViewVM mViewModel;

  /**
   * The two views are assigned in order, llWebView then tvUrlError, after the three values passed
   * to ViewDataBinding.
   */
  public ActivityWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llWebView, TextView tvUrlError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llWebView = llWebView;
    this.tvUrlError = tvUrlError;
  }

  /**
   * The concrete subclass decides what storing the model does.
   */
  public abstract void setViewModel(WebViewVM viewModel);

  public WebViewVM getViewModel() {
    return mViewModel;
  }

  /**
   * These overloads pass the default component from DataBindingUtil.getDefaultComponent().
   */
  public static ActivityWebviewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The layout is attached to root only when attachToRoot is true; otherwise root just supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityWebviewBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityWebviewBinding bind(View view) {
    // Wraps a view already inflated from activity_webview without inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebviewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates R.layout.activity_webview and returns its binding as this type.
    return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityWebviewBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, null, false, component);
  }

  @Deprecated
  public static ActivityWebviewBinding bind(View view, Object component) {
    // The cast assumes bind returns the binding for activity_webview.
    return (ActivityWebviewBinding)bind(component, view, R.layout.activity_webview);
  }
}
