/*
 * Holds typed references to the four views of the item_msg_history_search layout and the
 * MsgHistorySearchResultBean for that row. The static inflate and bind factories load the layout
 * or wrap an existing view. The overloads without a component use DataBindingUtil's default
 * component and forward to the ones that take it. A subclass supplies setItem.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.tencent.zx.base.entity.MsgHistorySearchResultBean;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingUtil;

public abstract class ItemMsgHistorySearchBinding extends ViewDataBinding {
  public final LinearLayout llItem;

  public final TextView tvContent;

  public final RTextView tvIsRead;

  public final TextView tvName;

  /**
   * Public, read by getItem and set through setItem in the subclass; it stays null until an item
   * is set.
   */
  public MsgHistorySearchResultBean mItem;

  /**
   * The four views are stored as passed, so the argument order has to follow the parameters.
   */
  public ItemMsgHistorySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llItem, TextView tvContent, RTextView tvIsRead, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llItem = llItem;
    this.tvContent = tvContent;
    this.tvIsRead = tvIsRead;
    this.tvName = tvName;
  }

  public abstract void setItem(MsgHistorySearchResultBean item);

  public MsgHistorySearchResultBean getItem() {
    return mItem;
  }

  public static ItemMsgHistorySearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMsgHistorySearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot true adds the inflated row to root; false takes only layout parameters from
    // root.
    return ViewDataBinding.<ItemMsgHistorySearchBinding>inflateInternal(inflater, R.layout.item_msg_history_search, root, attachToRoot, component);
  }

  public static ItemMsgHistorySearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMsgHistorySearchBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates without a parent, so no container layout parameters are applied and nothing is
    // attached.
    return ViewDataBinding.<ItemMsgHistorySearchBinding>inflateInternal(inflater, R.layout.item_msg_history_search, null, false, component);
  }

  public static ItemMsgHistorySearchBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMsgHistorySearchBinding bind(View view, Object component) {
    // The view must come from item_msg_history_search; the bind result is cast to this type.
    return (ItemMsgHistorySearchBinding)bind(component, view, R.layout.item_msg_history_search);
  }
}
