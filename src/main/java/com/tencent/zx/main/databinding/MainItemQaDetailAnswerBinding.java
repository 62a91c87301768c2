/*
 * Gives typed access to the twenty-three views of the main_item_qa_detail_answer layout: nine
 * LinearLayouts, five RImageViews, one RTextView, one RecyclerView and seven TextViews. Callers
 * get an instance only through the static bind or inflate methods. These hand the layout id to
 * ViewDataBinding, so the library builds the concrete subclass. That subclass finds each view in
 * the inflated tree and passes it to the constructor here. From then on, code reads the public
 * final fields to fill in text and images and to attach listeners. No layout variables are
 * declared, so there are no setters.
 */
package com.tencent.zx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingUtil;

public abstract class MainItemQaDetailAnswerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llCommentOut;

  @NonNull
  public final LinearLayout llDelOut;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llEditOut;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llLikeOut;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final RImageView rivComment;

  @NonNull
  public final RImageView rivDelete;

  @NonNull
  public final RImageView rivEdit;

  @NonNull
  public final RImageView rivHead;

  @NonNull
  public final RImageView rivLike;

  @NonNull
  public final RTextView rtvGoodAnswerLabel;

  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvName;

  /**
   * Views arrive in name order (llComment, llCommentOut, llDelOut, llDelete and so on), not layout
   * order. The subclass must cast each slot of its bindings array to the type and position of the
   * matching parameter. _localFieldCount tells the base class how many observable fields it will
   * track.
   */
  public MainItemQaDetailAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llComment, LinearLayout llCommentOut, LinearLayout llDelOut,
      LinearLayout llDelete, LinearLayout llEdit, LinearLayout llEditOut, LinearLayout llLike,
      LinearLayout llLikeOut, LinearLayout llUserInfo, RImageView rivComment, RImageView rivDelete,
      RImageView rivEdit, RImageView rivHead, RImageView rivLike, RTextView rtvGoodAnswerLabel,
      RecyclerView rvPhoto, TextView tvCommentCount, TextView tvContent, TextView tvDate,
      TextView tvDel, TextView tvEdit, TextView tvLikeCount, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llComment = llComment;
    this.llCommentOut = llCommentOut;
    this.llDelOut = llDelOut;
    this.llDelete = llDelete;
    this.llEdit = llEdit;
    this.llEditOut = llEditOut;
    this.llLike = llLike;
    this.llLikeOut = llLikeOut;
    this.llUserInfo = llUserInfo;
    this.rivComment = rivComment;
    this.rivDelete = rivDelete;
    this.rivEdit = rivEdit;
    this.rivHead = rivHead;
    this.rivLike = rivLike;
    this.rtvGoodAnswerLabel = rtvGoodAnswerLabel;
    this.rvPhoto = rvPhoto;
    this.tvCommentCount = tvCommentCount;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvDel = tvDel;
    this.tvEdit = tvEdit;
    this.tvLikeCount = tvLikeCount;
    this.tvName = tvName;
  }

  @NonNull
  public static MainItemQaDetailAnswerBinding bind(@NonNull View view) {
    // Passes on the default component from DataBindingUtil. The layout id picks the
    // binding class, so view must be the root of an inflated main_item_qa_detail_answer.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainItemQaDetailAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the app-wide default component. DataBindingUtil
    // returns null for that unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainItemQaDetailAnswerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Goes through the library's layout-id mapper rather than the subclass constructor, so callers
    // never name the concrete class. The cast holds because the mapper picks the class from this
    // layout id.
    return (MainItemQaDetailAnswerBinding) ViewDataBinding.bind(component, view, R.layout.main_item_qa_detail_answer);
  }

  @Deprecated
  @NonNull
  public static MainItemQaDetailAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and then binds it. With attachToRoot true the new view
    // is added to root, but the binding still wraps the layout's own root view, not the parent.
    return ViewDataBinding.<MainItemQaDetailAnswerBinding>inflateInternal(inflater, R.layout.main_item_qa_detail_answer, root, attachToRoot, component);
  }

  @NonNull
  public static MainItemQaDetailAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached. The root view's layout_ attributes have
    // no parent to resolve against until the caller adds getRoot() to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainItemQaDetailAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false for the parent is the fixed choice behind the one-argument inflate.
    return ViewDataBinding.<MainItemQaDetailAnswerBinding>inflateInternal(inflater, R.layout.main_item_qa_detail_answer, null, false, component);
  }
}
