/*
 * Declares typed view handles and a view-model slot for the message top-detail layout, plus static
 * factories that inflate or bind that layout. Each factory without a component argument forwards
 * to a deprecated overload, passing DataBindingUtil.getDefaultComponent(). Those overloads resolve
 * the concrete binding through ViewDataBinding using R.layout.activity_msg_top_detail. The
 * constructor only stores the views it is given; the subclass decides which layout view fills each
 * parameter.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.MsgTopDetailVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityMsgTopDetailBinding extends ViewDataBinding {
  public final LinearLayout llBottomLayout;

  public final TextView tvCancelTop;

  public final TextView tvIsShow;

  public final TextView tvMsgContent;

  public final TextView tvMsgTitle;

  public final TextView tvShow;

  public final TextView tvTopTime;

  /**
   * Holds the model last passed to setViewModel, and getViewModel returns it as is. It is null
   * until a model is set.
   */
  public MsgTopDetailVM mViewModel;

  public ActivityMsgTopDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBottomLayout, TextView tvCancelTop, TextView tvIsShow, TextView tvMsgContent,
      TextView tvMsgTitle, TextView tvShow, TextView tvTopTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBottomLayout = llBottomLayout;
    this.tvCancelTop = tvCancelTop;
    this.tvIsShow = tvIsShow;
    this.tvMsgContent = tvMsgContent;
    this.tvMsgTitle = tvMsgTitle;
    this.tvShow = tvShow;
    this.tvTopTime = tvTopTime;
  }

  public abstract void setViewModel(MsgTopDetailVM viewModel);

  public MsgTopDetailVM getViewModel() {
    return mViewModel;
  }

  public static ActivityMsgTopDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  public static ActivityMsgTopDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMsgTopDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityMsgTopDetailBinding>inflateInternal(inflater, R.layout.activity_msg_top_detail, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityMsgTopDetailBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityMsgTopDetailBinding>inflateInternal(inflater, R.layout.activity_msg_top_detail, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityMsgTopDetailBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMsgTopDetailBinding bind(View view, Object component) {
    // The layout id tells the binding mapper which binding class belongs to the view, and the
    // result is cast to this type.
    return (ActivityMsgTopDetailBinding)bind(component, view, R.layout.activity_msg_top_detail);
  }
}
