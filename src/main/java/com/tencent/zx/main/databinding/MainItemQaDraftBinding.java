/*
 * Gives typed access to the seven views of main_item_qa_draft (a CheckBox, two RTextViews, a
 * RecyclerView and three TextViews). It also holds one layout variable, viewModel, of type
 * AnswerListBean.AnswerBean. Callers create it with the static bind or inflate methods, which
 * route the layout id through ViewDataBinding so the library builds the concrete subclass. The
 * subclass supplies the views to the constructor and implements setViewModel. getViewModel reads
 * back whatever was last set.
 */
package com.tencent.zx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RTextView;
import com.tencent.zx.api.dto.common.AnswerListBean;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingUtil;

public abstract class MainItemQaDraftBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final RTextView rtvDelete;

  @NonNull
  public final RTextView rtvEdit;

  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written only through the subclass's setViewModel, and null until something sets it.
   */
  public AnswerListBean.AnswerBean mViewModel;

  /**
   * Views arrive in name order, which matches the casts the subclass makes from its bindings
   * array.
   */
  public MainItemQaDraftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbSelect, RTextView rtvDelete, RTextView rtvEdit, RecyclerView rvPhoto,
      TextView tvContent, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSelect = cbSelect;
    this.rtvDelete = rtvDelete;
    this.rtvEdit = rtvEdit;
    this.rvPhoto = rvPhoto;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * The generic setVariable path reaches this when it is given the viewModel id.
   */
  public abstract void setViewModel(@Nullable AnswerListBean.AnswerBean viewModel);

  @Nullable
  public AnswerListBean.AnswerBean getViewModel() {
    // Returns the last stored value, or null if none was set.
    return mViewModel;
  }

  @NonNull
  public static MainItemQaDraftBinding bind(@NonNull View view) {
    // Uses the app-wide default component. view must be the root of an inflated
    // main_item_qa_draft, since the layout id selects the binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainItemQaDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainItemQaDraftBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the class through the mapper, so the cast holds only for this layout's
    // root.
    return (MainItemQaDraftBinding) ViewDataBinding.bind(component, view, R.layout.main_item_qa_draft);
  }

  @Deprecated
  @NonNull
  public static MainItemQaDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root, while the binding still wraps the inflated
    // layout.
    return ViewDataBinding.<MainItemQaDraftBinding>inflateInternal(inflater, R.layout.main_item_qa_draft, root, attachToRoot, component);
  }

  @NonNull
  public static MainItemQaDraftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the caller to add getRoot() to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainItemQaDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes the parent to null and attach to false; only the component varies.
    return ViewDataBinding.<MainItemQaDraftBinding>inflateInternal(inflater, R.layout.main_item_qa_draft, null, false, component);
  }
}
