/*
 * Typed handle for academy_after_reading_item, a list row with an icon, book name, edit label and
 * several text views, plus a bindable AfterReadingBean item. Callers obtain it through the inflate
 * or bind overloads, which all route to ViewDataBinding with this layout id. They then fill it via
 * setItem, which a subclass implements.
 */
package com.tencent.zx.academy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.tencent.zx.academy.R;
import com.tencent.zx.api.dto.academy.AfterReadingListBean;

import androidx.databinding.DataBindingUtil;

public abstract class AcademyAfterReadingItemBinding extends ViewDataBinding {
  @NonNull
  public final RImageView rivIcon;

  @NonNull
  public final RTextView rtvBookName;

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

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the row's current bean; getItem returns it, and the subclass setter assigns it before
   * requesting a rebind.
   */
  @Bindable
  public AfterReadingListBean.AfterReadingBean mItem;

  /**
   * Each view argument is stored in a public final field, so these references never change for the
   * life of the binding.
   */
  public AcademyAfterReadingItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RImageView rivIcon, RTextView rtvBookName, RTextView rtvEdit,
      TextView tvContent, TextView tvMore, TextView tvName, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rivIcon = rivIcon;
    this.rtvBookName = rtvBookName;
    this.rtvEdit = rtvEdit;
    this.tvContent = tvContent;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the subclass, which records the change in its dirty mask and schedules a
   * rebind.
   */
  public abstract void setItem(@Nullable AfterReadingListBean.AfterReadingBean item);

  @Nullable
  public AfterReadingListBean.AfterReadingBean getItem() {
    return mItem;
  }

  /**
   * Uses the shared component from DataBindingUtil.getDefaultComponent(). With attachToRoot false, the caller
   * adds the view itself.
   */
  @NonNull
  public static AcademyAfterReadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcademyAfterReadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is false, root only supplies layout params; the
    // returned root view is not yet added to it.
    return ViewDataBinding.<AcademyAfterReadingItemBinding>inflateInternal(inflater, R.layout.academy_after_reading_item, root, attachToRoot, component);
  }

  @NonNull
  public static AcademyAfterReadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcademyAfterReadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout params from a parent.
    return ViewDataBinding.<AcademyAfterReadingItemBinding>inflateInternal(inflater, R.layout.academy_after_reading_item, null, false, component);
  }

  public static AcademyAfterReadingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcademyAfterReadingItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of academy_after_reading_item.
    return (AcademyAfterReadingItemBinding)bind(component, view, R.layout.academy_after_reading_item);
  }
}
