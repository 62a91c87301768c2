/*
 * Holds the views of the group_expand_list_title_layout layout: an expand icon, the item container
 * and the title text, each a public final field. Every static bind and inflate overload ends in
 * ViewDataBinding.bind or inflateInternal with that layout id and casts the result to this type.
 * The component defaults to DataBindingUtil.getDefaultComponent() unless one is passed. The
 * constructor lets ViewDataBinding set up the root, then stores the views it was handed.
 */
package com.tencent.zx.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.tencent.zx.group.R;

import androidx.databinding.DataBindingUtil;

public abstract class GroupExpandListTitleLayoutBinding extends ViewDataBinding {
  public final RImageView ivExpand;

  public final LinearLayout llItem;

  public final TextView tvTitle;

  /**
   * The views arrive already located by the concrete subclass. _localFieldCount tells
   * ViewDataBinding how many observable fields to track.
   */
  public GroupExpandListTitleLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RImageView ivExpand, LinearLayout llItem, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivExpand = ivExpand;
    this.llItem = llItem;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses the shared component from DataBindingUtil.getDefaultComponent(). The deprecated overloads take the
   * component explicitly.
   */
  public static GroupExpandListTitleLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToParent false, the parent still supplies layout params, but the inflated view is
   * not added to it.
   */
  public static GroupExpandListTitleLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroupExpandListTitleLayoutBinding bind(View view,
      Object component) {
    return (GroupExpandListTitleLayoutBinding)bind(component, view, R.layout.group_expand_list_title_layout);
  }

  @Deprecated
  public static GroupExpandListTitleLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return (GroupExpandListTitleLayoutBinding)inflateInternal(inflater, R.layout.group_expand_list_title_layout, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, so the XML root's layout params are not applied until the view is
   * added to a container.
   */
  public static GroupExpandListTitleLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroupExpandListTitleLayoutBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes a null parent and false, so the inflated view stands alone.
    return (GroupExpandListTitleLayoutBinding)inflateInternal(inflater, R.layout.group_expand_list_title_layout, null, false, component);
  }
}
