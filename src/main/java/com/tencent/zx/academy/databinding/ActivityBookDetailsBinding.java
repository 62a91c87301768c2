/*
 * Declares typed references to every view of the book details layout and a slot for a
 * BookDetailsViewModel. It also provides static helpers that inflate
 * R.layout.activity_book_details or bind an existing tree to it. The constructor only stores the
 * views it receives. The concrete subclass chooses which views to pass and supplies setViewModel.
 * Helpers without a component argument forward to the deprecated overloads with DataBindingUtil's
 * default component.
 */
package com.tencent.zx.academy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.mvvm.viewmodel.BookDetailsViewModel;
import com.tencent.zx.academy.ui.view.SpannableFoldTextView;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityBookDetailsBinding extends ViewDataBinding {

  public final Button btnGoRead;

  public final FrameLayout flReflection;

  public final ImageView ivAddShelfState;

  public final ImageView ivBookIcon;

  public final LinearLayout llAddShelf;

  public final LinearLayout llRecommond;

  public final RTextView rtvReflectionNum;

  public final SpannableFoldTextView sfJj;

  public final TextView tvAddShelfState;

  public final TextView tvAuthor;

  public final TextView tvBj;

  public final TextView tvBookName;

  public final TextView tvCommentContent;

  public final TextView tvGs;

  public final TextView tvJj;

  public final TextView tvLeftDot;

  public final TextView tvReflection;

  public final TextView tvRightDot;

  /**
   * Holds whatever setViewModel last stored; getViewModel returns null until a view model is set.
   */
  public BookDetailsViewModel mViewModel;

  /**
   * Takes one argument per view field, in the same order as the field declarations. A subclass
   * must pass them in that order, because several parameters share a type, such as the TextViews
   * and the two LinearLayouts, and a mix-up would still compile.
   */
  public ActivityBookDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGoRead, FrameLayout flReflection, ImageView ivAddShelfState, ImageView ivBookIcon,
      LinearLayout llAddShelf, LinearLayout llRecommond, RTextView rtvReflectionNum,
      SpannableFoldTextView sfJj, TextView tvAddShelfState, TextView tvAuthor, TextView tvBj,
      TextView tvBookName, TextView tvCommentContent, TextView tvGs, TextView tvJj,
      TextView tvLeftDot, TextView tvReflection, TextView tvRightDot) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoRead = btnGoRead;
    this.flReflection = flReflection;
    this.ivAddShelfState = ivAddShelfState;
    this.ivBookIcon = ivBookIcon;
    this.llAddShelf = llAddShelf;
    this.llRecommond = llRecommond;
    this.rtvReflectionNum = rtvReflectionNum;
    this.sfJj = sfJj;
    this.tvAddShelfState = tvAddShelfState;
    this.tvAuthor = tvAuthor;
    this.tvBj = tvBj;
    this.tvBookName = tvBookName;
    this.tvCommentContent = tvCommentContent;
    this.tvGs = tvGs;
    this.tvJj = tvJj;
    this.tvLeftDot = tvLeftDot;
    this.tvReflection = tvReflection;
    this.tvRightDot = tvRightDot;
  }

  /**
   * Implementations are expected to store the value in mViewModel and request a rebind.
   */
  public abstract void setViewModel(BookDetailsViewModel viewModel);

  public BookDetailsViewModel getViewModel() {
    return mViewModel;
  }

  public static ActivityBookDetailsBinding bind(View view) {
    // Uses DataBindingUtil's default component, so this binding gets whatever component was
    // registered globally.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBookDetailsBinding bind(View view, Object component) {
    // The layout id ties the bound tree to activity_book_details before the result is cast to this
    // type.
    return (ActivityBookDetailsBinding)bind(component, view, R.layout.activity_book_details);
  }

  public static ActivityBookDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityBookDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBookDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot decides whether the inflated tree is added to root or only uses root for its
    // layout params.
    return (ActivityBookDetailsBinding)inflateInternal(inflater, R.layout.activity_book_details, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityBookDetailsBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attach set to false returns an unattached root that gets no
    // parent-derived layout params.
    return (ActivityBookDetailsBinding)inflateInternal(inflater, R.layout.activity_book_details, null, false, component);
  }
}
