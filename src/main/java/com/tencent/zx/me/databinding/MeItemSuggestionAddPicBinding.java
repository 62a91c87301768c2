/*
 * Declares the holder for the add-picture cell of the suggestion form, whose only view field,
 * llAddPic, is the layout's root. The inflate and bind factories target
 * me_item_suggestion_add_pic. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated forms, which call inflateInternal or the base bind.
 */
package com.tencent.zx.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.tencent.zx.me.R;

import androidx.databinding.DataBindingUtil;

public abstract class MeItemSuggestionAddPicBinding extends ViewDataBinding {
  /**
   * The layout's root view, exposed here as a named field.
   */
  public final RLinearLayout llAddPic;

  public MeItemSuggestionAddPicBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RLinearLayout llAddPic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAddPic = llAddPic;
  }

  public static MeItemSuggestionAddPicBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static MeItemSuggestionAddPicBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MeItemSuggestionAddPicBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<MeItemSuggestionAddPicBinding>inflateInternal(inflater, R.layout.me_item_suggestion_add_pic, root, attachToRoot, component);
  }

  @Deprecated
  public static MeItemSuggestionAddPicBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes no parent, so the view starts detached.
    return ViewDataBinding.<MeItemSuggestionAddPicBinding>inflateInternal(inflater, R.layout.me_item_suggestion_add_pic, null, false, component);
  }

  public static MeItemSuggestionAddPicBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MeItemSuggestionAddPicBinding bind(View view, Object component) {
    // The cast holds only for a view inflated from me_item_suggestion_add_pic.
    return (MeItemSuggestionAddPicBinding)bind(component, view, R.layout.me_item_suggestion_add_pic);
  }
}
