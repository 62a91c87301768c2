/*
 * Declares the holder type for the reading-plan item layout: six public view fields filled once by
 * the constructor, plus an mItem field read through getItem. setItem is abstract and left to the
 * concrete binding. Static inflate and bind methods create a binding for me_item_read_book_plane
 * or attach one to an existing view. The short overloads forward to the deprecated ones with
 * DataBindingUtil's default component, so every creation path ends in inflateInternal or the base
 * bind.
 */
package com.tencent.zx.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.tencent.zx.api.dto.me.ReadBookPlaneBean;
import com.tencent.zx.me.R;

import androidx.databinding.DataBindingUtil;

public abstract class MeItemReadBookPlaneBinding extends ViewDataBinding {
  public final TextView tvPlaneContent;

  public final RTextView tvPlaneDelete;

  public final RTextView tvPlaneEdit;

  public final RTextView tvPlaneLook;

  public final TextView tvPlaneTime;

  public final TextView tvPlaneTitle;

  /**
   * Holds the last item passed to setItem; it stays null until one is set.
   */
  public ReadBookPlaneBean.ReadBookPlane mItem;

  public MeItemReadBookPlaneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvPlaneContent, RTextView tvPlaneDelete, RTextView tvPlaneEdit,
      RTextView tvPlaneLook, TextView tvPlaneTime, TextView tvPlaneTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPlaneContent = tvPlaneContent;
    this.tvPlaneDelete = tvPlaneDelete;
    this.tvPlaneEdit = tvPlaneEdit;
    this.tvPlaneLook = tvPlaneLook;
    this.tvPlaneTime = tvPlaneTime;
    this.tvPlaneTitle = tvPlaneTitle;
  }

  /**
   * The concrete binding stores the item, sets a dirty bit and requests a rebind, which copies the
   * item's title, update time and content into the three text views.
   */
  public abstract void setItem(ReadBookPlaneBean.ReadBookPlane Item);

  public ReadBookPlaneBean.ReadBookPlane getItem() {
    return mItem;
  }

  public static MeItemReadBookPlaneBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static MeItemReadBookPlaneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MeItemReadBookPlaneBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<MeItemReadBookPlaneBinding>inflateInternal(inflater, R.layout.me_item_read_book_plane, root, attachToRoot, component);
  }

  @Deprecated
  public static MeItemReadBookPlaneBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes no parent and false, so the view is inflated detached and without parent layout
    // parameters.
    return ViewDataBinding.<MeItemReadBookPlaneBinding>inflateInternal(inflater, R.layout.me_item_read_book_plane, null, false, component);
  }

  public static MeItemReadBookPlaneBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MeItemReadBookPlaneBinding bind(View view, Object component) {
    // The cast holds only if the view was inflated from me_item_read_book_plane.
    return (MeItemReadBookPlaneBinding)bind(component, view, R.layout.me_item_read_book_plane);
  }
}
