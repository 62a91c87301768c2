/*
 * Typed holder for the views of activity_appointment_group_detail together with the
 * AppointmentDetailVM it is bound to. Each static inflate and bind method reaches ViewDataBinding
 * with that layout id and returns the concrete subclass, which supplies every view reference
 * through the one constructor. Callers attach the model with setViewModel and read it back with
 * getViewModel. The view fields are final, so they never change after construction.
 */
package com.tencent.zx.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.tencent.zx.base.view.CustomLayout;
import com.tencent.zx.group.R;
import com.tencent.zx.group.mvvm.viewmodel.AppointmentDetailVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityAppointmentGroupDetailBinding extends ViewDataBinding {

  public final CustomLayout clEndTime;

  public final CustomLayout clEnterGroupNum;

  public final CustomLayout clGroupBooks;

  public final CustomLayout clGroupHost;

  public final CustomLayout clStartTime;

  public final View dividerEnterGroup1;

  public final View dividerEnterGroup2;

  public final ImageView ivAll;

  public final ImageView ivApply;

  public final ImageView ivNotice;

  public final LinearLayout llAddressChat;

  public final LinearLayout llAll;

  public final LinearLayout llAppointmentMain;

  public final LinearLayout llExpand;

  public final LinearLayout llGroupBooks;

  public final LinearLayout llGroupChildren;

  public final LinearLayout llGroupChildrenEmpty;

  public final LinearLayout llItem;

  public final RImageView rivIcon;

  public final RelativeLayout rlApply;

  public final RelativeLayout rlNotice;

  public final RTextView rtvSubmitApply;

  public final RTextView rtvToAddress;

  public final RecyclerView rvEnterGroup;

  public final RecyclerView rvGroupBooks;

  public final RecyclerView rvGroupChildren;

  public final RecyclerView rvGroupManage;

  public final RTextView tvToChat;

  /**
   * Not assigned by this constructor.
   */
  @Bindable
  public AppointmentDetailVM mViewModel;

  /**
   * Receives every view in the parameter order fixed by the subclass. Many share a type (eight
   * LinearLayouts, four RecyclerViews), so a swapped argument still compiles and points a field at
   * the wrong view.
   */
  public ActivityAppointmentGroupDetailBinding(Object bindingComponent, View root,
      int localFieldCount, CustomLayout clEndTime, CustomLayout clEnterGroupNum,
      CustomLayout clGroupBooks, CustomLayout clGroupHost, CustomLayout clStartTime,
      View dividerEnterGroup1, View dividerEnterGroup2, ImageView ivAll, ImageView ivApply,
      ImageView ivNotice, LinearLayout llAddressChat, LinearLayout llAll,
      LinearLayout llAppointmentMain, LinearLayout llExpand, LinearLayout llGroupBooks,
      LinearLayout llGroupChildren, LinearLayout llGroupChildrenEmpty, LinearLayout llItem,
      RImageView rivIcon, RelativeLayout rlApply, RelativeLayout rlNotice, RTextView rtvSubmitApply,
      RTextView rtvToAddress, RecyclerView rvEnterGroup, RecyclerView rvGroupBooks,
      RecyclerView rvGroupChildren, RecyclerView rvGroupManage, RTextView tvToChat) {
    // localFieldCount tells ViewDataBinding how many observable local fields to track.
    super(bindingComponent, root, localFieldCount);
    this.clEndTime = clEndTime;
    this.clEnterGroupNum = clEnterGroupNum;
    this.clGroupBooks = clGroupBooks;
    this.clGroupHost = clGroupHost;
    this.clStartTime = clStartTime;
    this.dividerEnterGroup1 = dividerEnterGroup1;
    this.dividerEnterGroup2 = dividerEnterGroup2;
    this.ivAll = ivAll;
    this.ivApply = ivApply;
    this.ivNotice = ivNotice;
    this.llAddressChat = llAddressChat;
    this.llAll = llAll;
    this.llAppointmentMain = llAppointmentMain;
    this.llExpand = llExpand;
    this.llGroupBooks = llGroupBooks;
    this.llGroupChildren = llGroupChildren;
    this.llGroupChildrenEmpty = llGroupChildrenEmpty;
    this.llItem = llItem;
    this.rivIcon = rivIcon;
    this.rlApply = rlApply;
    this.rlNotice = rlNotice;
    this.rtvSubmitApply = rtvSubmitApply;
    this.rtvToAddress = rtvToAddress;
    this.rvEnterGroup = rvEnterGroup;
    this.rvGroupBooks = rvGroupBooks;
    this.rvGroupChildren = rvGroupChildren;
    this.rvGroupManage = rvGroupManage;
    this.tvToChat = tvToChat;
  }

  /**
   * Passing a parent lets LayoutInflater apply the root's layout_ attributes. With attachToRoot
   * true, the root is also added to that parent.
   */
  @NonNull
  public static ActivityAppointmentGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to the two-argument form, which always uses a null parent and attachToRoot false.
   */
  @NonNull
  public static ActivityAppointmentGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets callers pass their own binding component, which may be null. The cast relies on
   * inflateInternal returning the binding for this layout id.
   */
  @Deprecated
  @NonNull
  public static ActivityAppointmentGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAppointmentGroupDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_appointment_group_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAppointmentGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is fixed to null and attachment to false, which the one-argument inflate depends
    // on.
    return (ActivityAppointmentGroupDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_appointment_group_detail, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_appointment_group_detail layout, because the
   * layout id used below is fixed.
   */
  public static ActivityAppointmentGroupDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppointmentGroupDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAppointmentGroupDetailBinding)bind(component, view, R.layout.activity_appointment_group_detail);
  }

  /**
   * Returns whatever mViewModel holds at the moment, which may be null.
   */
  @Nullable
  public AppointmentDetailVM getViewModel() {
    return mViewModel;
  }

  /**
   * The subclass decides how a new model reaches the views. The annotation permits passing null.
   */
  public abstract void setViewModel(@Nullable AppointmentDetailVM viewModel);
}
