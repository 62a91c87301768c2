/*
 * Holds the nine views of one R.layout.main_audio_book_museum row, including a loadMoreLayout view
 * beside the item area, plus a VideoAudioListBean.VideoAudioBean item slot. Static inflate and
 * bind overloads resolve to that layout id, the short ones adding DataBindingUtil's default
 * component. The concrete subclass passes the views in constructor order, with llAudioBookMuseum
 * as the layout root, and implements setItem.
 */
package com.tencent.zx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.tencent.zx.api.dto.academy.VideoAudioListBean;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingUtil;

public abstract class MainAudioBookMuseumBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBookIcon;

  @NonNull
  public final LinearLayout layoutOne;

  /**
   * The root of the layout: the subclass fills it from slot 0 of its mapped view array.
   */
  @NonNull
  public final LinearLayout llAudioBookMuseum;

  /**
   * Typed as plain View, so code that needs a specific layout type must cast.
   */
  @NonNull
  public final View loadMoreLayout;

  @NonNull
  public final RelativeLayout rlAudioIcon;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final RTextView tvMediaType;

  @NonNull
  public final TextView tvTitle;

  /**
   * Set by the subclass's setItem and read by getItem; null until an item is set.
   */
  public VideoAudioListBean.VideoAudioBean mItem;

  /**
   * _localFieldCount is the number of observable slots the base class allocates; the views follow
   * in the fixed order the subclass passes them.
   */
  public MainAudioBookMuseumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBookIcon, LinearLayout layoutOne, LinearLayout llAudioBookMuseum,
      View loadMoreLayout, RelativeLayout rlAudioIcon, RelativeLayout rlItem, TextView tvDate,
      RTextView tvMediaType, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBookIcon = ivBookIcon;
    this.layoutOne = layoutOne;
    this.llAudioBookMuseum = llAudioBookMuseum;
    this.loadMoreLayout = loadMoreLayout;
    this.rlAudioIcon = rlAudioIcon;
    this.rlItem = rlItem;
    this.tvDate = tvDate;
    this.tvMediaType = tvMediaType;
    this.tvTitle = tvTitle;
  }

  public abstract void setItem(@Nullable VideoAudioListBean.VideoAudioBean item);

  @Nullable
  public VideoAudioListBean.VideoAudioBean getItem() {
    return mItem;
  }

  @NonNull
  public static MainAudioBookMuseumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the row is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainAudioBookMuseumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainAudioBookMuseumBinding bind(@NonNull View view) {
    // Attaches a binding to a view tree already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainAudioBookMuseumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (MainAudioBookMuseumBinding)inflateInternal(inflater, R.layout.main_audio_book_museum, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MainAudioBookMuseumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (MainAudioBookMuseumBinding)inflateInternal(inflater, R.layout.main_audio_book_museum, null, false, component);
  }

  @Deprecated
  public static MainAudioBookMuseumBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind takes the component first and the layout id last.
    return (MainAudioBookMuseumBinding)bind(component, view, R.layout.main_audio_book_museum);
  }
}
