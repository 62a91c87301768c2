/*
 * Declares the typed binding for the msg_item_group_look_collection row: it holds final references
 * to the row's LinearLayout and its name TextView, plus a bindable GroupLookCollectionBean item
 * whose setter a subclass supplies. Callers get an instance either by inflating the layout through
 * one of the inflate overloads or by wrapping an already inflated view with bind. The overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * component-taking versions. Those versions hand the layout id to ViewDataBinding, so every path
 * ends at the same layout.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.api.dto.message.GroupLookCollectionListBean;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingUtil;

public abstract class MsgItemGroupLookCollectionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvGroupCollectionName;

  /**
   * Read by getItem and written only by a subclass's setItem; it stays null until an item is set.
   */
  @Bindable
  public GroupLookCollectionListBean.GroupLookCollectionBean mItem;

  public MsgItemGroupLookCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llItem, TextView tvGroupCollectionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llItem = llItem;
    this.tvGroupCollectionName = tvGroupCollectionName;
  }

  /**
   * Implementations decide whether setting the item also schedules a rebind; null is allowed.
   */
  public abstract void setItem(@Nullable GroupLookCollectionListBean.GroupLookCollectionBean item);

  @Nullable
  public GroupLookCollectionListBean.GroupLookCollectionBean getItem() {
    return mItem;
  }

  @NonNull
  public static MsgItemGroupLookCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the shared component from DataBindingUtil.getDefaultComponent(). With attachToRoot true, the
    // inflated row is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MsgItemGroupLookCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and carries no parent layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MsgItemGroupLookCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MsgItemGroupLookCollectionBinding>inflateInternal(inflater, R.layout.msg_item_group_look_collection, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MsgItemGroupLookCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MsgItemGroupLookCollectionBinding>inflateInternal(inflater, R.layout.msg_item_group_look_collection, null, false, component);
  }

  public static MsgItemGroupLookCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MsgItemGroupLookCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding class is looked up by this layout id, so view must be the root of
    // msg_item_group_look_collection.
    return (MsgItemGroupLookCollectionBinding)bind(component, view, R.layout.msg_item_group_look_collection);
  }
}
