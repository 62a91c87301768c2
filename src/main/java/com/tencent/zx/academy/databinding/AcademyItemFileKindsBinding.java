/*
 * Gives typed access to the file kinds list item layout, along with the FileKindsBean bound to it.
 * The layout has two icons, a detail section and a search-detail section, the root row, and text
 * views for the file name, search file name, synopsis and time. The static inflate overloads end
 * in ViewDataBinding.inflateInternal with R.layout.academy_item_file_kinds, and the bind overloads
 * wrap an existing view. A subclass supplies setItem and the code that writes the item into the
 * views.
 */
package com.tencent.zx.academy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.academy.R;
import com.tencent.zx.api.dto.academy.FileKindsListBean;

import androidx.databinding.DataBindingUtil;

public abstract class AcademyItemFileKindsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFileIcon;

  @NonNull
  public final ImageView ivFileIconSearch;

  @NonNull
  public final LinearLayout llFileDetailLayout;

  @NonNull
  public final LinearLayout llFileSearchDetailLayout;

  @NonNull
  public final LinearLayout rlItem;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvSearchFileName;

  @NonNull
  public final TextView tvSynopsis;

  @NonNull
  public final TextView tvTime;

  /**
   * Holds the item last passed to setItem; getItem returns it, and rebinding reads its title and
   * create time.
   */
  public FileKindsListBean.FileKindsBean mItem;

  /**
   * Each view argument is stored in the matching public field; the subclass passes them in after
   * mapping the inflated layout.
   */
  public AcademyItemFileKindsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFileIcon, ImageView ivFileIconSearch, LinearLayout llFileDetailLayout,
      LinearLayout llFileSearchDetailLayout, LinearLayout rlItem, TextView tvFileName,
      TextView tvSearchFileName, TextView tvSynopsis, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFileIcon = ivFileIcon;
    this.ivFileIconSearch = ivFileIconSearch;
    this.llFileDetailLayout = llFileDetailLayout;
    this.llFileSearchDetailLayout = llFileSearchDetailLayout;
    this.rlItem = rlItem;
    this.tvFileName = tvFileName;
    this.tvSearchFileName = tvSearchFileName;
    this.tvSynopsis = tvSynopsis;
    this.tvTime = tvTime;
  }

  /**
   * Implementations store the item, flag it and request a rebind. Null is accepted.
   */
  public abstract void setItem(@Nullable FileKindsListBean.FileKindsBean item);

  @Nullable
  public FileKindsListBean.FileKindsBean getItem() {
    return mItem;
  }

  @NonNull
  public static AcademyItemFileKindsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component from DataBindingUtil.getDefaultComponent(), so callers don't pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Leads to a null parent and attachToRoot false, so the returned root must be added to a
   * hierarchy by the caller.
   */
  @NonNull
  public static AcademyItemFileKindsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcademyItemFileKindsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.academy_item_file_kinds, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AcademyItemFileKindsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.academy_item_file_kinds, null, false, component);
  }

  /**
   * Uses the default component to wrap a view already inflated from academy_item_file_kinds.
   */
  public static AcademyItemFileKindsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcademyItemFileKindsBinding bind(@NonNull View view, @Nullable Object component) {
    return (AcademyItemFileKindsBinding)bind(component, view, R.layout.academy_item_file_kinds);
  }
}
