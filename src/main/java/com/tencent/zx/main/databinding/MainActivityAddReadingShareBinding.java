/*
 * Exposes the views of R.layout.main_activity_add_reading_share as final fields: two EditTexts,
 * four TextViews, an ImageView, a plain View, a RecyclerView, a RelativeLayout, an RLinearLayout,
 * a NestedScrollView and three RTextViews. It also holds an AddReadingShareVM in mViewModel. The
 * static inflate methods build the layout, the bind methods attach to an existing view, and both
 * return the concrete binding ViewDataBinding creates for this layout id. The view model is set
 * through the abstract setViewModel and read back through getViewModel.
 */
package com.tencent.zx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.tencent.zx.main.R;
import com.tencent.zx.main.mvvm.viewmodel.AddReadingShareVM;

import androidx.databinding.DataBindingUtil;

/**
 * Unlike the plain add-answer and add-question bindings, it declares one variable, the view model.
 */
public abstract class MainActivityAddReadingShareBinding extends ViewDataBinding {

  /**
   * Holds the last value handed to setViewModel and stays null until then. It is public and not
   * final.
   */
  public AddReadingShareVM mViewModel;

  @NonNull
  public final EditText etInputContent;

  @NonNull
  public final EditText etInputTitle;

  @NonNull
  public final ImageView ivUploadImg;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rcvImgs;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RLinearLayout rllUpload;

  @NonNull
  public final RTextView rtvCancel;

  @NonNull
  public final RTextView rtvCommit;

  @NonNull
  public final RTextView rtvSave;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentLength;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleLength;

  /**
   * The views are already resolved from the inflated tree. _localFieldCount is the number of
   * observable fields the subclass watches.
   */
  public MainActivityAddReadingShareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etInputContent, EditText etInputTitle, ImageView ivUploadImg,
      View line, RecyclerView rcvImgs, RelativeLayout rlTitle, RLinearLayout rllUpload,
      RTextView rtvCancel, RTextView rtvCommit, RTextView rtvSave, NestedScrollView scrollView,
      TextView tvContent, TextView tvContentLength, TextView tvTitle, TextView tvTitleLength) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInputContent = etInputContent;
    this.etInputTitle = etInputTitle;
    this.ivUploadImg = ivUploadImg;
    this.line = line;
    this.rcvImgs = rcvImgs;
    this.rlTitle = rlTitle;
    this.rllUpload = rllUpload;
    this.rtvCancel = rtvCancel;
    this.rtvCommit = rtvCommit;
    this.rtvSave = rtvSave;
    this.scrollView = scrollView;
    this.tvContent = tvContent;
    this.tvContentLength = tvContentLength;
    this.tvTitle = tvTitle;
    this.tvTitleLength = tvTitleLength;
  }

  /**
   * Uses the default DataBindingComponent. When attachToRoot is false, root only provides layout
   * params.
   */
  public static MainActivityAddReadingShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so no parent layout params apply.
   */
  public static MainActivityAddReadingShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityAddReadingShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id and returns the binding built for it, typed as this class.
    return ViewDataBinding.<MainActivityAddReadingShareBinding>inflateInternal(inflater, R.layout.main_activity_add_reading_share, root, attachToRoot, component);
  }

  @Deprecated
  public static MainActivityAddReadingShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<MainActivityAddReadingShareBinding>inflateInternal(inflater, R.layout.main_activity_add_reading_share, null, false, component);
  }

  /**
   * Attaches to a view already inflated from main_activity_add_reading_share, using the default
   * component.
   */
  public static MainActivityAddReadingShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityAddReadingShareBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding by this layout id and casts it to this type.
    return (MainActivityAddReadingShareBinding)ViewDataBinding.bind(component, view, R.layout.main_activity_add_reading_share);
  }

  /**
   * The implementing class assigns mViewModel and nothing more.
   */
  public abstract void setViewModel(@Nullable AddReadingShareVM viewModel);

  @Nullable
  public AddReadingShareVM getViewModel() {
    // Returns null if setViewModel has not been called or was given null.
    return mViewModel;
  }
}
