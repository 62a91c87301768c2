/*
 * Wraps a message list row with four views (llItem, tvContent, tvIsRead, tvTime) and one bindable
 * CommonListBean. The static factories either inflate R.layout.msg_item_common or bind to a view
 * inflated from it. All of them go through ViewDataBinding.inflateInternal or bind, which create
 * the concrete subclass that fills the final fields. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.tencent.zx.api.dto.message.CommonListBean;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingUtil;

public abstract class MsgItemCommonBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final RTextView tvIsRead;

  @NonNull
  public final TextView tvTime;

  /**
   * Bindable row data. It is null until the subclass's setItem runs, and getItem returns it
   * unchanged.
   */
  @Bindable
  public CommonListBean mItem;

  /**
   * The subclass passes views already cast from its bindings array, in this parameter order.
   */
  public MsgItemCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llItem, TextView tvContent, RTextView tvIsRead, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llItem = llItem;
    this.tvContent = tvContent;
    this.tvIsRead = tvIsRead;
    this.tvTime = tvTime;
  }

  /**
   * setVariable with BR.item reaches here.
   */
  public abstract void setItem(@Nullable CommonListBean item);

  @Nullable
  public CommonListBean getItem() {
    return mItem;
  }

  @NonNull
  public static MsgItemCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the shared component from DataBindingUtil.getDefaultComponent(). The deprecated overloads take one
    // explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MsgItemCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters and the row is not added to
    // it.
    return ViewDataBinding.<MsgItemCommonBinding>inflateInternal(inflater, R.layout.msg_item_common, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MsgItemCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MsgItemCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // There is no parent, so no layout parameters are taken from a container.
    return ViewDataBinding.<MsgItemCommonBinding>inflateInternal(inflater, R.layout.msg_item_common, null, false, bindingComponent);
  }

  @NonNull
  public static MsgItemCommonBinding bind(@NonNull View view) {
    // The view must have been inflated from msg_item_common.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MsgItemCommonBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast relies on the binder lookup for msg_item_common returning this type.
    return (MsgItemCommonBinding)bind(bindingComponent, view, R.layout.msg_item_common);
  }
}
