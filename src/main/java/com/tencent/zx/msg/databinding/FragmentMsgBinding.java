/*
 * Gives typed access to the views of the fragment_msg layout: eleven views as final fields plus a
 * MsgVM variable. Static inflate and bind factories pass R.layout.fragment_msg to ViewDataBinding,
 * which returns an instance of a concrete subclass. That subclass fills the fields once, through
 * the constructor, and implements setViewModel. getViewModel returns whatever that setter stored,
 * or null before it is called.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.MsgVM;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentMsgBinding extends ViewDataBinding {
  @NonNull
  public final ConversationLayout conversationLayout;

  /**
   * One subclass passes null for this view, so code reading it through the base type must allow
   * for null.
   */
  @NonNull
  public final View groupNotice;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RelativeLayout llBase;

  @NonNull
  public final RRelativeLayout rlHintPermision;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final SmartRefreshLayout srlList;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  public MsgVM mViewModel;

  /**
   * Each view argument is a slot that the subclass cast out of its mapped bindings array.
   * _localFieldCount is the number of observable fields the subclass tracks, which is 0 in both
   * subclasses shown.
   */
  public FragmentMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConversationLayout conversationLayout, View groupNotice, ImageView ivAdd, ImageView ivClose,
      ImageView ivHint, ImageView ivSearch, RelativeLayout llBase,
      RRelativeLayout rlHintPermision, RelativeLayout rlSearch, SmartRefreshLayout srlList,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conversationLayout = conversationLayout;
    this.groupNotice = groupNotice;
    this.ivAdd = ivAdd;
    this.ivClose = ivClose;
    this.ivHint = ivHint;
    this.ivSearch = ivSearch;
    this.llBase = llBase;
    this.rlHintPermision = rlHintPermision;
    this.rlSearch = rlSearch;
    this.srlList = srlList;
    this.tvTitle = tvTitle;
  }

  /**
   * In both implementations shown, this only stores the reference and does not schedule a rebind.
   */
  public abstract void setViewModel(@Nullable MsgVM viewModel);

  @Nullable
  public MsgVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil.getDefaultComponent(). The deprecated overload lets a
    // caller pass another one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates fragment_msg into root and attaches it only when attachToRoot is true. The component
   * goes to the binding and its subclass adapters.
   */
  @NonNull
  @Deprecated
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMsgBinding>inflateInternal(inflater, R.layout.fragment_msg, root, attachToRoot, component);
  }

  /**
   * With a null parent, the LayoutInflater does not resolve the root's layout parameters against
   * any container, and the view comes back unattached.
   */
  @NonNull
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentMsgBinding>inflateInternal(inflater, R.layout.fragment_msg, null, false, component);
  }

  /**
   * Expects a view that was inflated from fragment_msg, because the layout id passed below decides
   * which binding is built.
   */
  public static FragmentMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds because the layout id resolves to a FragmentMsgBinding subclass.
   */
  @Deprecated
  public static FragmentMsgBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMsgBinding)bind(component, view, R.layout.fragment_msg);
  }
}
