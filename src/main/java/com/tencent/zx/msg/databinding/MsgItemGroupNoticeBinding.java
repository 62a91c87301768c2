/*
 * Declares the typed binding for the msg_item_group_notice row. It exposes a status ImageView, two
 * LinearLayouts, three TextViews for content, creation time and a more label, and a bindable
 * GroupNoticeBean item. A subclass implements setItem, and getItem returns whatever was last
 * stored. Instances come from the inflate overloads, which build the layout, or from bind, which
 * wraps an existing view. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and delegate to the component-taking ones, which pass the
 * layout id to ViewDataBinding.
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

import com.tencent.zx.api.dto.group.GroupNoticeListBean;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingUtil;

public abstract class MsgItemGroupNoticeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvMore;

  /**
   * Written by the subclass's setItem; the Impl's executeBindings reads it to fill the creation
   * time view.
   */
  @Bindable
  public GroupNoticeListBean.GroupNoticeBean mItem;

  public MsgItemGroupNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivStatus, LinearLayout llItem, LinearLayout llMore, TextView tvContent,
      TextView tvCreateTime, TextView tvMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStatus = ivStatus;
    this.llItem = llItem;
    this.llMore = llMore;
    this.tvContent = tvContent;
    this.tvCreateTime = tvCreateTime;
    this.tvMore = tvMore;
  }

  /**
   * The Impl stores the item, flags it dirty and schedules a rebind, so the creation time text
   * changes on the later binding pass rather than during this call.
   */
  public abstract void setItem(@Nullable GroupNoticeListBean.GroupNoticeBean item);

  @Nullable
  public GroupNoticeListBean.GroupNoticeBean getItem() {
    return mItem;
  }

  @NonNull
  public static MsgItemGroupNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the shared component from DataBindingUtil.getDefaultComponent(). With attachToRoot true, the row is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MsgItemGroupNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MsgItemGroupNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MsgItemGroupNoticeBinding>inflateInternal(inflater, R.layout.msg_item_group_notice, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MsgItemGroupNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached row: root is null and attachToRoot is false.
    return ViewDataBinding.<MsgItemGroupNoticeBinding>inflateInternal(inflater, R.layout.msg_item_group_notice, null, false, component);
  }

  public static MsgItemGroupNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MsgItemGroupNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of msg_item_group_notice, since the binding is looked up by that
    // layout id.
    return (MsgItemGroupNoticeBinding)bind(component, view, R.layout.msg_item_group_notice);
  }
}
