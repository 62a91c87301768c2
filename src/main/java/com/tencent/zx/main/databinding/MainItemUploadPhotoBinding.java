/*
 * Gives typed access to the eight views of the main_item_upload_photo layout: a FrameLayout, an
 * ImageView, two RImageViews, two RLinearLayouts and two TextViews. It declares no layout
 * variables. Callers get an instance from the static bind or inflate methods, which pass the
 * layout id to ViewDataBinding so the library builds the concrete subclass. That subclass hands
 * each found view to the constructor, and code then works through the public final fields.
 */
package com.tencent.zx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingUtil;

public abstract class MainItemUploadPhotoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flPhoto;

  @NonNull
  public final ImageView ivVideoBtn;

  @NonNull
  public final RImageView rivDelete;

  @NonNull
  public final RImageView rivImg;

  @NonNull
  public final RLinearLayout rllUpload;

  @NonNull
  public final RLinearLayout rllUploadPad;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final TextView tvUploadPad;

  /**
   * Views arrive in name order (flPhoto, ivVideoBtn, rivDelete and so on). A subclass must pass
   * its found views in that same order and type.
   */
  public MainItemUploadPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flPhoto, ImageView ivVideoBtn, RImageView rivDelete, RImageView rivImg,
      RLinearLayout rllUpload, RLinearLayout rllUploadPad, TextView tvUpload,
      TextView tvUploadPad) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flPhoto = flPhoto;
    this.ivVideoBtn = ivVideoBtn;
    this.rivDelete = rivDelete;
    this.rivImg = rivImg;
    this.rllUpload = rllUpload;
    this.rllUploadPad = rllUploadPad;
    this.tvUpload = tvUpload;
    this.tvUploadPad = tvUploadPad;
  }

  @NonNull
  public static MainItemUploadPhotoBinding bind(@NonNull View view) {
    // Uses the app-wide default component. view must be the root of an inflated
    // main_item_upload_photo, since the layout id selects the binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainItemUploadPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainItemUploadPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper picks the class from this layout id, so the cast holds only for that layout's
    // root.
    return (MainItemUploadPhotoBinding) ViewDataBinding.bind(component, view, R.layout.main_item_upload_photo);
  }

  @Deprecated
  @NonNull
  public static MainItemUploadPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root, but the binding still wraps the
    // inflated layout's own root.
    return ViewDataBinding.<MainItemUploadPhotoBinding>inflateInternal(inflater, R.layout.main_item_upload_photo, root, attachToRoot, component);
  }

  @NonNull
  public static MainItemUploadPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add getRoot() to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainItemUploadPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach are fixed here; only the component varies.
    return ViewDataBinding.<MainItemUploadPhotoBinding>inflateInternal(inflater, R.layout.main_item_upload_photo, null, false, component);
  }
}
