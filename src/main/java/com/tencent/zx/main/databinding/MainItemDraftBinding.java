/*
 * Declares typed handles for the main_item_draft layout's seven views and a DraftListBean variable
 * named viewModel. The views are a CheckBox, two RTextViews, a RecyclerView and three TextViews.
 * The concrete subclass passes the views in through the constructor and implements setViewModel,
 * and getViewModel returns whatever was last stored. The static inflate and bind overloads all
 * reach ViewDataBinding with the main_item_draft layout id. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.tencent.zx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RTextView;
import com.tencent.zx.api.dto.common.DraftListBean;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingUtil;

public abstract class MainItemDraftBinding extends ViewDataBinding {
  public final CheckBox cbSelect;

  public final RTextView rtvDelete;

  public final RTextView rtvEdit;

  public final RecyclerView rvPhoto;

  public final TextView tvContent;

  public final TextView tvTime;

  public final TextView tvTitle;

  /**
   * Typed as the DraftListBean data object, and null until setViewModel stores one.
   */
  public DraftListBean mViewModel;

  public MainItemDraftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbSelect, RTextView rtvDelete, RTextView rtvEdit, RecyclerView rvPhoto,
      TextView tvContent, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSelect = cbSelect;
    this.rtvDelete = rtvDelete;
    this.rtvEdit = rtvEdit;
    this.rvPhoto = rvPhoto;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(DraftListBean viewModel);

  public DraftListBean getViewModel() {
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent() as the component. With attachToRoot true, the view is added to root.
   */
  public static MainItemDraftBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainItemDraftBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object component) {
    // The layout id decides which binding class inflateInternal builds. The cast holds only when
    // that class extends MainItemDraftBinding.
    return (MainItemDraftBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_item_draft, root, attachToRoot, component);
  }

  public static MainItemDraftBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainItemDraftBinding inflate(LayoutInflater inflater,
      Object component) {
    // Detached inflation: with root null and attachToRoot false, the caller must add getRoot() to
    // a parent.
    return (MainItemDraftBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_item_draft, null, false, component);
  }

  public static MainItemDraftBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainItemDraftBinding bind(View view,
      Object component) {
    // Binds a view already inflated from main_item_draft instead of inflating a new one.
    return (MainItemDraftBinding)bind(component, view, R.layout.main_item_draft);
  }
}
