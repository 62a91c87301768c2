/*
 * Typed holder for the views of activity_appointment_apply_list plus the ApplyListVM it is bound
 * to. The static inflate and bind methods all resolve through ViewDataBinding with that layout id
 * and return the concrete subclass. That subclass's constructor fills the view fields. The view
 * model is read through getViewModel and replaced through the abstract setViewModel, which the
 * subclass implements to mark bindings dirty and schedule a rebind.
 */
package com.tencent.zx.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.group.R;
import com.tencent.zx.group.mvvm.viewmodel.ApplyListVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityAppointmentApplyListBinding extends ViewDataBinding {

  public final LinearLayout llBottom;

  public final LinearLayout llTop;

  public final RTextView rtvApply;

  public final RecyclerView rvApplyList;

  public final SmartRefreshLayout srlList;

  public final TextView tvCount;

  /**
   * Public so the subclass's binding code can read it. Assigning it directly skips setViewModel,
   * so no dirty bit is set and the views are not refreshed.
   */
  @Bindable
  public ApplyListVM mViewModel;

  /**
   * srlList is the refresh container that the view model's commands get attached to. The
   * parameters arrive in the order the subclass passes them, not in layout order.
   */
  public ActivityAppointmentApplyListBinding(Object bindingComponent, View root,
      int localFieldCount, LinearLayout llBottom, LinearLayout llTop, RTextView rtvApply,
      RecyclerView rvApplyList, SmartRefreshLayout srlList, TextView tvCount) {
    super(bindingComponent, root, localFieldCount);
    this.llBottom = llBottom;
    this.llTop = llTop;
    this.rtvApply = rtvApply;
    this.rvApplyList = rvApplyList;
    this.srlList = srlList;
    this.tvCount = tvCount;
  }

  @NonNull
  public static ActivityAppointmentApplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the root is returned detached and must be attached by the
   * caller.
   */
  @NonNull
  public static ActivityAppointmentApplyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAppointmentApplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAppointmentApplyListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_appointment_apply_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAppointmentApplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityAppointmentApplyListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_appointment_apply_list, null, false, component);
  }

  public static ActivityAppointmentApplyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppointmentApplyListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAppointmentApplyListBinding)bind(component, view, R.layout.activity_appointment_apply_list);
  }

  @Nullable
  public ApplyListVM getViewModel() {
    return mViewModel;
  }

  /**
   * The implementation stores the model and requests a rebind. Passing null is allowed and leaves
   * both bound commands null.
   */
  public abstract void setViewModel(@Nullable ApplyListVM viewModel);
}
