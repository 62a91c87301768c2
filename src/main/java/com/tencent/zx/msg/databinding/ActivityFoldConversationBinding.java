/*
 * Declares the binding type for the activity_fold_conversation layout: a RecyclerView for
 * conversations, the root LinearLayout and a no-data TextView. It has no view-model variable. The
 * static inflate and bind overloads go through ViewDataBinding with
 * R.layout.activity_fold_conversation.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityFoldConversationBinding extends ViewDataBinding {
  public final RecyclerView conversationLayout;

  public final LinearLayout llAllLayout;

  public final TextView tvNoData;

  /**
   * llAllLayout is also the root view. The subclass passes array slot 0 for it.
   */
  public ActivityFoldConversationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView conversationLayout, LinearLayout llAllLayout,
      TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conversationLayout = conversationLayout;
    this.llAllLayout = llAllLayout;
    this.tvNoData = tvNoData;
  }

  /**
   * The short overloads all pass the default component from DataBindingUtil.getDefaultComponent().
   */
  public static ActivityFoldConversationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // attachToRoot chooses whether the tree is added to root or only uses root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFoldConversationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFoldConversationBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFoldConversationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // All inflate overloads end in this call or the two-argument form, keyed on the
    // fold-conversation layout id.
    return ViewDataBinding.<ActivityFoldConversationBinding>inflateInternal(inflater, R.layout.activity_fold_conversation, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityFoldConversationBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent is given, so the returned tree is detached and must be added by the caller.
    return ViewDataBinding.<ActivityFoldConversationBinding>inflateInternal(inflater, R.layout.activity_fold_conversation, null, false, component);
  }

  @Deprecated
  public static ActivityFoldConversationBinding bind(View view,
      Object component) {
    // The view must be the root of an activity_fold_conversation tree for the lookup and the cast
    // to produce this type.
    return (ActivityFoldConversationBinding)bind(component, view, R.layout.activity_fold_conversation);
  }
}
