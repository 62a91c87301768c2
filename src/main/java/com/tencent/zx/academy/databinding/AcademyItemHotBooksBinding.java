/*
 * Holds the three views of the hot-book item layout and the item that the row shows. It also
 * offers static factories that inflate that layout or attach a binding to an existing view.
 * Subclasses supply setItem, which stores the item in mItem and schedules a refresh of the views;
 * getItem only reads that field back. The inflate and bind overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and pass it on. The overloads that take a component hand
 * R.layout.academy_item_hot_books to the base class, which creates the concrete binding.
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
import com.tencent.zx.api.dto.academy.HotBookListBean;

import androidx.databinding.DataBindingUtil;

public abstract class AcademyItemHotBooksBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBookPic;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvBookName;

  /**
   * Written by setItem in subclasses and returned by getItem; it stays null until an item is set.
   */
  public HotBookListBean.HotBookBean mItem;

  /**
   * The views arrive already located in the inflated hierarchy, and _localFieldCount goes straight
   * to the base class.
   */
  public AcademyItemHotBooksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBookPic, LinearLayout llItem, TextView tvBookName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBookPic = ivBookPic;
    this.llItem = llItem;
    this.tvBookName = tvBookName;
  }

  /**
   * Implementations store the item and mark it dirty, so the title is rewritten on the next
   * binding pass.
   */
  public abstract void setItem(@Nullable HotBookListBean.HotBookBean item);

  @Nullable
  public HotBookListBean.HotBookBean getItem() {
    return mItem;
  }

  @NonNull
  public static AcademyItemHotBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the component from DataBindingUtil.getDefaultComponent(), then defers to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcademyItemHotBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot decides whether the new view is added to root.
    return ViewDataBinding.<AcademyItemHotBooksBinding>inflateInternal(inflater, R.layout.academy_item_hot_books, root, attachToRoot, component);
  }

  @NonNull
  public static AcademyItemHotBooksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcademyItemHotBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the returned root view is not attached to
    // any view group.
    return ViewDataBinding.<AcademyItemHotBooksBinding>inflateInternal(inflater, R.layout.academy_item_hot_books, null, false, component);
  }

  public static AcademyItemHotBooksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcademyItemHotBooksBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast expects the view to come from this same
    // layout.
    return (AcademyItemHotBooksBinding)bind(component, view, R.layout.academy_item_hot_books);
  }
}
