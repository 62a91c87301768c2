/*
 * Declares the typed holder for the academy_electronic_item_search layout. It keeps six view
 * references that the constructor sets once, and the current DescribeBookBean in mItem. Subclasses
 * implement setItem and decide what the item does to the views. The public inflate and bind
 * overloads fill in the default binding component and pass the call to deprecated overloads that
 * name the layout resource.
 */
package com.tencent.zx.academy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.academy.R;
import com.tencent.zx.api.dto.academy.DescribeBookListBean;

import androidx.databinding.DataBindingUtil;

public abstract class AcademyElectronicItemSearchBinding extends ViewDataBinding {
  /**
   * The last value handed to setItem, which getItem returns as is; it is null until then.
   */
  public DescribeBookListBean.DescribeBookBean mItem;

  public final ImageView ivItemCover;

  public final LinearLayout ll1;

  public final RelativeLayout llItem;

  public final TextView tvAuthor;

  public final TextView tvKind;

  public final TextView tvTitle;

  public AcademyElectronicItemSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivItemCover, LinearLayout ll1, RelativeLayout llItem,
      TextView tvAuthor, TextView tvKind, TextView tvTitle) {
    // The count of observed local fields is passed straight to ViewDataBinding; the views come
    // already located by the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivItemCover = ivItemCover;
    this.ll1 = ll1;
    this.llItem = llItem;
    this.tvAuthor = tvAuthor;
    this.tvKind = tvKind;
    this.tvTitle = tvTitle;
  }

  /**
   * Whether a new item changes any view depends on the subclass.
   */
  public abstract void setItem(DescribeBookListBean.DescribeBookBean item);

  public DescribeBookListBean.DescribeBookBean getItem() {
    return mItem;
  }

  /**
   * Takes the binding component from DataBindingUtil.getDefaultComponent(); the deprecated overloads below take
   * it explicitly.
   */
  public static AcademyElectronicItemSearchBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static AcademyElectronicItemSearchBinding inflate(LayoutInflater inflater) {
    // Inflates the layout unattached, with no parent to supply layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AcademyElectronicItemSearchBinding bind(View view) {
    // Binds a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcademyElectronicItemSearchBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and returns its mapped binding; with attachToRoot true
    // the new view is added to root.
    return ViewDataBinding.<AcademyElectronicItemSearchBinding>inflateInternal(inflater, R.layout.academy_electronic_item_search, root, attachToRoot, component);
  }

  @Deprecated
  public static AcademyElectronicItemSearchBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<AcademyElectronicItemSearchBinding>inflateInternal(inflater, R.layout.academy_electronic_item_search, null, false, component);
  }

  @Deprecated
  public static AcademyElectronicItemSearchBinding bind(View view, Object component) {
    // The layout id tells the library which binding to resolve for the view, and the result is
    // cast to this type.
    return (AcademyElectronicItemSearchBinding)bind(component, view, R.layout.academy_electronic_item_search);
  }
}
