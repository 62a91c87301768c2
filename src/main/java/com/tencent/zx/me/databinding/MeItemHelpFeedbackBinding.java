/*
 * Declares the typed handle for me_item_help_feedback, whose only named view is the CustomLayout
 * cusProblem, and a HelpAndFeedbackBean item variable. Static bind and inflate factories call
 * ViewDataBinding with this layout id, using DataBindingUtil.getDefaultComponent() when no
 * component is given. A subclass implements setItem.
 */
package com.tencent.zx.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.api.dto.me.HelpAndFeedbackListBean;
import com.tencent.zx.base.view.CustomLayout;
import com.tencent.zx.me.R;

import androidx.databinding.DataBindingUtil;

public abstract class MeItemHelpFeedbackBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor from the inflated tree.
   */
  @NonNull
  public final CustomLayout cusProblem;

  /**
   * Null until setItem stores a bean; getItem returns it.
   */
  @Bindable
  public HelpAndFeedbackListBean.HelpAndFeedbackBean mItem;

  public MeItemHelpFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomLayout cusProblem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cusProblem = cusProblem;
  }

  @NonNull
  public static MeItemHelpFeedbackBinding bind(@NonNull View view) {
    // Uses DataBindingUtil.getDefaultComponent() as the component. Call the two-argument overload to pass a different one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root flag decides whether the inflated view is added to parent; inflation is marked for
   * the UI thread.
   */
  @UiThread
  @NonNull
  public static MeItemHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean root) {
    return inflate(inflater, parent, root, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public HelpAndFeedbackListBean.HelpAndFeedbackBean getItem() {
    return mItem;
  }

  /**
   * A subclass decides whether a new item triggers a rebind.
   */
  public abstract void setItem(@Nullable HelpAndFeedbackListBean.HelpAndFeedbackBean item);

  @Deprecated
  public static MeItemHelpFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding returning the binding registered for this layout id.
    return (MeItemHelpFeedbackBinding) bind(component, view, R.layout.me_item_help_feedback);
  }

  @Deprecated
  @UiThread
  @NonNull
  public static MeItemHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean root, @Nullable Object component) {
    // Passes parent and the attach flag unchanged to inflateInternal.
    return ViewDataBinding.<MeItemHelpFeedbackBinding>inflateInternal(inflater, R.layout.me_item_help_feedback, parent, root, component);
  }

  @NonNull
  public static MeItemHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add the returned root to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @UiThread
  @NonNull
  public static MeItemHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with parent null and attach false.
    return ViewDataBinding.<MeItemHelpFeedbackBinding>inflateInternal(inflater, R.layout.me_item_help_feedback, null, false, component);
  }
}
