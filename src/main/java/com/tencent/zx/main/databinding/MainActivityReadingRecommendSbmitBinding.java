/*
 * Declares the binding for the reading-recommend submit layout. It holds eighteen views and a
 * ReadingRecommendVM. The views include four EditTexts for name, author, publisher and reason, two
 * RImageViews for a picture and its delete control, an upload image and container, a
 * content-length TextView, and cancel and commit-apply RTextViews. Every static inflate and bind
 * overload ends in inflateInternal or bind with this layout id; the short forms supply the default
 * DataBindingComponent. The subclass supplies setViewModel.
 */
package com.tencent.zx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;
import com.tencent.zx.main.R;
import com.tencent.zx.main.mvvm.viewmodel.ReadingRecommendVM;

import androidx.databinding.DataBindingUtil;

public abstract class MainActivityReadingRecommendSbmitBinding extends ViewDataBinding {
  @NonNull
  public final RTextView cusCommitApply;

  @NonNull
  public final EditText etInputAuthor;

  @NonNull
  public final EditText etInputName;

  @NonNull
  public final EditText etInputPublisher;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final ImageView ivUploadImg;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llInput;

  /**
   * The layout's root view, stored in slot 0 of the subclass's bindings array.
   */
  @NonNull
  public final LinearLayout llRootLayout;

  @NonNull
  public final LinearLayout llUpload;

  @NonNull
  public final RImageView rivDelete;

  @NonNull
  public final RImageView rivPic;

  @NonNull
  public final RRelativeLayout rllUpload;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RTextView tvCancel;

  @NonNull
  public final TextView tvContentLength;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewAdd;

  /**
   * The last view model passed to setViewModel; it is null until one is set.
   */
  public ReadingRecommendVM mViewModel;

  /**
   * The subclass passes each mapped view in exactly this parameter order. The views are kept in
   * final fields and never replaced.
   */
  public MainActivityReadingRecommendSbmitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RTextView cusCommitApply, EditText etInputAuthor, EditText etInputName,
      EditText etInputPublisher, EditText etReason, ImageView ivUploadImg, LinearLayout llBottom,
      LinearLayout llContent, LinearLayout llInput, LinearLayout llRootLayout,
      LinearLayout llUpload, RImageView rivDelete, RImageView rivPic, RRelativeLayout rllUpload,
      NestedScrollView scrollView, RTextView tvCancel, TextView tvContentLength, View viewAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cusCommitApply = cusCommitApply;
    this.etInputAuthor = etInputAuthor;
    this.etInputName = etInputName;
    this.etInputPublisher = etInputPublisher;
    this.etReason = etReason;
    this.ivUploadImg = ivUploadImg;
    this.llBottom = llBottom;
    this.llContent = llContent;
    this.llInput = llInput;
    this.llRootLayout = llRootLayout;
    this.llUpload = llUpload;
    this.rivDelete = rivDelete;
    this.rivPic = rivPic;
    this.rllUpload = rllUpload;
    this.scrollView = scrollView;
    this.tvCancel = tvCancel;
    this.tvContentLength = tvContentLength;
    this.viewAdd = viewAdd;
  }

  public abstract void setViewModel(@Nullable ReadingRecommendVM viewModel);

  @Nullable
  public ReadingRecommendVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainActivityReadingRecommendSbmitBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Falls back to the default component registered with DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainActivityReadingRecommendSbmitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root; root may also supply layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityReadingRecommendSbmitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.main_activity_reading_recommend_sbmit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainActivityReadingRecommendSbmitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated view is neither attached nor given layout params from
    // one.
    return ViewDataBinding.inflateInternal(inflater, R.layout.main_activity_reading_recommend_sbmit, null, false, component);
  }

  public static MainActivityReadingRecommendSbmitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityReadingRecommendSbmitBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must belong to this layout; the cast narrows the general result to this type.
    return (MainActivityReadingRecommendSbmitBinding)bind(component, view, R.layout.main_activity_reading_recommend_sbmit);
  }
}
