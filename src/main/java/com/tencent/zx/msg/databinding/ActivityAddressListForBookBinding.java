/*
 * Declares the typed views and the AddressListForBookVM holder for the address-list layout, plus
 * static factories. Inflate and bind overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the component-taking overloads, which hand
 * R.layout.activity_address_list_for_book to ViewDataBinding. Subclasses implement setViewModel,
 * which writes mViewModel; getViewModel reads it back.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RTextView;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.AddressListForBookVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityAddressListForBookBinding extends ViewDataBinding {
  public final RTextView rtvAddAddress;

  public final RTextView rtvAddToEShelf;

  public final RTextView rtvCommit;

  public final RecyclerView rvAddressList;

  /**
   * Holds the view model last passed to setViewModel; it stays null until then, and the subclass
   * reads it when a binding pass runs.
   */
  public AddressListForBookVM mViewModel;

  public ActivityAddressListForBookBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RTextView rtvAddAddress, RTextView rtvAddToEShelf, RTextView rtvCommit,
      RecyclerView rvAddressList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rtvAddAddress = rtvAddAddress;
    this.rtvAddToEShelf = rtvAddToEShelf;
    this.rtvCommit = rtvCommit;
    this.rvAddressList = rvAddressList;
  }

  public static ActivityAddressListForBookBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddressListForBookBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityAddressListForBookBinding>inflateInternal(inflater, R.layout.activity_address_list_for_book, root, attachToRoot, component);
  }

  public static ActivityAddressListForBookBinding inflate(LayoutInflater inflater) {
    // Passes no parent and attachToRoot false, so the root view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddressListForBookBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityAddressListForBookBinding>inflateInternal(inflater, R.layout.activity_address_list_for_book, null, false, component);
  }

  public static ActivityAddressListForBookBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddressListForBookBinding bind(View view,
      Object component) {
    // ViewDataBinding's bind returns the base type, so the result is cast to this layout's
    // binding.
    return (ActivityAddressListForBookBinding)bind(component, view, R.layout.activity_address_list_for_book);
  }

  /**
   * Subclasses store the view model here and decide whether the change triggers a rebind.
   */
  public abstract void setViewModel(AddressListForBookVM viewModel);

  public AddressListForBookVM getViewModel() {
    return mViewModel;
  }
}
