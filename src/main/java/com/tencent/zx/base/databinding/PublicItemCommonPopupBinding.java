/*
 * Declares the binding for a selectable row in a common popup list. It exposes the selection icon,
 * row container, text and gap view, and holds the CommonSelectPopupBean being shown. The static
 * inflate and bind overloads all end in ViewDataBinding.inflateInternal or bind with this row's
 * layout id. Those without a component use the default one. The subclass implements setItem to
 * record the bean and drive a rebind.
 */
package com.tencent.zx.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.base.R;
import com.tencent.zx.base.entity.CommonSelectPopupBean;

import androidx.databinding.DataBindingUtil;

public abstract class PublicItemCommonPopupBinding extends ViewDataBinding {
  /**
   * Icon whose visibility the subclass ties to the bean's selected state.
   */
  public final ImageView ivSelect;

  public final LinearLayout llItem;

  public final TextView tvItem;

  /**
   * Plain View reference, with no bound value of its own.
   */
  public final View viewGap;

  /**
   * Holds the bean that the subclass reads during executeBindings. A null value leaves the row
   * with no title and the icon hidden.
   */
  public CommonSelectPopupBean mItem;

  public PublicItemCommonPopupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivSelect, LinearLayout llItem, TextView tvItem,
      View viewGap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
    this.llItem = llItem;
    this.tvItem = tvItem;
    this.viewGap = viewGap;
  }

  public abstract void setItem(CommonSelectPopupBean item);

  public CommonSelectPopupBean getItem() {
    return mItem;
  }

  public static PublicItemCommonPopupBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PublicItemCommonPopupBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // The layout id fixes which XML is inflated. A root with attachToRoot false is used only for
    // layout parameters.
    return ViewDataBinding.<PublicItemCommonPopupBinding>inflateInternal(inflater, R.layout.public_item_common_popup, root, attachToRoot, bindingComponent);
  }

  public static PublicItemCommonPopupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PublicItemCommonPopupBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // Inflates with a null parent and attachToRoot false, so the caller must attach the root.
    return ViewDataBinding.<PublicItemCommonPopupBinding>inflateInternal(inflater, R.layout.public_item_common_popup, null, false, bindingComponent);
  }

  public static PublicItemCommonPopupBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PublicItemCommonPopupBinding bind(View view,
      Object bindingComponent) {
    // Wraps a view already inflated from this layout rather than creating one.
    return (PublicItemCommonPopupBinding)bind(bindingComponent, view, R.layout.public_item_common_popup);
  }
}
