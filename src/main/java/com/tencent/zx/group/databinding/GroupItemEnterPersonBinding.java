/*
 * Holds the views of the group_item_enter_person layout, which exposes one RImageView for a head
 * image. The static bind and inflate overloads pass that layout id to ViewDataBinding.bind or
 * inflateInternal and cast the result to this type. They take DataBindingUtil's default component
 * unless one is supplied. The layout has no variable, so there is no item getter or setter.
 */
package com.tencent.zx.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.tencent.zx.group.R;

import androidx.databinding.DataBindingUtil;

public abstract class GroupItemEnterPersonBinding extends ViewDataBinding {
  /**
   * The only named view. The concrete subclass fills it from slot 1 of its bindings array.
   */
  public final RImageView ivHead;

  /**
   * ViewDataBinding sets up the root first, then the located view is stored.
   */
  public GroupItemEnterPersonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RImageView ivHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
  }

  /**
   * Uses the shared component from DataBindingUtil.getDefaultComponent(). The deprecated overloads take one
   * explicitly.
   */
  public static GroupItemEnterPersonBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static GroupItemEnterPersonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Supplies the default component and defers to the four-argument overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroupItemEnterPersonBinding bind(View view, Object component) {
    return (GroupItemEnterPersonBinding)bind(component, view, R.layout.group_item_enter_person);
  }

  @Deprecated
  public static GroupItemEnterPersonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return (GroupItemEnterPersonBinding)inflateInternal(inflater, R.layout.group_item_enter_person, parent, attachToParent, component);
  }

  public static GroupItemEnterPersonBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout params are not applied until the view is
    // added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroupItemEnterPersonBinding inflate(LayoutInflater inflater,
      Object component) {
    return (GroupItemEnterPersonBinding)inflateInternal(inflater, R.layout.group_item_enter_person, null, false, component);
  }
}
