/*
 * Holds six views of the reflection-list item layout, namely an icon, an edit label and content,
 * more, name and time texts, plus the item that the row shows. setItem is left to subclasses,
 * which store the item in mItem and refresh the texts; getItem returns that field. The static
 * inflate and bind overloads pass R.layout.academy_item_reflection_list to the ViewDataBinding
 * helpers. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.tencent.zx.academy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.tencent.zx.academy.R;
import com.tencent.zx.api.dto.academy.ReflectionListBean;

import androidx.databinding.DataBindingUtil;

public abstract class AcademyItemReflectionListBinding extends ViewDataBinding {
  @NonNull
  public final RImageView rivIcon;

  @NonNull
  public final RTextView rtvEdit;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Null until setItem runs; getItem returns it unchanged.
   */
  public ReflectionListBean.ReflectionBean mItem;

  /**
   * The views come in the order icon, edit, content, more, name, time, and each one is kept in a
   * final field; _localFieldCount goes to the base class.
   */
  public AcademyItemReflectionListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RImageView rivIcon, RTextView rtvEdit, TextView tvContent,
      TextView tvMore, TextView tvName, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rivIcon = rivIcon;
    this.rtvEdit = rtvEdit;
    this.tvContent = tvContent;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  /**
   * Implementations store the item and flag it, so that the title, name and time texts are rebuilt
   * on the next pass.
   */
  public abstract void setItem(@Nullable ReflectionListBean.ReflectionBean item);

  @Nullable
  public ReflectionListBean.ReflectionBean getItem() {
    return mItem;
  }

  @NonNull
  public static AcademyItemReflectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the component from DataBindingUtil.getDefaultComponent() and delegates to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcademyItemReflectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the view is not added
    // to it.
    return ViewDataBinding.<AcademyItemReflectionListBinding>inflateInternal(inflater, R.layout.academy_item_reflection_list, root, attachToRoot, component);
  }

  @NonNull
  public static AcademyItemReflectionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcademyItemReflectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view is detached.
    return ViewDataBinding.<AcademyItemReflectionListBinding>inflateInternal(inflater, R.layout.academy_item_reflection_list, null, false, component);
  }

  public static AcademyItemReflectionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcademyItemReflectionListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view; the cast expects that view to be the root of this layout.
    return (AcademyItemReflectionListBinding)bind(component, view, R.layout.academy_item_reflection_list);
  }
}
