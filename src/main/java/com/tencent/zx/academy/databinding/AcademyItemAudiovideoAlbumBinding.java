/*
 * Declares the typed holder for the academy_item_audiovideo_album layout. It keeps three view
 * references that the constructor sets once, and the current AudioVideoAlbumBean in mItem.
 * Subclasses supply setItem. The public inflate and bind overloads add the default binding
 * component and pass the call to deprecated overloads that name the layout resource.
 */
package com.tencent.zx.academy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.academy.R;
import com.tencent.zx.api.dto.academy.AudioVideoAlbumListBean;

import androidx.databinding.DataBindingUtil;

public abstract class AcademyItemAudiovideoAlbumBinding extends ViewDataBinding {
  /**
   * Whatever setItem last stored; getItem returns it unchanged, and it is null until it is set.
   */
  public AudioVideoAlbumListBean.AudioVideoAlbumBean mItem;

  public final ImageView ivArrow;

  public final LinearLayout llItem;

  public final TextView tvName;

  public AcademyItemAudiovideoAlbumBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivArrow, LinearLayout llItem, TextView tvName) {
    // The local field count goes straight to ViewDataBinding, and the three views come already
    // located by the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.llItem = llItem;
    this.tvName = tvName;
  }

  /**
   * Each subclass decides whether the item affects any view.
   */
  public abstract void setItem(AudioVideoAlbumListBean.AudioVideoAlbumBean item);

  public AudioVideoAlbumListBean.AudioVideoAlbumBean getItem() {
    return mItem;
  }

  /**
   * Uses the component from DataBindingUtil.getDefaultComponent(); the deprecated overloads below take one
   * explicitly.
   */
  public static AcademyItemAudiovideoAlbumBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static AcademyItemAudiovideoAlbumBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AcademyItemAudiovideoAlbumBinding bind(View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcademyItemAudiovideoAlbumBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and returns its mapped binding; with attachToRoot true
    // the new view is added to root.
    return ViewDataBinding.<AcademyItemAudiovideoAlbumBinding>inflateInternal(inflater, R.layout.academy_item_audiovideo_album, root, attachToRoot, component);
  }

  @Deprecated
  public static AcademyItemAudiovideoAlbumBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<AcademyItemAudiovideoAlbumBinding>inflateInternal(inflater, R.layout.academy_item_audiovideo_album, null, false, component);
  }

  @Deprecated
  public static AcademyItemAudiovideoAlbumBinding bind(View view, Object component) {
    // The layout id selects the binding the library resolves for the view, and the result is cast
    // to this type.
    return (AcademyItemAudiovideoAlbumBinding)bind(component, view, R.layout.academy_item_audiovideo_album);
  }
}
