/*
 * Gives typed access to the views of the main_item_personal_answer layout and holds one
 * AnswerListBean item for a list row. Each static inflate or bind overload passes
 * R.layout.main_item_personal_answer to a ViewDataBinding base method. That method produces a
 * concrete subclass, whose constructor hands every view to this class's constructor. Callers then
 * read the public view fields and call setItem. Overloads without a component argument use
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
import com.tencent.zx.api.dto.common.AnswerListBean;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingUtil;

public abstract class MainItemPersonalAnswerBinding extends ViewDataBinding {
  public final LinearLayout llComment;

  public final LinearLayout llCommentOut;

  public final LinearLayout llDelOut;

  public final LinearLayout llDelete;

  public final LinearLayout llEdit;

  public final LinearLayout llEditOut;

  public final LinearLayout llLike;

  public final LinearLayout llLikeOut;

  public final LinearLayout llUserInfo;

  public final RImageView rivComment;

  public final RImageView rivDelete;

  public final RImageView rivEdit;

  public final RImageView rivHead;

  public final RImageView rivLike;

  public final RecyclerView rvPhoto;

  public final TextView tvCommentCount;

  public final TextView tvContent;

  public final TextView tvDate;

  public final TextView tvDate2;

  public final TextView tvDel;

  public final TextView tvEdit;

  public final TextView tvLikeCount;

  public final TextView tvName;

  public final TextView tvTimeSelf;

  public final TextView tvTitle;

  /**
   * Written only through setItem, either directly or through setVariable with BR.item, and null
   * until then.
   */
  public AnswerListBean mItem;

  /**
   * Stores each view exactly as passed. The subclass finds the views by id before calling this.
   * _localFieldCount tells the base how many observable fields to track, and the subclass passes
   * 0.
   */
  public MainItemPersonalAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llComment, LinearLayout llCommentOut, LinearLayout llDelOut,
      LinearLayout llDelete, LinearLayout llEdit, LinearLayout llEditOut, LinearLayout llLike,
      LinearLayout llLikeOut, LinearLayout llUserInfo, RImageView rivComment, RImageView rivDelete,
      RImageView rivEdit, RImageView rivHead, RImageView rivLike, RecyclerView rvPhoto,
      TextView tvCommentCount, TextView tvContent, TextView tvDate, TextView tvDate2, TextView tvDel,
      TextView tvEdit, TextView tvLikeCount, TextView tvName, TextView tvTimeSelf,
      TextView tvTitle) {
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
    this.rvPhoto = rvPhoto;
    this.tvCommentCount = tvCommentCount;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvDate2 = tvDate2;
    this.tvDel = tvDel;
    this.tvEdit = tvEdit;
    this.tvLikeCount = tvLikeCount;
    this.tvName = tvName;
    this.tvTimeSelf = tvTimeSelf;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract so the subclass decides what storing the item involves. The subclass also routes
   * setVariable calls for BR.item here.
   */
  public abstract void setItem(AnswerListBean item);

  /**
   * Returns whatever the last setItem stored, or null if nothing has been set.
   */
  public AnswerListBean getItem() {
    return mItem;
  }

  /**
   * With attachToRoot true the new row is added to root. With false, root only supplies layout
   * parameters, which suits a RecyclerView adapter because the list attaches rows itself.
   */
  public static MainItemPersonalAnswerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the row through the base class with an explicit component, which the base hands to
   * the binding it creates.
   */
  @Deprecated
  public static MainItemPersonalAnswerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<MainItemPersonalAnswerBinding>inflateInternal(inflater, R.layout.main_item_personal_answer, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  public static MainItemPersonalAnswerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainItemPersonalAnswerBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<MainItemPersonalAnswerBinding>inflateInternal(inflater, R.layout.main_item_personal_answer, null, false, component);
  }

  /**
   * Wraps an already inflated view, which must be the root of main_item_personal_answer because
   * the base resolves the binding by that layout id.
   */
  public static MainItemPersonalAnswerBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainItemPersonalAnswerBinding bind(View view, Object component) {
    return (MainItemPersonalAnswerBinding)bind(component, view, R.layout.main_item_personal_answer);
  }
}
