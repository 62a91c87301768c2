/*
 * Gives typed access to the views of the main_activity_personal layout: a head image, name and
 * type text, a chat entry, and a SlidingTabLayout over a ViewPager. It declares no bound variable,
 * so the binding only supplies views. The static inflate and bind methods all resolve this
 * layout's id through ViewDataBinding, which returns the concrete subclass typed as this class.
 */
package com.tencent.zx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingUtil;

/**
 * Unlike the other bindings here, it has no view model field or setter.
 */
public abstract class MainActivityPersonalBinding extends ViewDataBinding {
  @NonNull
  public final RImageView rivHead;

  @NonNull
  public final RLinearLayout rlToChat;

  @NonNull
  public final RTextView rtvToChat;

  @NonNull
  public final SlidingTabLayout stTab;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final ViewPager viewpager;

  public MainActivityPersonalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RImageView rivHead, RLinearLayout rlToChat, RTextView rtvToChat, SlidingTabLayout stTab,
      TextView tvName, TextView tvType, ViewPager viewpager) {
    // _localFieldCount sizes the parent's observed-field tracking. Each view must be passed in the
    // subclass's argument order.
    super(_bindingComponent, _root, _localFieldCount);
    this.rivHead = rivHead;
    this.rlToChat = rlToChat;
    this.rtvToChat = rtvToChat;
    this.stTab = stTab;
    this.tvName = tvName;
    this.tvType = tvType;
    this.viewpager = viewpager;
  }

  @NonNull
  public static MainActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as type Object.
   */
  @Deprecated
  @NonNull
  public static MainActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and attachToRoot true also adds the inflated tree to it.
    return ViewDataBinding.<MainActivityPersonalBinding>inflateInternal(inflater, R.layout.main_activity_personal, root, attachToRoot, component);
  }

  @NonNull
  public static MainActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as type Object.
   */
  @Deprecated
  @NonNull
  public static MainActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with a null root and attachToRoot false.
    return ViewDataBinding.<MainActivityPersonalBinding>inflateInternal(inflater, R.layout.main_activity_personal, null, false, component);
  }

  public static MainActivityPersonalBinding bind(@NonNull View view) {
    // Binds an existing tree inflated from main_activity_personal instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as type Object.
   */
  @Deprecated
  public static MainActivityPersonalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the framework creates the class mapped to this layout.
    return (MainActivityPersonalBinding)bind(component, view, R.layout.main_activity_personal);
  }
}
