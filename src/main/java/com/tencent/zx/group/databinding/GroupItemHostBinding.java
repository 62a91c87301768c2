/*
 * Holds the views of the group_item_host layout: a head RImageView, a divider View, the item
 * LinearLayout, an SDAdaptiveTextView for content and a detail TextView, plus a GroupLeader item.
 * The static bind and inflate overloads pass that layout id to ViewDataBinding.bind or
 * inflateInternal, defaulting the component from DataBindingUtil. The concrete subclass implements
 * setItem, and getItem returns whatever mItem holds, or null before any set.
 */
package com.tencent.zx.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.qq.reader.view.SDAdaptiveTextView;
import com.ruffian.library.widget.RImageView;
import com.tencent.zx.api.dto.group.GroupLeader;
import com.tencent.zx.group.R;

import androidx.databinding.DataBindingUtil;

public abstract class GroupItemHostBinding extends ViewDataBinding {
  public final RImageView ivHead;

  public final View line;

  public final LinearLayout llItem;

  /**
   * This field is public and writable. A direct assignment bypasses whatever setItem does in the
   * subclass.
   */
  public GroupLeader mItem;

  public final SDAdaptiveTextView tvContent;

  public final TextView tvDetail;

  /**
   * The views arrive already cast by the subclass in this parameter order. ViewDataBinding is set
   * up before they are stored.
   */
  public GroupItemHostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RImageView ivHead, View line, LinearLayout llItem, SDAdaptiveTextView tvContent,
      TextView tvDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.line = line;
    this.llItem = llItem;
    this.tvContent = tvContent;
    this.tvDetail = tvDetail;
  }

  /**
   * Uses the shared component from DataBindingUtil.getDefaultComponent(). The deprecated overloads take one
   * explicitly.
   */
  public static GroupItemHostBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static GroupItemHostBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Fills in the default component and hands off to the four-argument inflate.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroupItemHostBinding bind(View view, Object component) {
    return (GroupItemHostBinding)bind(component, view, R.layout.group_item_host);
  }

  @Deprecated
  public static GroupItemHostBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return (GroupItemHostBinding)inflateInternal(inflater, R.layout.group_item_host, parent, attachToParent, component);
  }

  public static GroupItemHostBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroupItemHostBinding inflate(LayoutInflater inflater,
      Object component) {
    return (GroupItemHostBinding)inflateInternal(inflater, R.layout.group_item_host, null, false, component);
  }

  public GroupLeader getItem() {
    return mItem;
  }

  /**
   * Implemented by the concrete binding, which decides whether storing a new leader also triggers
   * a rebind.
   */
  public abstract void setItem(GroupLeader item);
}
