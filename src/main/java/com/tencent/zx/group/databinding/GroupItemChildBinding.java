/*
 * Holds the views of the group_item_child layout along with a GroupReadBean item. The views are
 * two ImageViews, a top LinearLayout, the RelativeLayout container, city and number TextViews, and
 * a divider View. The static bind and inflate overloads pass that layout id to
 * ViewDataBinding.bind or inflateInternal, using DataBindingUtil's default component unless one is
 * given. The concrete subclass implements setItem and fills the texts from the stored item.
 */
package com.tencent.zx.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.api.dto.group.GroupReadBean;
import com.tencent.zx.group.R;

import androidx.databinding.DataBindingUtil;

public abstract class GroupItemChildBinding extends ViewDataBinding {
  public final ImageView arrow;

  public final ImageView ivAvatar;

  public final LinearLayout llTop;

  public final RelativeLayout rlItem;

  /**
   * This field is public and writable. Assigning it directly does not mark the views dirty, so the
   * texts stay stale until setItem or invalidateAll runs.
   */
  public GroupReadBean mItem;

  public final TextView tvCity;

  public final TextView tvNumber;

  public final View viewLine;

  /**
   * The parameters follow the field order here, not the order of slots in the bindings array, so
   * the subclass maps each slot to its parameter.
   */
  public GroupItemChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, ImageView ivAvatar, LinearLayout llTop, RelativeLayout rlItem,
      TextView tvCity, TextView tvNumber, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.ivAvatar = ivAvatar;
    this.llTop = llTop;
    this.rlItem = rlItem;
    this.tvCity = tvCity;
    this.tvNumber = tvNumber;
    this.viewLine = viewLine;
  }

  /**
   * Uses the shared component from DataBindingUtil.getDefaultComponent(). The deprecated overloads accept one
   * explicitly.
   */
  public static GroupItemChildBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static GroupItemChildBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Uses the default component and hands off to the four-argument inflate.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroupItemChildBinding bind(View view, Object component) {
    return (GroupItemChildBinding)bind(component, view, R.layout.group_item_child);
  }

  @Deprecated
  public static GroupItemChildBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return (GroupItemChildBinding)inflateInternal(inflater, R.layout.group_item_child, parent, attachToParent, component);
  }

  public static GroupItemChildBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroupItemChildBinding inflate(LayoutInflater inflater,
      Object component) {
    return (GroupItemChildBinding)inflateInternal(inflater, R.layout.group_item_child, null, false, component);
  }

  public GroupReadBean getItem() {
    return mItem;
  }

  /**
   * Implemented by the concrete binding, which stores the item and schedules a rebind.
   */
  public abstract void setItem(GroupReadBean item);
}
