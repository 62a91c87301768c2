/*
 * Gives typed access to the content popup list item layout: a selection image, the root row and a
 * text view. The layout declares no variables, so anything shown in these views has to be written
 * through the public fields. The inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.academy_item_content_popup, and the bind overloads wrap a view that is already
 * inflated.
 */
package com.tencent.zx.academy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.academy.R;

import androidx.databinding.DataBindingUtil;

public abstract class AcademyItemContentPopupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvItem;

  /**
   * The local field count and the three views come from the subclass, which maps them from the
   * inflated layout.
   */
  public AcademyItemContentPopupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivSelect, LinearLayout llItem, TextView tvItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
    this.llItem = llItem;
    this.tvItem = tvItem;
  }

  @NonNull
  public static AcademyItemContentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component from DataBindingUtil.getDefaultComponent(), so callers don't pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Leads to a null parent and attachToRoot false, so the returned root is not attached to
   * anything until the caller adds it.
   */
  @NonNull
  public static AcademyItemContentPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcademyItemContentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.academy_item_content_popup, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AcademyItemContentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.academy_item_content_popup, null, false, component);
  }

  /**
   * Wraps an existing root view of this layout with the default component.
   */
  public static AcademyItemContentPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcademyItemContentPopupBinding bind(@NonNull View view, @Nullable Object component) {
    return (AcademyItemContentPopupBinding)bind(component, view, R.layout.academy_item_content_popup);
  }
}
