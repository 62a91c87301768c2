/*
 * Gives typed access to the views of the main_item_qa layout, a question row that includes a
 * nested answer RecyclerView, and holds one QAListBean. That bean is exposed as the binding
 * variable viewModel rather than item. Each static inflate or bind overload hands
 * R.layout.main_item_qa to a ViewDataBinding base method. That method produces the concrete
 * subclass, whose constructor fills these fields. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.tencent.zx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.tencent.zx.api.dto.common.QAListBean;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingUtil;

public abstract class MainItemQaBinding extends ViewDataBinding {
  public final LinearLayout llAnswer;

  public final LinearLayout llUserInfo;

  public final RecyclerView rcvAnswer;

  public final RImageView rivHead;

  public final RTextView rtvAnswerRemark;

  public final RTextView rtvMore;

  public final RTextView rtvToAnswer;

  public final TextView tvAnswerNum;

  public final TextView tvDate;

  public final TextView tvName;

  public final TextView tvTitle;

  /**
   * Held under BR.viewModel, not BR.item as in the personal rows, so callers must use setViewModel
   * or setVariable with that id. Null until set.
   */
  public QAListBean mViewModel;

  /**
   * Stores each view as passed. The subclass supplies them from id-mapped slots and passes 0
   * observed fields.
   */
  public MainItemQaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAnswer, LinearLayout llUserInfo, RecyclerView rcvAnswer, RImageView rivHead,
      RTextView rtvAnswerRemark, RTextView rtvMore, RTextView rtvToAnswer, TextView tvAnswerNum,
      TextView tvDate, TextView tvName, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAnswer = llAnswer;
    this.llUserInfo = llUserInfo;
    this.rcvAnswer = rcvAnswer;
    this.rivHead = rivHead;
    this.rtvAnswerRemark = rtvAnswerRemark;
    this.rtvMore = rtvMore;
    this.rtvToAnswer = rtvToAnswer;
    this.tvAnswerNum = tvAnswerNum;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the subclass, which also routes BR.viewModel from setVariable here.
   */
  public abstract void setViewModel(QAListBean viewModel);

  /**
   * Returns the last bean set, or null if none has been set.
   */
  public QAListBean getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only lends layout parameters, and the list attaches the row
   * itself.
   */
  public static MainItemQaBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainItemQaBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<MainItemQaBinding>inflateInternal(inflater, R.layout.main_item_qa, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root stays unattached and has no container layout parameters.
   */
  public static MainItemQaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainItemQaBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<MainItemQaBinding>inflateInternal(inflater, R.layout.main_item_qa, null, false, component);
  }

  /**
   * The view must be the root of main_item_qa, because the base resolves the binding by that
   * layout id.
   */
  public static MainItemQaBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainItemQaBinding bind(View view, Object component) {
    return (MainItemQaBinding)bind(component, view, R.layout.main_item_qa);
  }
}
