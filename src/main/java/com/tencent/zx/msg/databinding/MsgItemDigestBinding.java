/*
 * Wraps a digest list row. It holds seven typed view references (an ImageView, the root
 * LinearLayout, two RTextView labels and three TextViews) and one bindable
 * DigestListBean.DigestBean. Static factories inflate R.layout.msg_item_digest or bind to a view
 * inflated from it through ViewDataBinding.inflateInternal or bind, which produce a concrete
 * subclass that fills the final fields. MsgItemDigestBindingImpl and MsgItemDigestBindingLandImpl
 * both extend this class and map the same views into it, so code using these fields works with
 * either. Overloads without a component use DataBindingUtil.getDefaultComponent().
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

import com.ruffian.library.widget.RTextView;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingUtil;

public abstract class MsgItemDigestBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final RTextView rtvCollect;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final RTextView tvIsRead;

  @NonNull
  public final TextView tvTime;

  /**
   * The row data. It is null until a subclass's setItem stores it, then getItem returns it
   * unchanged.
   */
  @Bindable
  public com.tencent.zx.api.dto.message.DigestListBean.DigestBean mItem;

  /**
   * Both subclasses pass views in this order, cast from identical slots of their bindings arrays.
   */
  public MsgItemDigestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, LinearLayout llItem, RTextView rtvCollect, TextView tvContent,
      TextView tvGroupName, RTextView tvIsRead, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.llItem = llItem;
    this.rtvCollect = rtvCollect;
    this.tvContent = tvContent;
    this.tvGroupName = tvGroupName;
    this.tvIsRead = tvIsRead;
    this.tvTime = tvTime;
  }

  /**
   * Each subclass implements this, and in both it only stores the value.
   */
  public abstract void setItem(@Nullable com.tencent.zx.api.dto.message.DigestListBean.DigestBean item);

  @Nullable
  public com.tencent.zx.api.dto.message.DigestListBean.DigestBean getItem() {
    return mItem;
  }

  @NonNull
  public static MsgItemDigestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the shared component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MsgItemDigestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root supplies layout parameters only.
    return ViewDataBinding.<MsgItemDigestBinding>inflateInternal(inflater, R.layout.msg_item_digest, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MsgItemDigestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MsgItemDigestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflated without a parent container.
    return ViewDataBinding.<MsgItemDigestBinding>inflateInternal(inflater, R.layout.msg_item_digest, null, false, bindingComponent);
  }

  @NonNull
  public static MsgItemDigestBinding bind(@NonNull View view) {
    // The view must come from msg_item_digest.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MsgItemDigestBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds for either subclass, since both extend this class.
    return (MsgItemDigestBinding)bind(bindingComponent, view, R.layout.msg_item_digest);
  }
}
