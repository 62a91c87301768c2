/*
 * Holds the five views of one comment row for R.layout.main_comment_item and a
 * ReadShareCommentListBean item slot, with static inflate and bind entry points for that layout.
 * Shorter overloads add DataBindingUtil's default component and forward to the component-taking
 * forms, which call inflateInternal or the base-class bind with the layout id. A concrete subclass
 * passes the views in constructor order and implements setItem.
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
import com.tencent.zx.api.dto.common.ReadShareCommentListBean;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingUtil;

public abstract class MainCommentItemBinding extends ViewDataBinding {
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
   * The item is the whole ReadShareCommentListBean; set by the subclass's setItem, read by
   * getItem, and null until set.
   */
  public ReadShareCommentListBean mItem;

  public MainCommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RImageView rivHead, RTextView rtvDelete, TextView tvComment, TextView tvDate,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rivHead = rivHead;
    this.rtvDelete = rtvDelete;
    this.tvComment = tvComment;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  public abstract void setItem(@Nullable ReadShareCommentListBean item);

  @Nullable
  public ReadShareCommentListBean getItem() {
    return mItem;
  }

  @NonNull
  public static MainCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false keeps the row out of root, which then only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainCommentItemBinding bind(@NonNull View view) {
    // Binds a view already inflated from the comment row layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on this layout id mapping to this binding type.
    return (MainCommentItemBinding)inflateInternal(inflater, R.layout.main_comment_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MainCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (MainCommentItemBinding)inflateInternal(inflater, R.layout.main_comment_item, null, false, component);
  }

  @Deprecated
  public static MainCommentItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The component comes first in the base-class bind, then the view and the layout id.
    return (MainCommentItemBinding)bind(component, view, R.layout.main_comment_item);
  }
}
