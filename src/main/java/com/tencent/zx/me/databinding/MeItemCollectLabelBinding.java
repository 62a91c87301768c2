/*
 * Declares the typed handle for the TextView of me_item_collect_label and a String item variable.
 * It also has static factories that inflate that layout or bind an existing view, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.tencent.zx.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.me.R;

import androidx.databinding.DataBindingUtil;

/**
 * Callers hold this abstract type; a subclass decides what setItem does.
 */
public abstract class MeItemCollectLabelBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLabel;

  /**
   * Null until setItem stores a value; getItem returns it.
   */
  @Bindable
  public String mItem;

  public MeItemCollectLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLabel = tvLabel;
  }

  @NonNull
  public static MeItemCollectLabelBinding bind(@NonNull View view) {
    // Uses DataBindingUtil.getDefaultComponent() as the component. Call the two-argument overload to pass a different one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The inflated view is added to parent only when root is true; inflation is marked for the UI
   * thread.
   */
  @UiThread
  @NonNull
  public static MeItemCollectLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean root) {
    return inflate(inflater, parent, root, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public String getItem() {
    return mItem;
  }

  /**
   * Implemented by a subclass, which decides whether a new item triggers a rebind.
   */
  public abstract void setItem(@Nullable String item);

  @Deprecated
  public static MeItemCollectLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding returning the binding registered for this layout id.
    return (MeItemCollectLabelBinding) bind(component, view, R.layout.me_item_collect_label);
  }

  @Deprecated
  @UiThread
  @NonNull
  public static MeItemCollectLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean root, @Nullable Object component) {
    // Passes parent and the attach flag unchanged to inflateInternal.
    return ViewDataBinding.<MeItemCollectLabelBinding>inflateInternal(inflater, R.layout.me_item_collect_label, parent, root, component);
  }

  @NonNull
  public static MeItemCollectLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add the returned root to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @UiThread
  @NonNull
  public static MeItemCollectLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with parent null and attach false.
    return ViewDataBinding.<MeItemCollectLabelBinding>inflateInternal(inflater, R.layout.me_item_collect_label, null, false, component);
  }
}
