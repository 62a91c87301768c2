/*
 * Declares the binding type for the activity_bookcase layout: it holds the bottom bar, the book
 * list, two action buttons and the refresh layout as final view fields, plus the bound BookcaseVM.
 * Each static inflate and bind method ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_bookcase, using the default DataBindingComponent unless one is passed.
 * Subclasses supply setViewModel, which is where rebinding is triggered.
 */
package com.tencent.zx.academy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.mvvm.viewmodel.BookcaseVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityBookcaseBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final LinearLayout llBottom;
  @NonNull
  public final RecyclerView rlvBooks;
  @NonNull
  public final RTextView rtvCancel;
  @NonNull
  public final RTextView rtvConfirmRemove;
  @NonNull
  public final SmartRefreshLayout srlList;
  /**
   * Set only through a subclass's setViewModel; getViewModel returns it as is, and it may be null.
   */
  @Bindable
  public BookcaseVM mViewModel;

  public ActivityBookcaseBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull LinearLayout llBottom, @NonNull RecyclerView rlvBooks,
      @NonNull RTextView rtvCancel, @NonNull RTextView rtvConfirmRemove,
      @NonNull SmartRefreshLayout srlList) {
    // _localFieldCount is how many observable fields the subclass tracks; both subclasses shown
    // here pass 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.llBottom = llBottom;
    this.rlvBooks = rlvBooks;
    this.rtvCancel = rtvCancel;
    this.rtvConfirmRemove = rtvConfirmRemove;
    this.srlList = srlList;
  }

  @NonNull
  public static ActivityBookcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are passed through unchanged; with attachToRoot false the parent only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBookcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBookcaseBinding>inflateInternal(inflater, R.layout.activity_bookcase, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBookcaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root view is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBookcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBookcaseBinding>inflateInternal(inflater, R.layout.activity_bookcase, null, false, component);
  }

  @NonNull
  public static ActivityBookcaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBookcaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to have been inflated from activity_bookcase.
    return (ActivityBookcaseBinding)bind(component, view, R.layout.activity_bookcase);
  }

  public abstract void setViewModel(@Nullable BookcaseVM viewModel);

  @Nullable
  public BookcaseVM getViewModel() {
    return mViewModel;
  }
}
