/*
 * Declares the binding for the attachment item layout. It exposes the name TextView and the bound
 * item, and offers static factories that either inflate that layout or attach to a view already
 * inflated from it. Each overload without a component forwards to the one that takes a component,
 * which calls ViewDataBinding.inflateInternal or bind with this layout's id. Subclasses supply
 * setItem, and getItem returns whatever that setter stored.
 */
package com.tencent.zx.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.api.dto.message.PublicAffixBean;
import com.tencent.zx.base.R;

import androidx.databinding.DataBindingUtil;

public abstract class PublicItemAffixBinding extends ViewDataBinding {
  public final TextView tvAffixName;

  /**
   * Written by a subclass's setItem and returned by getItem. It is null until an item is set.
   */
  public PublicAffixBean mItem;

  public PublicItemAffixBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAffixName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAffixName = tvAffixName;
  }

  public abstract void setItem(PublicAffixBean item);

  public PublicAffixBean getItem() {
    return mItem;
  }

  public static PublicItemAffixBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PublicItemAffixBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // attachToRoot decides whether the new root is added to root. When it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<PublicItemAffixBinding>inflateInternal(inflater, R.layout.public_item_affix, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * hierarchy itself.
   */
  public static PublicItemAffixBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PublicItemAffixBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<PublicItemAffixBinding>inflateInternal(inflater, R.layout.public_item_affix, null, false, bindingComponent);
  }

  /**
   * Wraps an existing view instead of inflating a new one.
   */
  public static PublicItemAffixBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PublicItemAffixBinding bind(View view, Object bindingComponent) {
    return (PublicItemAffixBinding)bind(bindingComponent, view, R.layout.public_item_affix);
  }
}
