/*
 * Wraps one address-book list row. It holds typed references to the row's ten views and one
 * bindable AddressBean.UserAddressListBean. Its static factories either inflate
 * R.layout.msg_item_address_for_book or attach to a view already inflated from it. Every factory
 * ends in ViewDataBinding.inflateInternal or bind, which build the concrete subclass, and that
 * subclass fills the final view fields through the constructor. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent(), so both forms reach the same code.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.tencent.zx.api.dto.message.AddressBean;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingUtil;

public abstract class MsgItemAddressForBookBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final RCheckBox rcbDefault;

  @NonNull
  public final RLinearLayout rllItem;

  @NonNull
  public final RTextView rtvSelect;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * Bindable row data. Only the subclass's setItem writes it and getItem reads it back, so it
   * stays null until an item is set.
   */
  @Bindable
  public AddressBean.UserAddressListBean mItem;

  /**
   * The subclass calls this with views already cast out of its mapped bindings array.
   * _localFieldCount tells ViewDataBinding how many observable fields to track.
   */
  public MsgItemAddressForBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSelected, RCheckBox rcbDefault, RLinearLayout rllItem, RTextView rtvSelect,
      TextView tvAddress, TextView tvCode, TextView tvDelete, TextView tvEdit, TextView tvName,
      TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelected = ivSelected;
    this.rcbDefault = rcbDefault;
    this.rllItem = rllItem;
    this.rtvSelect = rtvSelect;
    this.tvAddress = tvAddress;
    this.tvCode = tvCode;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  /**
   * Abstract so the subclass decides what setting the item does. setVariable routes BR.item here.
   */
  public abstract void setItem(@Nullable AddressBean.UserAddressListBean item);

  @Nullable
  public AddressBean.UserAddressListBean getItem() {
    return mItem;
  }

  @NonNull
  public static MsgItemAddressForBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the shared component from DataBindingUtil.getDefaultComponent(). The deprecated overloads take a
    // component explicitly instead.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MsgItemAddressForBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated row is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<MsgItemAddressForBookBinding>inflateInternal(inflater, R.layout.msg_item_address_for_book, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MsgItemAddressForBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MsgItemAddressForBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the row gets no layout parameters from a container.
    return ViewDataBinding.<MsgItemAddressForBookBinding>inflateInternal(inflater, R.layout.msg_item_address_for_book, null, false, bindingComponent);
  }

  @NonNull
  public static MsgItemAddressForBookBinding bind(@NonNull View view) {
    // For a row view inflated elsewhere. The view must come from msg_item_address_for_book.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MsgItemAddressForBookBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast relies on the binder lookup for msg_item_address_for_book returning this type.
    return (MsgItemAddressForBookBinding)bind(bindingComponent, view, R.layout.msg_item_address_for_book);
  }
}
