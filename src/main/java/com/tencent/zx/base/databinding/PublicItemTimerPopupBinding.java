/*
 * Declares the binding for a selectable row in the timer popup. It exposes the selection icon, row
 * container, text and gap view, and holds the CommonSelectPopupBean for that row. Every static
 * inflate overload ends in ViewDataBinding.inflateInternal with this row's layout id, and every
 * bind overload ends in ViewDataBinding.bind with that id. Overloads without a component use the
 * default one. The subclass implements setItem, which stores the bean and drives the row's update.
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

public abstract class PublicItemTimerPopupBinding extends ViewDataBinding {
  /**
   * Icon shown or hidden by the subclass according to the bean's selected state.
   */
  public final ImageView ivSelect;

  public final LinearLayout llItem;

  public final TextView tvItem;

  /**
   * Plain View reference. The subclass never writes a value to it.
   */
  public final View viewGap;

  /**
   * The bean read by the subclass's executeBindings. A null bean leaves no title and hides the
   * icon.
   */
  public CommonSelectPopupBean mItem;

  public PublicItemTimerPopupBinding(Object _bindingComponent, View _root,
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

  public static PublicItemTimerPopupBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PublicItemTimerPopupBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // The layout id selects the timer row XML. When attachToRoot is false, root only provides
    // layout parameters.
    return ViewDataBinding.<PublicItemTimerPopupBinding>inflateInternal(inflater, R.layout.public_item_timer_popup, root, attachToRoot, bindingComponent);
  }

  public static PublicItemTimerPopupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PublicItemTimerPopupBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // Inflates with a null parent and attachToRoot false, so the caller must attach the root.
    return ViewDataBinding.<PublicItemTimerPopupBinding>inflateInternal(inflater, R.layout.public_item_timer_popup, null, false, bindingComponent);
  }

  public static PublicItemTimerPopupBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PublicItemTimerPopupBinding bind(View view,
      Object bindingComponent) {
    // Wraps a view already inflated from the timer row layout rather than inflating a new one.
    return (PublicItemTimerPopupBinding)bind(bindingComponent, view, R.layout.public_item_timer_popup);
  }
}
