/*
 * Declares typed references to the nine named views of the book selection layout,
 * activity_select_books: an address block, a list and three action buttons. It also provides the
 * static inflate and bind factories that turn that layout into an instance of this type. The
 * layout declares no variables, so there is no model field or setter.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingUtil;

public abstract class ActivitySelectBooksBinding extends ViewDataBinding {
  /**
   * Each final field refers to the view with the matching id in activity_select_books and is set
   * once by the constructor.
   */
  public final RecyclerView recyclerView;

  public final RLinearLayout rllAddress;

  public final RTextView rtvAddToEShelf;

  public final RTextView rtvCommit;

  public final RTextView rtvModify;

  public final TextView tvAddAddress;

  public final TextView tvAddress;

  public final TextView tvName;

  public final TextView tvPhone;

  /**
   * The parameters arrive in field order, not in layout order. The subclass picks each one from
   * its own slot in the bindings array.
   */
  public ActivitySelectBooksBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, RLinearLayout rllAddress,
      RTextView rtvAddToEShelf, RTextView rtvCommit, RTextView rtvModify, TextView tvAddAddress,
      TextView tvAddress, TextView tvName, TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.rllAddress = rllAddress;
    this.rtvAddToEShelf = rtvAddToEShelf;
    this.rtvCommit = rtvCommit;
    this.rtvModify = rtvModify;
    this.tvAddAddress = tvAddAddress;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  /**
   * Falls back to DataBindingUtil's default component when none is given.
   */
  public static ActivitySelectBooksBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // This delegates to the deprecated overload and passes DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the view is neither attached nor given a container's layout
   * parameters.
   */
  public static ActivitySelectBooksBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectBooksBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // All inflate paths end here or in the two-argument variant below, always with the
    // activity_select_books layout id.
    return ViewDataBinding.<ActivitySelectBooksBinding>inflateInternal(inflater, R.layout.activity_select_books, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static ActivitySelectBooksBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // Same as above, with no parent and no attachment.
    return ViewDataBinding.<ActivitySelectBooksBinding>inflateInternal(inflater, R.layout.activity_select_books, null, false, bindingComponent);
  }

  public static ActivitySelectBooksBinding bind(View view) {
    // Wraps a view that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectBooksBinding bind(View view,
      Object bindingComponent) {
    // The cast assumes that the view came from activity_select_books.
    return (ActivitySelectBooksBinding)bind(bindingComponent, view, R.layout.activity_select_books);
  }
}
