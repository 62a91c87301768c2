/*
 * Abstract binding for the activity_apply_friend layout. It exposes the content input and the send
 * view as final fields and keeps an ApplyFriendVM reference for subclasses to fill. Every static
 * inflate and bind overload ends in the library's inflateInternal or bind call with this one
 * layout id. The overloads without a component argument fill in DataBindingUtil's default
 * component before delegating.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.ApplyFriendVM;

public abstract class ActivityApplyFriendBinding extends ViewDataBinding {

  public final REditText etApplyContent;

  public final RTextView tvSend;

  public ApplyFriendVM mViewModel;

  /**
   * Subclasses pass views they have already found in the inflated tree. This constructor only
   * stores them, so the subclass must supply them in exactly this order.
   */
  public ActivityApplyFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      REditText etApplyContent, RTextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etApplyContent = etApplyContent;
    this.tvSend = tvSend;
  }

  /**
   * Subclasses decide what else, if anything, storing a new model triggers.
   */
  public abstract void setViewModel(ApplyFriendVM viewModel);

  public ApplyFriendVM getViewModel() {
    return mViewModel;
  }

  public static ActivityApplyFriendBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityApplyFriendBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityApplyFriendBinding>inflateInternal(inflater, R.layout.activity_apply_friend, root, attachToRoot, component);
  }

  /**
   * Uses a null parent and attachToRoot false, so the returned root is not added to any ViewGroup.
   */
  public static ActivityApplyFriendBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityApplyFriendBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityApplyFriendBinding>inflateInternal(inflater, R.layout.activity_apply_friend, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one.
   */
  public static ActivityApplyFriendBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityApplyFriendBinding bind(View view, Object component) {
    return (ActivityApplyFriendBinding)bind(component, view, R.layout.activity_apply_friend);
  }
}
