/*
 * Gives typed access to the bookcase list item layout: a selection checkbox, a cover image, the
 * root row and a read-state label, along with the book item bound to it. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.academy_item_bookcase, and the bind
 * overloads wrap a view that already holds that layout. Both return the base type, while
 * subclasses in this package supply setItem and the work that pushes the item into the views.
 */
package com.tencent.zx.academy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.academy.R;
import com.tencent.zx.api.dto.academy.BookCaseListBean;

import androidx.databinding.DataBindingUtil;

public abstract class AcademyItemBookcaseBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ImageView ivItemCover;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvReadState;

  /**
   * Holds the last item passed to setItem; getItem returns it and the subclasses read it when they
   * rebind. It starts as null.
   */
  public BookCaseListBean.BookCaseBean mItem;

  public AcademyItemBookcaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbSelect, ImageView ivItemCover, LinearLayout llItem, TextView tvReadState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSelect = cbSelect;
    this.ivItemCover = ivItemCover;
    this.llItem = llItem;
    this.tvReadState = tvReadState;
  }

  /**
   * Implementations store the item in mItem, mark it dirty and request a rebind. Null is accepted.
   */
  public abstract void setItem(@Nullable BookCaseListBean.BookCaseBean item);

  @Nullable
  public BookCaseListBean.BookCaseBean getItem() {
    return mItem;
  }

  @NonNull
  public static AcademyItemBookcaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Takes the component from DataBindingUtil.getDefaultComponent(), so callers don't pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Reaches the two-argument form, which passes a null parent and attachToRoot false, so the
   * caller must add the returned root view to a hierarchy itself.
   */
  @NonNull
  public static AcademyItemBookcaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcademyItemBookcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.academy_item_bookcase, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AcademyItemBookcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.academy_item_bookcase, null, false, component);
  }

  /**
   * Wraps a view already inflated from academy_item_bookcase, using the default component.
   */
  public static AcademyItemBookcaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcademyItemBookcaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (AcademyItemBookcaseBinding)bind(component, view, R.layout.academy_item_bookcase);
  }
}
