/*
 * Holds typed fields for the ten id-bearing views of the main_activity_reading_home_personal
 * layout plus a ReadingShareVM slot, with static inflate and bind entry points. Subclasses supply
 * the view instances through the constructor and implement setViewModel; getViewModel returns
 * whatever they last stored. The overloads without a component fall back to DataBindingUtil's
 * default component. They forward to the deprecated forms, which name this layout's resource id.
 */
package com.tencent.zx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.tencent.zx.base.view.SearchView;
import com.tencent.zx.main.R;
import com.tencent.zx.main.mvvm.viewmodel.ReadingShareVM;

import androidx.databinding.DataBindingUtil;

public abstract class MainActivityReadingHomePersonalBinding extends ViewDataBinding {
  public final FrameLayout frameLayout;

  public final LinearLayout llContent;

  public final LinearLayout llSearch;

  public final RImageView rivHead;

  public final RLinearLayout rlToChat;

  public final RTextView rtvToChat;

  public final NestedScrollView slContent;

  public final SearchView svSearch;

  public final TextView tvName;

  public final TextView tvType;

  /**
   * Null until a subclass's setViewModel stores a model; getViewModel returns it as is.
   */
  public ReadingShareVM mViewModel;

  /**
   * Each field is set once from the matching parameter, so a subclass must pass its cast views in
   * this exact order.
   */
  public MainActivityReadingHomePersonalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameLayout, LinearLayout llContent, LinearLayout llSearch,
      RImageView rivHead, RLinearLayout rlToChat, RTextView rtvToChat, NestedScrollView slContent,
      SearchView svSearch, TextView tvName, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.llContent = llContent;
    this.llSearch = llSearch;
    this.rivHead = rivHead;
    this.rlToChat = rlToChat;
    this.rtvToChat = rtvToChat;
    this.slContent = slContent;
    this.svSearch = svSearch;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  /**
   * The implementations in this document only store the value; they set no dirty bit and request
   * no rebind.
   */
  public abstract void setViewModel(ReadingShareVM viewModel);

  public ReadingShareVM getViewModel() {
    return mViewModel;
  }

  public static MainActivityReadingHomePersonalBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityReadingHomePersonalBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return inflateInternal(inflater, R.layout.main_activity_reading_home_personal, root, attachToRoot, component);
  }

  public static MainActivityReadingHomePersonalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityReadingHomePersonalBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates without a parent, so the result is not attached to any view group.
    return inflateInternal(inflater, R.layout.main_activity_reading_home_personal, null, false, component);
  }

  public static MainActivityReadingHomePersonalBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityReadingHomePersonalBinding bind(View view,
      Object component) {
    // The cast assumes the view comes from this layout resource.
    return (MainActivityReadingHomePersonalBinding) bind(component, view, R.layout.main_activity_reading_home_personal);
  }
}
