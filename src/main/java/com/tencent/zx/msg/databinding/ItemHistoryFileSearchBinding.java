/*
 * Holds typed references to the six views of the item_history_file_search layout, plus the
 * MsgHistorySearchResultBean shown in that row. Its static factories either inflate that layout or
 * attach to a view that is already inflated. Each inflate or bind overload without a component
 * argument fetches DataBindingUtil's default component and passes it to the matching overload,
 * which gives ViewDataBinding the layout id. A subclass supplies setItem and decides whether the
 * item reaches the views.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.tencent.zx.base.entity.MsgHistorySearchResultBean;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingUtil;

public abstract class ItemHistoryFileSearchBinding extends ViewDataBinding {
  public final RImageView ivFileType;

  public final RImageView ivUser;

  public final RelativeLayout rlItemFile;

  public final RTextView tvFileName;

  public final RTextView tvSendTime;

  public final RTextView tvSendUserName;

  /**
   * Read by getItem and written by the subclass's setItem; it stays null until an item is set.
   */
  public MsgHistorySearchResultBean mItem;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding. Each view argument is stored as passed, so
   * callers must supply them in parameter order.
   */
  public ItemHistoryFileSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RImageView ivFileType, RImageView ivUser, RelativeLayout rlItemFile, RTextView tvFileName,
      RTextView tvSendTime, RTextView tvSendUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFileType = ivFileType;
    this.ivUser = ivUser;
    this.rlItemFile = rlItemFile;
    this.tvFileName = tvFileName;
    this.tvSendTime = tvSendTime;
    this.tvSendUserName = tvSendUserName;
  }

  public abstract void setItem(MsgHistorySearchResultBean item);

  public MsgHistorySearchResultBean getItem() {
    return mItem;
  }

  public static ItemHistoryFileSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHistoryFileSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters, as in LayoutInflater.inflate.
    return ViewDataBinding.<ItemHistoryFileSearchBinding>inflateInternal(inflater, R.layout.item_history_file_search, root, attachToRoot, component);
  }

  public static ItemHistoryFileSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHistoryFileSearchBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent is given, so the new root view is neither attached nor given a container's layout
    // parameters.
    return ViewDataBinding.<ItemHistoryFileSearchBinding>inflateInternal(inflater, R.layout.item_history_file_search, null, false, component);
  }

  public static ItemHistoryFileSearchBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHistoryFileSearchBinding bind(View view, Object component) {
    // The view is expected to come from item_history_file_search; the result of
    // ViewDataBinding.bind is cast to this type.
    return (ItemHistoryFileSearchBinding)bind(component, view, R.layout.item_history_file_search);
  }
}
