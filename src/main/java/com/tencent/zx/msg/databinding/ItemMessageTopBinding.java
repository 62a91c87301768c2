/*
 * Holds typed references to the six TextViews of the item_message_top layout and the
 * TopMessageListBean.TopMessage they display. Its static factories either inflate that layout or
 * bind an already inflated view. The overloads without a component fetch DataBindingUtil's default
 * component and delegate to the ones that take it. A subclass supplies setItem and maps the item
 * onto the views.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.api.dto.message.TopMessageListBean;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingUtil;

public abstract class ItemMessageTopBinding extends ViewDataBinding {
  public final TextView tvCancelTop;

  public final TextView tvConent;

  public final TextView tvMsgStatus;

  public final TextView tvMsgTitle;

  public final TextView tvSetTop;

  public final TextView tvTopTime;

  /**
   * Public and read by getItem; the subclass writes it in setItem, and it stays null until then.
   */
  public TopMessageListBean.TopMessage mItem;

  /**
   * The six TextViews are stored in parameter order, so a subclass must pass them in exactly that
   * order.
   */
  public ItemMessageTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancelTop, TextView tvConent, TextView tvMsgStatus, TextView tvMsgTitle,
      TextView tvSetTop, TextView tvTopTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancelTop = tvCancelTop;
    this.tvConent = tvConent;
    this.tvMsgStatus = tvMsgStatus;
    this.tvMsgTitle = tvMsgTitle;
    this.tvSetTop = tvSetTop;
    this.tvTopTime = tvTopTime;
  }

  public abstract void setItem(TopMessageListBean.TopMessage item);

  public TopMessageListBean.TopMessage getItem() {
    return mItem;
  }

  public static ItemMessageTopBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageTopBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot true adds the row to root; false uses root only for layout parameters.
    return ViewDataBinding.<ItemMessageTopBinding>inflateInternal(inflater, R.layout.item_message_top, root, attachToRoot, component);
  }

  public static ItemMessageTopBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageTopBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent, so the row is not attached and gets no container layout parameters.
    return ViewDataBinding.<ItemMessageTopBinding>inflateInternal(inflater, R.layout.item_message_top, null, false, component);
  }

  public static ItemMessageTopBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageTopBinding bind(View view, Object component) {
    // Expects a view inflated from item_message_top and casts the bind result to this type.
    return (ItemMessageTopBinding)bind(component, view, R.layout.item_message_top);
  }
}
