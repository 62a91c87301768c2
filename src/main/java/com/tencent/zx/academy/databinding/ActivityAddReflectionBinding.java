/*
 * Holds the five views of the add-reflection screen: a title field, a content field, commit and
 * delete labels, and a size text view. It declares no bound variables, so callers read and write
 * these views directly. The static inflate and bind overloads pass
 * R.layout.activity_add_reflection to the ViewDataBinding helpers, and those without a component
 * use DataBindingUtil.getDefaultComponent().
 */
package com.tencent.zx.academy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.tencent.zx.academy.R;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityAddReflectionBinding extends ViewDataBinding {
  @NonNull
  public final EditText etTitle;

  @NonNull
  public final REditText retContent;

  @NonNull
  public final RTextView rtvCommit;

  @NonNull
  public final RTextView rtvDelete;

  @NonNull
  public final TextView tvReflectionSize;

  /**
   * Each view is stored in a final field in parameter order, and _localFieldCount goes to the base
   * class.
   */
  public ActivityAddReflectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etTitle, REditText retContent, RTextView rtvCommit,
      RTextView rtvDelete, TextView tvReflectionSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etTitle = etTitle;
    this.retContent = retContent;
    this.rtvCommit = rtvCommit;
    this.rtvDelete = rtvDelete;
    this.tvReflectionSize = tvReflectionSize;
  }

  @NonNull
  public static ActivityAddReflectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the component from DataBindingUtil.getDefaultComponent() and delegates to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddReflectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot decides whether the inflated view joins root.
    return ViewDataBinding.<ActivityAddReflectionBinding>inflateInternal(inflater, R.layout.activity_add_reflection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddReflectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddReflectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the root view comes back detached.
    return ViewDataBinding.<ActivityAddReflectionBinding>inflateInternal(inflater, R.layout.activity_add_reflection, null, false, component);
  }

  public static ActivityAddReflectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddReflectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the view to be the root of this layout.
    return (ActivityAddReflectionBinding)bind(component, view, R.layout.activity_add_reflection);
  }
}
