/*
 * Declares the binding for a popup menu row that has an icon. It exposes the icon, row container
 * and title views, and holds the CommonPopupBean for the row. The static inflate overloads call
 * ViewDataBinding.inflateInternal with this row's layout id. The bind overloads wrap an already
 * inflated view. Overloads without a component use the default one. The subclass implements
 * setItem to store the bean and trigger an update of the title.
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
import com.tencent.zx.base.entity.CommonPopupBean;

import androidx.databinding.DataBindingUtil;

public abstract class PublicItemCommonPopupIconBinding extends ViewDataBinding {
  /**
   * The subclass never writes a value to the icon, so any image on it must be set elsewhere.
   */
  public final ImageView ivIcon;

  public final LinearLayout llItem;

  public final TextView tvTitle;

  /**
   * The bean whose menu title the subclass copies into tvTitle. It is null until setItem runs.
   */
  public CommonPopupBean mItem;

  public PublicItemCommonPopupIconBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, LinearLayout llItem, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.llItem = llItem;
    this.tvTitle = tvTitle;
  }

  public abstract void setItem(CommonPopupBean item);

  public CommonPopupBean getItem() {
    return mItem;
  }

  public static PublicItemCommonPopupIconBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PublicItemCommonPopupIconBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // A root with attachToRoot false is used only to build layout parameters for the new row.
    return ViewDataBinding.<PublicItemCommonPopupIconBinding>inflateInternal(inflater, R.layout.public_item_common_popup_icon, root, attachToRoot, bindingComponent);
  }

  public static PublicItemCommonPopupIconBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PublicItemCommonPopupIconBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // No parent is given, so the caller must add the returned root to a hierarchy.
    return ViewDataBinding.<PublicItemCommonPopupIconBinding>inflateInternal(inflater, R.layout.public_item_common_popup_icon, null, false, bindingComponent);
  }

  public static PublicItemCommonPopupIconBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PublicItemCommonPopupIconBinding bind(View view,
      Object bindingComponent) {
    // Wraps a view already inflated from the icon row layout instead of inflating a new one.
    return (PublicItemCommonPopupIconBinding)bind(bindingComponent, view, R.layout.public_item_common_popup_icon);
  }
}
