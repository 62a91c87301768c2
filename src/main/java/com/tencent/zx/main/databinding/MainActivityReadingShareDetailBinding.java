/*
 * Holds direct references to the views of the R.layout.main_activity_reading_share_detail layout
 * and a ReadingShareDetailVM slot, and offers the static entry points that turn that layout into a
 * binding. Each inflate overload ends in inflateInternal with that layout id, and each bind
 * overload ends in the base-class bind with the same id; the shorter forms fill in
 * DataBindingUtil's default component. The concrete subclass supplies the views to the constructor
 * in a fixed order and implements setViewModel. Callers read views through the public final fields
 * and the model through getViewModel.
 */
package com.tencent.zx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.tencent.zx.main.R;
import com.tencent.zx.main.mvvm.viewmodel.ReadingShareDetailVM;

import androidx.databinding.DataBindingUtil;

public abstract class MainActivityReadingShareDetailBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once in the constructor from the argument of the same name,
   * so the subclass's argument order must match the parameter list exactly.
   */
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
  public final RTextView rtvComment;

  @NonNull
  public final RTextView rtvDelete;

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
   * Public and not final: written by the subclass's setViewModel and read back by getViewModel,
   * and null until a model is set.
   */
  public ReadingShareDetailVM mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to allocate; the rest are the
   * layout's views, copied into the fields.
   */
  public MainActivityReadingShareDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llComment, LinearLayout llCommentData, LinearLayout llLike,
      NestedScrollView nestedScrollview, RecyclerView rcvComment, RImageView rivComment,
      RImageView rivHead, RImageView rivLike, RTextView rtvComment, RTextView rtvDelete,
      RTextView rtvListLoadMore, RecyclerView rvPhoto, TextView tvCommentCount,
      TextView tvCommentNoData, TextView tvCommentTotalNum, TextView tvContent, TextView tvDate,
      TextView tvLikeCount, TextView tvName, TextView tvTitle, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llComment = llComment;
    this.llCommentData = llCommentData;
    this.llLike = llLike;
    this.nestedScrollview = nestedScrollview;
    this.rcvComment = rcvComment;
    this.rivComment = rivComment;
    this.rivHead = rivHead;
    this.rivLike = rivLike;
    this.rtvComment = rtvComment;
    this.rtvDelete = rtvDelete;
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
   * Abstract so the concrete binding decides what storing a model involves; null is accepted.
   */
  public abstract void setViewModel(@Nullable ReadingShareDetailVM viewModel);

  @Nullable
  public ReadingShareDetailVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainActivityReadingShareDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainActivityReadingShareDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view's layout parameters from the XML are not resolved
    // against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainActivityReadingShareDetailBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainActivityReadingShareDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal returns the binding type mapped to this layout id.
    return (MainActivityReadingShareDetailBinding)inflateInternal(inflater, R.layout.main_activity_reading_share_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MainActivityReadingShareDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (MainActivityReadingShareDetailBinding)inflateInternal(inflater, R.layout.main_activity_reading_share_detail, null, false, component);
  }

  @Deprecated
  public static MainActivityReadingShareDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base-class bind takes component, view, then layout id, unlike this method's view-first
    // order.
    return (MainActivityReadingShareDetailBinding)bind(component, view, R.layout.main_activity_reading_share_detail);
  }
}
