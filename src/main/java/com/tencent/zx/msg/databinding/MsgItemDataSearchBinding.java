/*
 * Wraps a data-search row that holds a CalendarView and a TextView plus one bindable
 * DataSearchBean. Static factories inflate R.layout.msg_item_data_search or bind to a view
 * inflated from it, going through ViewDataBinding.inflateInternal or bind. These build the
 * concrete subclass, which fills the two final fields. The root container has no field here; the
 * subclass keeps it privately.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.base.entity.DataSearchBean;
import com.tencent.zx.base.view.CalendarView;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingUtil;

public abstract class MsgItemDataSearchBinding extends ViewDataBinding {
  @NonNull
  public final CalendarView cvCalendar;

  @NonNull
  public final TextView tvData;

  /**
   * Null until the subclass's setItem stores a value; getItem returns it unchanged.
   */
  @Bindable
  public DataSearchBean mItem;

  /**
   * cvCalendar and tvData arrive already cast from the subclass's bindings array.
   */
  public MsgItemDataSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarView cvCalendar, TextView tvData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvCalendar = cvCalendar;
    this.tvData = tvData;
  }

  /**
   * Reached through setVariable with BR.item.
   */
  public abstract void setItem(@Nullable DataSearchBean item);

  @Nullable
  public DataSearchBean getItem() {
    return mItem;
  }

  @NonNull
  public static MsgItemDataSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the shared component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MsgItemDataSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot false keeps the row out of root and uses root only for layout parameters.
    return ViewDataBinding.<MsgItemDataSearchBinding>inflateInternal(inflater, R.layout.msg_item_data_search, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MsgItemDataSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MsgItemDataSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflated without a parent container, so no container layout parameters apply.
    return ViewDataBinding.<MsgItemDataSearchBinding>inflateInternal(inflater, R.layout.msg_item_data_search, null, false, bindingComponent);
  }

  @NonNull
  public static MsgItemDataSearchBinding bind(@NonNull View view) {
    // The view must have been inflated from msg_item_data_search.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MsgItemDataSearchBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast relies on the binder lookup for this layout id returning this type.
    return (MsgItemDataSearchBinding)bind(bindingComponent, view, R.layout.msg_item_data_search);
  }
}
