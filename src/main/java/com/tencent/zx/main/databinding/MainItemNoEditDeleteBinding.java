/*
 * Declares typed handles for the main_item_no_edit_delete layout: two LinearLayouts, two
 * RImageViews and two TextViews. The layout has no binding variables. The concrete subclass
 * supplies the six views through the constructor. The inflate and bind overloads all reach
 * ViewDataBinding with this layout id, and those without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.tencent.zx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingUtil;

public abstract class MainItemNoEditDeleteBinding extends ViewDataBinding {
  public final LinearLayout llComment;

  public final LinearLayout llLike;

  public final RImageView rivComment;

  public final RImageView rivLike;

  public final TextView tvCommentCount;

  public final TextView tvLikeCount;

  /**
   * The views are passed in alphabetical field order, not layout order. The subclass decides which
   * slot feeds each argument.
   */
  public MainItemNoEditDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llComment, LinearLayout llLike, RImageView rivComment, RImageView rivLike,
      TextView tvCommentCount, TextView tvLikeCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llComment = llComment;
    this.llLike = llLike;
    this.rivComment = rivComment;
    this.rivLike = rivLike;
    this.tvCommentCount = tvCommentCount;
    this.tvLikeCount = tvLikeCount;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent() as the component. With attachToRoot true, the view is added to root.
   */
  public static MainItemNoEditDeleteBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainItemNoEditDeleteBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object component) {
    // The layout id selects the binding class. The cast relies on that class extending
    // MainItemNoEditDeleteBinding.
    return (MainItemNoEditDeleteBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_item_no_edit_delete, root, attachToRoot, component);
  }

  public static MainItemNoEditDeleteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainItemNoEditDeleteBinding inflate(LayoutInflater inflater,
      Object component) {
    // Detached inflation: the caller adds getRoot() to a parent itself.
    return (MainItemNoEditDeleteBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_item_no_edit_delete, null, false, component);
  }

  public static MainItemNoEditDeleteBinding bind(View view) {
    // Wraps a view already inflated from main_item_no_edit_delete and does not inflate a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainItemNoEditDeleteBinding bind(View view,
      Object component) {
    return (MainItemNoEditDeleteBinding)bind(component, view, R.layout.main_item_no_edit_delete);
  }
}
