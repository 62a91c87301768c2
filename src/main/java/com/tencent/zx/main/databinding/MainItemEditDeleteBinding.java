/*
 * Declares typed handles for the main_item_edit_delete layout: four LinearLayouts, four
 * RImageViews and two TextViews. The layout has no binding variables, so this class has no getter
 * or setter for one. The concrete subclass supplies all ten views through the constructor. The
 * static inflate and bind overloads reach ViewDataBinding with this layout id, and the overloads
 * without a component use DataBindingUtil.getDefaultComponent().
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

public abstract class MainItemEditDeleteBinding extends ViewDataBinding {
  public final LinearLayout llComment;

  public final LinearLayout llDelete;

  public final LinearLayout llEdit;

  public final LinearLayout llLike;

  public final RImageView rivComment;

  public final RImageView rivDelete;

  public final RImageView rivEdit;

  public final RImageView rivLike;

  public final TextView tvCommentCount;

  public final TextView tvLikeCount;

  /**
   * Each view is stored once. The fields are final, so these handles stay tied to the views found
   * at construction for the life of the binding.
   */
  public MainItemEditDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llComment, LinearLayout llDelete, LinearLayout llEdit, LinearLayout llLike,
      RImageView rivComment, RImageView rivDelete, RImageView rivEdit, RImageView rivLike,
      TextView tvCommentCount, TextView tvLikeCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llComment = llComment;
    this.llDelete = llDelete;
    this.llEdit = llEdit;
    this.llLike = llLike;
    this.rivComment = rivComment;
    this.rivDelete = rivDelete;
    this.rivEdit = rivEdit;
    this.rivLike = rivLike;
    this.tvCommentCount = tvCommentCount;
    this.tvLikeCount = tvLikeCount;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent() as the component. With attachToRoot true, the view is added to root.
   */
  public static MainItemEditDeleteBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainItemEditDeleteBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object component) {
    // inflateInternal picks the binding class from the layout id. The cast holds when that class
    // extends MainItemEditDeleteBinding.
    return (MainItemEditDeleteBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_item_edit_delete, root, attachToRoot, component);
  }

  public static MainItemEditDeleteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainItemEditDeleteBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates without a parent, so the caller must attach getRoot() itself.
    return (MainItemEditDeleteBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_item_edit_delete, null, false, component);
  }

  public static MainItemEditDeleteBinding bind(View view) {
    // Wraps an existing view inflated from main_item_edit_delete rather than inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainItemEditDeleteBinding bind(View view,
      Object component) {
    return (MainItemEditDeleteBinding)bind(component, view, R.layout.main_item_edit_delete);
  }
}
