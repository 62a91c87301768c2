/*
 * Holds the five views of one answer-comment row and an AnswerCommentListBean.CommentBean item
 * slot, with static inflate and bind entry points keyed to R.layout.main_answer_comment_item. The
 * shorter overloads add DataBindingUtil's default component and forward to the component-taking
 * ones. The concrete subclass supplies the views in constructor order and implements setItem.
 */
package com.tencent.zx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.tencent.zx.api.dto.common.AnswerCommentListBean;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingUtil;

public abstract class MainAnswerCommentItemBinding extends ViewDataBinding {
  @NonNull
  public final RImageView rivHead;

  @NonNull
  public final RTextView rtvDelete;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  /**
   * Written by the subclass's setItem and returned by getItem; null until an item is set.
   */
  public AnswerCommentListBean.CommentBean mItem;

  /**
   * A subclass must pass the views in this parameter order, since each is copied to the field of
   * the same name.
   */
  public MainAnswerCommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RImageView rivHead, RTextView rtvDelete, TextView tvComment, TextView tvDate,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rivHead = rivHead;
    this.rtvDelete = rtvDelete;
    this.tvComment = tvComment;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  public abstract void setItem(@Nullable AnswerCommentListBean.CommentBean item);

  @Nullable
  public AnswerCommentListBean.CommentBean getItem() {
    return mItem;
  }

  @NonNull
  public static MainAnswerCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the row to root at once; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainAnswerCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row's root layout parameters are not resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainAnswerCommentItemBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this row layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainAnswerCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (MainAnswerCommentItemBinding)inflateInternal(inflater, R.layout.main_answer_comment_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MainAnswerCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (MainAnswerCommentItemBinding)inflateInternal(inflater, R.layout.main_answer_comment_item, null, false, component);
  }

  @Deprecated
  public static MainAnswerCommentItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind takes component, view, then layout id.
    return (MainAnswerCommentItemBinding)bind(component, view, R.layout.main_answer_comment_item);
  }
}
