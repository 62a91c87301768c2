/*
 * Exposes the views of R.layout.main_activity_add_question as final fields: an EditText, a
 * TextView and three RTextViews. The static inflate methods build the layout, and the bind methods
 * attach to an existing view. Both return the concrete binding that ViewDataBinding creates for
 * this layout id.
 */
package com.tencent.zx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingUtil;

/**
 * Declares no variables or setters; it only gives access to views.
 */
public abstract class MainActivityAddQuestionBinding extends ViewDataBinding {

  @NonNull
  public final EditText etQuestionContent;

  @NonNull
  public final RTextView rtvCancel;

  @NonNull
  public final RTextView rtvCommit;

  @NonNull
  public final RTextView rtvQuestionType;

  @NonNull
  public final TextView tvContentLength;

  /**
   * Views arrive already resolved from the inflated tree. _localFieldCount is the number of
   * observable fields the subclass watches.
   */
  public MainActivityAddQuestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etQuestionContent, RTextView rtvCancel, RTextView rtvCommit,
      RTextView rtvQuestionType, TextView tvContentLength) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etQuestionContent = etQuestionContent;
    this.rtvCancel = rtvCancel;
    this.rtvCommit = rtvCommit;
    this.rtvQuestionType = rtvQuestionType;
    this.tvContentLength = tvContentLength;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot false, root only provides layout
   * params.
   */
  public static MainActivityAddQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params.
   */
  public static MainActivityAddQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityAddQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id and returns the binding created for it, typed as this class.
    return ViewDataBinding.<MainActivityAddQuestionBinding>inflateInternal(inflater, R.layout.main_activity_add_question, root, attachToRoot, component);
  }

  @Deprecated
  public static MainActivityAddQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainActivityAddQuestionBinding>inflateInternal(inflater, R.layout.main_activity_add_question, null, false, component);
  }

  /**
   * For a view already inflated from main_activity_add_question.
   */
  public static MainActivityAddQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityAddQuestionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding by this layout id and casts it to this type.
    return (MainActivityAddQuestionBinding)ViewDataBinding.bind(component, view, R.layout.main_activity_add_question);
  }
}
