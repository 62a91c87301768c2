/*
 * Abstract binding for the group appointment list layout. It exposes the search view, list-type
 * icon, status text, scroll container, content and loading layouts, and a frame layout, and it
 * stores an AppointmentListVM. The inflate overloads without a component use DataBindingUtil's
 * default component and end in inflateInternal with R.layout.activity_group_appointment_list. bind
 * wraps a view that was already inflated from that layout. The concrete subclass,
 * ActivityGroupAppointmentListBindingImpl, implements setViewModel and the rebinding steps.
 */
package com.tencent.zx.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.tencent.zx.base.view.SearchView;
import com.tencent.zx.group.R;
import com.tencent.zx.group.mvvm.viewmodel.AppointmentListVM;

public abstract class ActivityGroupAppointmentListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivListType;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Unlike the other views, this one is found through its binding tag rather than an id in the
   * subclass.
   */
  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final RTextView rtvStatus;

  @NonNull
  public final NestedScrollView slContent;

  @NonNull
  public final SearchView svSearch;

  /**
   * Set by the subclass and read through getViewModel; it is null until a view model is supplied.
   */
  public AppointmentListVM mViewModel;

  public ActivityGroupAppointmentListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameLayout, ImageView ivListType, LinearLayout llContent,
      LinearLayout llLoading, RTextView rtvStatus, NestedScrollView slContent,
      SearchView svSearch) {
    // The count passed on is how many observable fields the subclass may register; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.ivListType = ivListType;
    this.llContent = llContent;
    this.llLoading = llLoading;
    this.rtvStatus = rtvStatus;
    this.slContent = slContent;
    this.svSearch = svSearch;
  }

  public abstract void setViewModel(@Nullable AppointmentListVM viewModel);

  @Nullable
  public AppointmentListVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGroupAppointmentListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Attaches to the non-null root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGroupAppointmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupAppointmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so no parent layout parameters are applied.
    return ViewDataBinding.<ActivityGroupAppointmentListBinding>inflateInternal(inflater, R.layout.activity_group_appointment_list, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivityGroupAppointmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Uses a null parent when none is given; the component argument can be null.
    return ViewDataBinding.<ActivityGroupAppointmentListBinding>inflateInternal(inflater, R.layout.activity_group_appointment_list, root, attachToRoot, bindingComponent);
  }

  public static ActivityGroupAppointmentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupAppointmentListBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Fails with a cast error unless the view is the root of activity_group_appointment_list.
    return (ActivityGroupAppointmentListBinding)bind(bindingComponent, view, R.layout.activity_group_appointment_list);
  }
}
