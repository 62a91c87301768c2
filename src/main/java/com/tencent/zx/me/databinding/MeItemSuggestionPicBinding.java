/*
 * Declares the holder for a picture cell of the suggestion form, with an ivPic image view and an
 * ivDelete image view set once in the constructor. The inflate and bind factories target
 * me_item_suggestion_pic. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated forms, which end in inflateInternal or the base bind.
 */
package com.tencent.zx.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.me.R;

import androidx.databinding.DataBindingUtil;

public abstract class MeItemSuggestionPicBinding extends ViewDataBinding {
  public final ImageView ivDelete;

  public final ImageView ivPic;

  public MeItemSuggestionPicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDelete, ImageView ivPic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.ivPic = ivPic;
  }

  public static MeItemSuggestionPicBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static MeItemSuggestionPicBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MeItemSuggestionPicBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<MeItemSuggestionPicBinding>inflateInternal(inflater, R.layout.me_item_suggestion_pic, root, attachToRoot, component);
  }

  @Deprecated
  public static MeItemSuggestionPicBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflated detached, with no parent.
    return ViewDataBinding.<MeItemSuggestionPicBinding>inflateInternal(inflater, R.layout.me_item_suggestion_pic, null, false, component);
  }

  public static MeItemSuggestionPicBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MeItemSuggestionPicBinding bind(View view, Object component) {
    // The cast holds only for a view inflated from me_item_suggestion_pic.
    return (MeItemSuggestionPicBinding)bind(component, view, R.layout.me_item_suggestion_pic);
  }
}
