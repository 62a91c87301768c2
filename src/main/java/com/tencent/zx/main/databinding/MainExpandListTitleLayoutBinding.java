/*
 * Base binding for the expandable list title row. It holds final references to the row's two image
 * views, its RLinearLayout and its title TextView, and offers static factories that inflate or
 * bind that layout. The non-deprecated factories pass the default component to the deprecated
 * ones, which call ViewDataBinding.inflateInternal or bind with
 * R.layout.main_expand_list_title_layout and cast the result to this type.
 */
package com.tencent.zx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingUtil;

public abstract class MainExpandListTitleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RImageView ivLeft;

  @NonNull
  public final RImageView ivRight;

  @NonNull
  public final RLinearLayout rlItem;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called by the generated subclass with views already found in the inflated tree. The fields are
   * final, so these views stay fixed for the binding's life.
   */
  public MainExpandListTitleLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RImageView ivLeft, RImageView ivRight, RLinearLayout rlItem,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.rlItem = rlItem;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static MainExpandListTitleLayoutBinding bind(@NonNull View view) {
    // These overloads pass DataBindingUtil.getDefaultComponent() as the component. The deprecated ones below take it as a
    // parameter.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainExpandListTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainExpandListTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainExpandListTitleLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of an inflated main_expand_list_title_layout for this cast to yield a
    // binding of this type.
    return (MainExpandListTitleLayoutBinding)bind(component, view, R.layout.main_expand_list_title_layout);
  }

  @Deprecated
  @NonNull
  public static MainExpandListTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (MainExpandListTitleLayoutBinding)inflateInternal(inflater, R.layout.main_expand_list_title_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MainExpandListTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot set to false, the new row is not attached anywhere, and
    // the caller adds binding.getRoot() itself.
    return (MainExpandListTitleLayoutBinding)inflateInternal(inflater, R.layout.main_expand_list_title_layout, null, false, component);
  }
}
