/*
 * Typed handle for the live detail layout. It holds ten final view references (six TextViews,
 * three LinearLayouts and one Guideline) and a LiveDetailVM reference. A subclass supplies the
 * views through the constructor and implements setViewModel. The static inflate and bind factories
 * target R.layout.activity_live_detail. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or bind and cast the result.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.LiveDetailVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityLiveDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAnchorFinish;

  @NonNull
  public final Guideline glVertical;

  @NonNull
  public final LinearLayout llLiveReview;

  @NonNull
  public final LinearLayout llViewCount;

  @NonNull
  public final LinearLayout llViewMember;

  @NonNull
  public final TextView tvMembers;

  @NonNull
  public final TextView tvMembersTips;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTips;

  @NonNull
  public final TextView tvTitle;

  public LiveDetailVM mViewModel;

  public ActivityLiveDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAnchorFinish, Guideline glVertical, LinearLayout llLiveReview,
      LinearLayout llViewCount, LinearLayout llViewMember, TextView tvMembers,
      TextView tvMembersTips, TextView tvTime, TextView tvTimeTips, TextView tvTitle) {
    // Six TextViews and three LinearLayouts share types, so swapping arguments of the same type
    // compiles silently and points fields at the wrong views; keep the parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAnchorFinish = btnAnchorFinish;
    this.glVertical = glVertical;
    this.llLiveReview = llLiveReview;
    this.llViewCount = llViewCount;
    this.llViewMember = llViewMember;
    this.tvMembers = tvMembers;
    this.tvMembersTips = tvMembersTips;
    this.tvTime = tvTime;
    this.tvTimeTips = tvTimeTips;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable LiveDetailVM viewModel);

  @Nullable
  public LiveDetailVM getViewModel() {
    // Returns the last stored reference, which may be null.
    return mViewModel;
  }

  @NonNull
  public static ActivityLiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the (inflater, Object) overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; when attachToRoot is true, root must be non-null for
    // LayoutInflater to attach the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes activity_live_detail is mapped to this binding type.
    return (ActivityLiveDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_live_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityLiveDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_live_detail, null, false, component);
  }

  public static ActivityLiveDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiveDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_live_detail; the layout id selects the binding
    // class.
    return (ActivityLiveDetailBinding)bind(component, view, R.layout.activity_live_detail);
  }
}
