/*
 * Holds the views of the group_item_book layout: a cover ImageView, the container LinearLayout and
 * a name TextView, plus a GroupDetailBean.GroupBook item. The static bind and inflate overloads
 * resolve to ViewDataBinding.bind or inflateInternal with that layout id. They default the
 * component from DataBindingUtil. The concrete subclass decides what setItem does, and getItem
 * returns whatever mItem last held, or null before any set.
 */
package com.tencent.zx.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.api.dto.group.GroupDetailBean;
import com.tencent.zx.group.R;

import androidx.databinding.DataBindingUtil;

public abstract class GroupItemBookBinding extends ViewDataBinding {
  public final ImageView ivCover;

  public final LinearLayout llItem;

  /**
   * This field is public and not final, so it can be written directly. A direct write skips
   * whatever the subclass does in setItem.
   */
  public GroupDetailBean.GroupBook mItem;

  public final TextView tvName;

  public GroupItemBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, LinearLayout llItem, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.llItem = llItem;
    this.tvName = tvName;
  }

  /**
   * Uses the shared component from DataBindingUtil.getDefaultComponent(). The deprecated overloads accept one
   * explicitly.
   */
  public static GroupItemBookBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static GroupItemBookBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Fills in the default component and defers to the four-argument overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroupItemBookBinding bind(View view, Object component) {
    return (GroupItemBookBinding)bind(component, view, R.layout.group_item_book);
  }

  @Deprecated
  public static GroupItemBookBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return (GroupItemBookBinding)inflateInternal(inflater, R.layout.group_item_book, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and does not attach.
   */
  public static GroupItemBookBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroupItemBookBinding inflate(LayoutInflater inflater,
      Object component) {
    return (GroupItemBookBinding)inflateInternal(inflater, R.layout.group_item_book, null, false, component);
  }

  public GroupDetailBean.GroupBook getItem() {
    return mItem;
  }

  /**
   * Implemented by the concrete binding, which decides whether a new item also marks the views for
   * rebinding.
   */
  public abstract void setItem(GroupDetailBean.GroupBook item);
}
