/*
 * Declares the typed holder for the academy_electronic_item_kinds layout. It keeps six view
 * references that are fixed at construction and the current DescribeBookBean in mItem. Subclasses
 * implement setItem and decide how the item reaches the views. Every public inflate or bind
 * overload ends in a deprecated overload that names the layout resource and the binding component.
 */
package com.tencent.zx.academy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.academy.R;
import com.tencent.zx.api.dto.academy.DescribeBookListBean;

import androidx.databinding.DataBindingUtil;

public abstract class AcademyElectronicItemKindsBinding extends ViewDataBinding {
  /**
   * Holds whatever setItem last stored, and getItem returns it unchanged; it stays null until a
   * subclass assigns it.
   */
  public DescribeBookListBean.DescribeBookBean mItem;

  public final ImageView ivItemCover;

  public final RelativeLayout layoutOne;

  public final RelativeLayout llItem;

  public final TextView tvAuthor;

  public final TextView tvIntroduce;

  public final TextView tvTitle;

  public AcademyElectronicItemKindsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivItemCover, RelativeLayout layoutOne, RelativeLayout llItem,
      TextView tvAuthor, TextView tvIntroduce, TextView tvTitle) {
    // _localFieldCount goes straight to ViewDataBinding; the views arrive already located by the
    // subclass constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivItemCover = ivItemCover;
    this.layoutOne = layoutOne;
    this.llItem = llItem;
    this.tvAuthor = tvAuthor;
    this.tvIntroduce = tvIntroduce;
    this.tvTitle = tvTitle;
  }

  /**
   * Each subclass decides whether storing the item also schedules a rebind of the views.
   */
  public abstract void setItem(DescribeBookListBean.DescribeBookBean item);

  public DescribeBookListBean.DescribeBookBean getItem() {
    return mItem;
  }

  /**
   * Falls back to the component from DataBindingUtil.getDefaultComponent(), so callers need not pass one.
   */
  public static AcademyElectronicItemKindsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static AcademyElectronicItemKindsBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and its layout params are not
    // taken from any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AcademyElectronicItemKindsBinding bind(View view) {
    // Meant for a view that was already inflated from this layout, again using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcademyElectronicItemKindsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates this layout and returns the binding mapped to it; with attachToRoot
    // true the new view is added to root.
    return ViewDataBinding.<AcademyElectronicItemKindsBinding>inflateInternal(inflater, R.layout.academy_electronic_item_kinds, root, attachToRoot, component);
  }

  @Deprecated
  public static AcademyElectronicItemKindsBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<AcademyElectronicItemKindsBinding>inflateInternal(inflater, R.layout.academy_electronic_item_kinds, null, false, component);
  }

  @Deprecated
  public static AcademyElectronicItemKindsBinding bind(View view, Object component) {
    // The layout id passed here is what the library uses to resolve the binding for the view, and
    // the result is cast to this type.
    return (AcademyElectronicItemKindsBinding)bind(component, view, R.layout.academy_electronic_item_kinds);
  }
}
