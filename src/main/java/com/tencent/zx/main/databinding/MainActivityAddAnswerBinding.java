/*
 * Exposes the views of R.layout.main_activity_add_answer as final fields: two TextViews, an
 * EditText, an ImageView, a plain View, a RecyclerView, an RLinearLayout and three RTextViews. The
 * static inflate and bind methods either inflate that layout or attach to a view already built
 * from it. Each returns the concrete binding that ViewDataBinding creates for the layout, and the
 * field values are fixed once the constructor has run.
 */
package com.tencent.zx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingUtil;

/**
 * Has no variables and no abstract setters, so callers use it only to reach the views.
 */
public abstract class MainActivityAddAnswerBinding extends ViewDataBinding {

  @NonNull
  public final EditText etInputContent;

  @NonNull
  public final ImageView ivUploadImg;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rcvImgs;

  @NonNull
  public final RLinearLayout rllUpload;

  @NonNull
  public final RTextView rtvCancel;

  @NonNull
  public final RTextView rtvCommit;

  @NonNull
  public final RTextView rtvSave;

  @NonNull
  public final TextView tvContentLength;

  @NonNull
  public final TextView tvQuestion;

  /**
   * A subclass passes views it has already found in the inflated tree. _localFieldCount is the
   * number of observable fields that subclass watches.
   */
  public MainActivityAddAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etInputContent, ImageView ivUploadImg, View line, RecyclerView rcvImgs,
      RLinearLayout rllUpload, RTextView rtvCancel, RTextView rtvCommit, RTextView rtvSave,
      TextView tvContentLength, TextView tvQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInputContent = etInputContent;
    this.ivUploadImg = ivUploadImg;
    this.line = line;
    this.rcvImgs = rcvImgs;
    this.rllUpload = rllUpload;
    this.rtvCancel = rtvCancel;
    this.rtvCommit = rtvCommit;
    this.rtvSave = rtvSave;
    this.tvContentLength = tvContentLength;
    this.tvQuestion = tvQuestion;
  }

  /**
   * Uses the app's default DataBindingComponent. When attachToRoot is false, root only supplies
   * layout params and the view is not added to it.
   */
  public static MainActivityAddAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the root view gets no parent layout params.
   */
  public static MainActivityAddAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityAddAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id and returns the binding made for that layout, typed as
    // this class.
    return ViewDataBinding.<MainActivityAddAnswerBinding>inflateInternal(inflater, R.layout.main_activity_add_answer, root, attachToRoot, component);
  }

  @Deprecated
  public static MainActivityAddAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainActivityAddAnswerBinding>inflateInternal(inflater, R.layout.main_activity_add_answer, null, false, component);
  }

  /**
   * Attaches to a view that has already been inflated from main_activity_add_answer, using the
   * default component.
   */
  public static MainActivityAddAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityAddAnswerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding class for this layout id and casts the result to this type.
    return (MainActivityAddAnswerBinding)ViewDataBinding.bind(component, view, R.layout.main_activity_add_answer);
  }
}
