/*
 * Declares the typed binding for the msg_item_history_file_search row. It has eight view fields: a
 * file type ImageView, an RImageView icon, the row's LinearLayout and five TextViews for file
 * name, size, name, time and time range. It also holds a bindable HistoryFileSearchBean item; a
 * subclass implements setItem, and getItem returns the last stored item. Instances are obtained
 * from the inflate overloads, which build the layout, or from bind, which wraps an existing view.
 * Overloads without a component use DataBindingUtil.getDefaultComponent() and delegate to the
 * component-taking ones, which pass the layout id to ViewDataBinding.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.tencent.zx.api.dto.message.HistoryFileSearchBean;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingUtil;

public abstract class MsgItemHistoryFileSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFileType;

  @NonNull
  public final RImageView ivIcon;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFilesize;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeRange;

  /**
   * Null until setItem is called; getItem returns it as is.
   */
  @Bindable
  public HistoryFileSearchBean mItem;

  public MsgItemHistoryFileSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivFileType, RImageView ivIcon, LinearLayout llItem,
      TextView tvFileName, TextView tvFilesize, TextView tvName, TextView tvTime,
      TextView tvTimeRange) {
    // The base constructor receives the local field count, the number of observable objects this
    // binding watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFileType = ivFileType;
    this.ivIcon = ivIcon;
    this.llItem = llItem;
    this.tvFileName = tvFileName;
    this.tvFilesize = tvFilesize;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTimeRange = tvTimeRange;
  }

  /**
   * Whether this also updates the views depends on the subclass; null is permitted.
   */
  public abstract void setItem(@Nullable HistoryFileSearchBean item);

  @Nullable
  public HistoryFileSearchBean getItem() {
    return mItem;
  }

  @NonNull
  public static MsgItemHistoryFileSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the shared component from DataBindingUtil.getDefaultComponent(). With attachToRoot true, the row is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MsgItemHistoryFileSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MsgItemHistoryFileSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MsgItemHistoryFileSearchBinding>inflateInternal(inflater, R.layout.msg_item_history_file_search, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MsgItemHistoryFileSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached row, with a null root and attachToRoot false, so the caller must add it
    // to a parent.
    return ViewDataBinding.<MsgItemHistoryFileSearchBinding>inflateInternal(inflater, R.layout.msg_item_history_file_search, null, false, component);
  }

  public static MsgItemHistoryFileSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MsgItemHistoryFileSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of msg_item_history_file_search, because the binding class is picked
    // by that layout id.
    return (MsgItemHistoryFileSearchBinding)bind(component, view, R.layout.msg_item_history_file_search);
  }
}
