/*
 * Typed binding for public_library_last_info_layout, holding its root RLinearLayout and five
 * TextViews as final fields. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or bind with this layout's id. The overloads without a component
 * fill in DataBindingUtil's default component. PublicLibraryLastInfoLayoutBindingImpl supplies the
 * looked-up views and the binding logic.
 */
package com.tencent.zx.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.tencent.zx.res.R;

public abstract class PublicLibraryLastInfoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RLinearLayout llLibraryLastInfo;

  @NonNull
  public final TextView tvLibraryContinueRead;

  @NonNull
  public final TextView tvLibraryLastChapter;

  @NonNull
  public final TextView tvLibraryLastIntro;

  @NonNull
  public final TextView tvLibraryLastTime;

  @NonNull
  public final TextView tvLibraryLastTitle;

  /**
   * Views arrive already looked up; _localFieldCount is the number of observed fields the subclass
   * tracks, which PublicLibraryLastInfoLayoutBindingImpl passes as 0.
   */
  public PublicLibraryLastInfoLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RLinearLayout llLibraryLastInfo, TextView tvLibraryContinueRead,
      TextView tvLibraryLastChapter, TextView tvLibraryLastIntro, TextView tvLibraryLastTime,
      TextView tvLibraryLastTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llLibraryLastInfo = llLibraryLastInfo;
    this.tvLibraryContinueRead = tvLibraryContinueRead;
    this.tvLibraryLastChapter = tvLibraryLastChapter;
    this.tvLibraryLastIntro = tvLibraryLastIntro;
    this.tvLibraryLastTime = tvLibraryLastTime;
    this.tvLibraryLastTitle = tvLibraryLastTitle;
  }

  @NonNull
  public static PublicLibraryLastInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PublicLibraryLastInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PublicLibraryLastInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is what DataBinderMapperImpl maps to PublicLibraryLastInfoLayoutBindingImpl,
    // which is the type returned here.
    return ViewDataBinding.<PublicLibraryLastInfoLayoutBinding>inflateInternal(inflater, R.layout.public_library_last_info_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PublicLibraryLastInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is not attached and gets no parent layout params.
    return ViewDataBinding.<PublicLibraryLastInfoLayoutBinding>inflateInternal(inflater, R.layout.public_library_last_info_layout, null, false, component);
  }

  public static PublicLibraryLastInfoLayoutBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PublicLibraryLastInfoLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The mapper throws if the view's tag is not this layout's tag.
    return (PublicLibraryLastInfoLayoutBinding)bind(component, view, R.layout.public_library_last_info_layout);
  }
}
