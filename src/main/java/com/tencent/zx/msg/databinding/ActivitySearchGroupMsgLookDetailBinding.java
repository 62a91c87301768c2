/*
 * Declares the typed view reference and static factories for the group message search detail
 * layout. That layout holds one ChatLayout and a GroupSearchMsgLookDetailVM variable. The inflate
 * and bind methods resolve activity_search_group_msg_look_detail into an instance of this type,
 * and the concrete subclass supplies setViewModel.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.GroupSearchMsgLookDetailVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivitySearchGroupMsgLookDetailBinding extends ViewDataBinding {
  /**
   * Refers to the layout's chat_search_layout view and is fixed at construction.
   */
  public final ChatLayout chatSearchLayout;

  /**
   * Holds the last model given to setViewModel, which getViewModel returns. It is null until a
   * model is set.
   */
  public GroupSearchMsgLookDetailVM mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass listens to. It goes straight
   * to ViewDataBinding.
   */
  public ActivitySearchGroupMsgLookDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ChatLayout chatSearchLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatSearchLayout = chatSearchLayout;
  }

  public abstract void setViewModel(GroupSearchMsgLookDetailVM viewModel);

  public GroupSearchMsgLookDetailVM getViewModel() {
    return mViewModel;
  }

  public static ActivitySearchGroupMsgLookDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The overloads without a component delegate to the deprecated ones and pass DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the new view is not attached and gets no layout parameters from
   * a container.
   */
  public static ActivitySearchGroupMsgLookDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchGroupMsgLookDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object bindingComponent) {
    // root and attachToRoot pass through unchanged; when attachToRoot is true, the inflated view
    // is added to root.
    return ViewDataBinding.<ActivitySearchGroupMsgLookDetailBinding>inflateInternal(inflater, R.layout.activity_search_group_msg_look_detail, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static ActivitySearchGroupMsgLookDetailBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<ActivitySearchGroupMsgLookDetailBinding>inflateInternal(inflater, R.layout.activity_search_group_msg_look_detail, null, false, bindingComponent);
  }

  /**
   * Binds to a view that is already inflated, instead of inflating a new one.
   */
  public static ActivitySearchGroupMsgLookDetailBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchGroupMsgLookDetailBinding bind(View view,
      Object bindingComponent) {
    // The cast assumes that the view was inflated from activity_search_group_msg_look_detail.
    return (ActivitySearchGroupMsgLookDetailBinding)bind(bindingComponent, view, R.layout.activity_search_group_msg_look_detail);
  }
}
