/*
 * Gives typed access to the views of the main_item_personal_question layout and holds one
 * QuestionListBean item. Each static inflate or bind overload sends
 * R.layout.main_item_personal_question to a ViewDataBinding base method. That method produces the
 * concrete subclass, whose constructor fills these view fields. Callers then read the views and
 * call setItem. Overloads lacking a component use DataBindingUtil.getDefaultComponent().
 */
package com.tencent.zx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.tencent.zx.api.dto.common.QuestionListBean;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingUtil;

public abstract class MainItemPersonalQuestionBinding extends ViewDataBinding {
  public final LinearLayout llBottomSelf;

  public final RTextView rtvEdit;

  public final RTextView rtvSeeDetailSelf;

  public final TextView tvAnswerNum;

  public final TextView tvSeeDetail;

  public final TextView tvTime;

  public final TextView tvTitle;

  /**
   * Written only through setItem, directly or through setVariable with BR.item, and null until
   * then.
   */
  public QuestionListBean mItem;

  /**
   * Stores each view as passed. The subclass supplies them from slots it maps by id and passes 0
   * observed fields.
   */
  public MainItemPersonalQuestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llBottomSelf, RTextView rtvEdit,
      RTextView rtvSeeDetailSelf, TextView tvAnswerNum, TextView tvSeeDetail, TextView tvTime,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBottomSelf = llBottomSelf;
    this.rtvEdit = rtvEdit;
    this.rtvSeeDetailSelf = rtvSeeDetailSelf;
    this.tvAnswerNum = tvAnswerNum;
    this.tvSeeDetail = tvSeeDetail;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the subclass, which also routes BR.item from setVariable here.
   */
  public abstract void setItem(QuestionListBean item);

  /**
   * Returns the last item set, or null if none has been set.
   */
  public QuestionListBean getItem() {
    return mItem;
  }

  /**
   * With attachToRoot false, root only lends layout parameters and the caller or list attaches the
   * row.
   */
  public static MainItemPersonalQuestionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainItemPersonalQuestionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<MainItemPersonalQuestionBinding>inflateInternal(inflater, R.layout.main_item_personal_question, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root is unattached and gets no container layout parameters.
   */
  public static MainItemPersonalQuestionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainItemPersonalQuestionBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<MainItemPersonalQuestionBinding>inflateInternal(inflater, R.layout.main_item_personal_question, null, false, component);
  }

  /**
   * The view must be the root of main_item_personal_question, because the base resolves the
   * binding by that layout id.
   */
  public static MainItemPersonalQuestionBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainItemPersonalQuestionBinding bind(View view,
      Object component) {
    return (MainItemPersonalQuestionBinding)bind(component, view, R.layout.main_item_personal_question);
  }
}
