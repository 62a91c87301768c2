/*
 * Declares the typed view handles and the item variable for the main_item_answer layout, plus
 * static factories that inflate that layout or bind an existing view of it. The concrete subclass
 * fills the five view fields through the constructor and implements setItem. getItem only returns
 * the stored mItem. Every factory ends in ViewDataBinding.inflateInternal or bind with this layout
 * id, and the overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.tencent.zx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.tencent.zx.api.dto.common.QAListBean;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingUtil;

public abstract class MainItemAnswerBinding extends ViewDataBinding {
  public final LinearLayout llUserInfo;

  public final RImageView rivHead;

  public final TextView tvContentAnswer;

  public final TextView tvDate;

  public final TextView tvName;

  /**
   * Holds the last value passed to setItem, or null until then.
   */
  public QAListBean.QABean.AnswerListBean mItem;

  public MainItemAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llUserInfo, RImageView rivHead, TextView tvContentAnswer, TextView tvDate,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llUserInfo = llUserInfo;
    this.rivHead = rivHead;
    this.tvContentAnswer = tvContentAnswer;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  public abstract void setItem(QAListBean.QABean.AnswerListBean item);

  public QAListBean.QABean.AnswerListBean getItem() {
    return mItem;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent() as the component. With attachToRoot true, the inflated view is added to root.
   */
  public static MainItemAnswerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainItemAnswerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object component) {
    // inflateInternal uses the layout id to choose the binding class it builds. This cast relies
    // on that class extending MainItemAnswerBinding.
    return (MainItemAnswerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_item_answer, root, attachToRoot, component);
  }

  public static MainItemAnswerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainItemAnswerBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null root with attachToRoot false inflates the view detached, so the caller must add
    // getRoot() to a parent itself.
    return (MainItemAnswerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_item_answer, null, false, component);
  }

  public static MainItemAnswerBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainItemAnswerBinding bind(View view,
      Object component) {
    // Wraps a view already inflated from main_item_answer rather than inflating a new one.
    return (MainItemAnswerBinding)bind(component, view, R.layout.main_item_answer);
  }
}
