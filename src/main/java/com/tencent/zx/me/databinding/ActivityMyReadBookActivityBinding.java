/*
 * Abstract binding for the activity_my_read_book_activity layout. It holds final references to the
 * tab strip and the view pager, plus a slot for the view model. Its static factories either
 * inflate that layout or attach to a view that already shows it. Every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id, and the
 * concrete subclass supplies setViewModel.
 */
package com.tencent.zx.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.zx.me.R;
import com.tencent.zx.me.mvvm.viewmodel.MyReadBookVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityMyReadBookActivityBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setViewModel and returned by getViewModel; null until a view model
   * is set.
   */
  public MyReadBookVM mViewModel;

  public final SlidingTabLayout stTab;

  public final ViewPager vpReadBookContent;

  /**
   * The subclass passes views it has already located; _localFieldCount is forwarded unchanged to
   * ViewDataBinding.
   */
  public ActivityMyReadBookActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabLayout stTab, ViewPager vpReadBookContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stTab = stTab;
    this.vpReadBookContent = vpReadBookContent;
  }

  public abstract void setViewModel(@Nullable MyReadBookVM viewModel);

  @Nullable
  public MyReadBookVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMyReadBookActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil.getDefaultComponent(), so every entry point shares
    // one component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyReadBookActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only when attachToRoot is true, and returns the
    // binding made for it.
    return ViewDataBinding.<ActivityMyReadBookActivityBinding>inflateInternal(inflater, R.layout.activity_my_read_book_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyReadBookActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyReadBookActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflated tree is left detached, and the root's layout params are not
    // resolved against any parent.
    return ViewDataBinding.<ActivityMyReadBookActivityBinding>inflateInternal(inflater, R.layout.activity_my_read_book_activity, null, false, component);
  }

  public static ActivityMyReadBookActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyReadBookActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from this layout; the cast expects the binding found for
    // that layout id to be of this type.
    return (ActivityMyReadBookActivityBinding)bind(component, view, R.layout.activity_my_read_book_activity);
  }
}
