/*
 * Typed handle for academy_audio_book_library, a row layout holding book and type icons, an icon
 * container, and title, author and introduction texts, with a bindable VideoAudioBean item. Every
 * inflate and bind overload uses this layout id through ViewDataBinding, and setItem is left to
 * the subclass.
 */
package com.tencent.zx.academy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.academy.R;
import com.tencent.zx.api.dto.academy.VideoAudioListBean;

import androidx.databinding.DataBindingUtil;

public abstract class AcademyAudioBookLibraryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBookIcon;

  @NonNull
  public final ImageView ivBookTypeIcon;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final RelativeLayout rlAudioIcon;

  /**
   * The subclass passes the layout root for this field.
   */
  @NonNull
  public final LinearLayout rlItem;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the current item for getItem; whether it reaches any view depends on the subclass
   * setter.
   */
  @Bindable
  public VideoAudioListBean.VideoAudioBean mItem;

  /**
   * Parameters come in alphabetical order of field name, not layout order; the subclass maps each
   * one from its slot.
   */
  public AcademyAudioBookLibraryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBookIcon, ImageView ivBookTypeIcon, LinearLayout layoutOne,
      RelativeLayout rlAudioIcon, LinearLayout rlItem, TextView tvAuthor, TextView tvIntroduce,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBookIcon = ivBookIcon;
    this.ivBookTypeIcon = ivBookTypeIcon;
    this.layoutOne = layoutOne;
    this.rlAudioIcon = rlAudioIcon;
    this.rlItem = rlItem;
    this.tvAuthor = tvAuthor;
    this.tvIntroduce = tvIntroduce;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract, so the concrete binding decides whether setting an item triggers view updates.
   */
  public abstract void setItem(@Nullable VideoAudioListBean.VideoAudioBean item);

  @Nullable
  public VideoAudioListBean.VideoAudioBean getItem() {
    return mItem;
  }

  /**
   * Uses the shared component from DataBindingUtil.getDefaultComponent(). With attachToRoot true, the layout is
   * added to root.
   */
  @NonNull
  public static AcademyAudioBookLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcademyAudioBookLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AcademyAudioBookLibraryBinding>inflateInternal(inflater, R.layout.academy_audio_book_library, root, attachToRoot, component);
  }

  @NonNull
  public static AcademyAudioBookLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcademyAudioBookLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller adds the returned root view to a container.
    return ViewDataBinding.<AcademyAudioBookLibraryBinding>inflateInternal(inflater, R.layout.academy_audio_book_library, null, false, component);
  }

  public static AcademyAudioBookLibraryBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; the default component is forwarded.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcademyAudioBookLibraryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of academy_audio_book_library.
    return (AcademyAudioBookLibraryBinding)bind(component, view, R.layout.academy_audio_book_library);
  }
}
