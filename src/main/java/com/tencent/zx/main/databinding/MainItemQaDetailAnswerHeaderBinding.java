/*
 * Gives typed access to the nine views of the main_item_qa_detail_answer_header layout: an
 * ImageView, two LinearLayouts, an RImageView and five TextViews. Callers obtain it through the
 * static bind or inflate methods, which route the layout id through ViewDataBinding so the library
 * builds the concrete subclass. That subclass finds the views and passes them to the constructor.
 * After that, code works only with the public final fields. It declares no layout variables.
 */
package com.tencent.zx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingUtil;

public abstract class MainItemQaDetailAnswerHeaderBinding extends ViewDataBinding {
  /**
   * Assigned once from the subclass. Each field's view type must match what the subclass casts its
   * slot to.
   */
  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final RImageView rivHead;

  @NonNull
  public final TextView tvAnswerNum;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters run in name order (ivStatus, llMore, llUserInfo and so on). The subclass follows
   * that order when it picks slots out of its bindings array.
   */
  public MainItemQaDetailAnswerHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivStatus, LinearLayout llMore, LinearLayout llUserInfo,
      RImageView rivHead, TextView tvAnswerNum, TextView tvDate, TextView tvMore, TextView tvName,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStatus = ivStatus;
    this.llMore = llMore;
    this.llUserInfo = llUserInfo;
    this.rivHead = rivHead;
    this.tvAnswerNum = tvAnswerNum;
    this.tvDate = tvDate;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static MainItemQaDetailAnswerHeaderBinding bind(@NonNull View view) {
    // Uses the app-wide default component. view must be the root of an inflated
    // main_item_qa_detail_answer_header, since the layout id decides which binding class is built.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainItemQaDetailAnswerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainItemQaDetailAnswerHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The mapper picks the class by layout id, so the cast only holds for this layout.
    return (MainItemQaDetailAnswerHeaderBinding) ViewDataBinding.bind(component, view, R.layout.main_item_qa_detail_answer_header);
  }

  @Deprecated
  @NonNull
  public static MainItemQaDetailAnswerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root, but the binding still wraps the
    // inflated layout's own root.
    return ViewDataBinding.<MainItemQaDetailAnswerHeaderBinding>inflateInternal(inflater, R.layout.main_item_qa_detail_answer_header, root, attachToRoot, component);
  }

  @NonNull
  public static MainItemQaDetailAnswerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainItemQaDetailAnswerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach are fixed here; only the component varies.
    return ViewDataBinding.<MainItemQaDetailAnswerHeaderBinding>inflateInternal(inflater, R.layout.main_item_qa_detail_answer_header, null, false, component);
  }
}
