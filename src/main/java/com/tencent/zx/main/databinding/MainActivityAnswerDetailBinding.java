/*
 * Gives typed access to the views of the main_activity_answer_detail layout, plus a slot for an
 * AnswerDetailVM. Each view arrives once through the constructor and is held in a final field, so
 * it cannot be replaced afterwards. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id. The framework
 * then builds the concrete subclass that supplies setViewModel and the binding pass, and returns
 * it typed as this class.
 */
package com.tencent.zx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.tencent.zx.main.R;
import com.tencent.zx.main.mvvm.viewmodel.AnswerDetailVM;

import androidx.databinding.DataBindingUtil;

/**
 * The class is abstract because storing the view model and running bindings are left to the
 * subclass that the layout id resolves to.
 */
public abstract class MainActivityAnswerDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAnswerUser;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llCommentData;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final RecyclerView rcvComment;

  @NonNull
  public final RImageView rivComment;

  @NonNull
  public final RImageView rivHead;

  @NonNull
  public final RImageView rivLike;

  @NonNull
  public final RelativeLayout rlLikeComment;

  @NonNull
  public final RLinearLayout rllGoodAnswer;

  @NonNull
  public final RTextView rtvAnswerNum;

  @NonNull
  public final RTextView rtvComment;

  @NonNull
  public final RTextView rtvDelete;

  @NonNull
  public final RTextView rtvGoodAnswer;

  @NonNull
  public final RTextView rtvGoodAnswerLabel;

  @NonNull
  public final RTextView rtvListLoadMore;

  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCommentNoData;

  @NonNull
  public final TextView tvCommentTotalNum;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  /**
   * Set only through the subclass's setViewModel and read back by getViewModel. It stays null
   * until a view model is supplied.
   */
  public AnswerDetailVM mViewModel;

  public MainActivityAnswerDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAnswerUser, LinearLayout llComment, LinearLayout llCommentData,
      LinearLayout llLike, NestedScrollView nestedScrollview, RecyclerView rcvComment,
      RImageView rivComment, RImageView rivHead, RImageView rivLike, RelativeLayout rlLikeComment,
      RLinearLayout rllGoodAnswer, RTextView rtvAnswerNum, RTextView rtvComment,
      RTextView rtvDelete, RTextView rtvGoodAnswer, RTextView rtvGoodAnswerLabel,
      RTextView rtvListLoadMore, RecyclerView rvPhoto, TextView tvCommentCount,
      TextView tvCommentNoData, TextView tvCommentTotalNum, TextView tvContent, TextView tvDate,
      TextView tvLikeCount, TextView tvName, TextView tvTitle, View viewLine) {
    // The parent uses _localFieldCount to size its tracking of observed fields. Each view argument
    // must be the layout view that the subclass placed in the matching parameter position.
    super(_bindingComponent, _root, _localFieldCount);
    this.llAnswerUser = llAnswerUser;
    this.llComment = llComment;
    this.llCommentData = llCommentData;
    this.llLike = llLike;
    this.nestedScrollview = nestedScrollview;
    this.rcvComment = rcvComment;
    this.rivComment = rivComment;
    this.rivHead = rivHead;
    this.rivLike = rivLike;
    this.rlLikeComment = rlLikeComment;
    this.rllGoodAnswer = rllGoodAnswer;
    this.rtvAnswerNum = rtvAnswerNum;
    this.rtvComment = rtvComment;
    this.rtvDelete = rtvDelete;
    this.rtvGoodAnswer = rtvGoodAnswer;
    this.rtvGoodAnswerLabel = rtvGoodAnswerLabel;
    this.rtvListLoadMore = rtvListLoadMore;
    this.rvPhoto = rvPhoto;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentNoData = tvCommentNoData;
    this.tvCommentTotalNum = tvCommentTotalNum;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvLikeCount = tvLikeCount;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  /**
   * Implemented by the subclass. Callers can also reach it through setVariable with BR.viewModel.
   */
  public abstract void setViewModel(@Nullable AnswerDetailVM viewModel);

  @Nullable
  public AnswerDetailVM getViewModel() {
    // Returns the last stored reference, or null if none has been set yet.
    return mViewModel;
  }

  @NonNull
  public static MainActivityAnswerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil.getDefaultComponent(), which is null unless the app registered a
    // default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as type Object.
   */
  @Deprecated
  @NonNull
  public static MainActivityAnswerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by its id. root supplies layout parameters for the inflated root, and
    // attachToRoot true also adds the result to root.
    return ViewDataBinding.<MainActivityAnswerDetailBinding>inflateInternal(inflater, R.layout.main_activity_answer_detail, root, attachToRoot, component);
  }

  @NonNull
  public static MainActivityAnswerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout is neither attached nor given parent-derived layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as type Object.
   */
  @Deprecated
  @NonNull
  public static MainActivityAnswerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here is the same as calling the four-argument overload with no
    // parent.
    return ViewDataBinding.<MainActivityAnswerDetailBinding>inflateInternal(inflater, R.layout.main_activity_answer_detail, null, false, component);
  }

  public static MainActivityAnswerDetailBinding bind(@NonNull View view) {
    // Binds an already inflated view tree rather than inflating a new one. The view should be the
    // root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as type Object.
   */
  @Deprecated
  public static MainActivityAnswerDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the framework creates the binding class mapped to
    // main_activity_answer_detail.
    return (MainActivityAnswerDetailBinding)bind(component, view, R.layout.main_activity_answer_detail);
  }
}
