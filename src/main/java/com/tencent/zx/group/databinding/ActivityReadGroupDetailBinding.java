/*
 * Declares the group detail screen's binding: eighteen views of activity_read_group_detail, namely
 * seven CustomLayout rows, three RecyclerViews, two RTextViews, an RImageView, two LinearLayouts
 * and three plain Views, are exposed as public final fields assigned once in the constructor. Any
 * concrete subclass must implement setViewModel for the bindable ReadGroupDetailVM. Static inflate
 * and bind methods produce the binding from the layout resource or attach it to a view already
 * inflated, all ending in ViewDataBinding's inflateInternal or bind.
 */
package com.tencent.zx.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.tencent.zx.base.view.CustomLayout;
import com.tencent.zx.group.R;
import com.tencent.zx.group.mvvm.viewmodel.ReadGroupDetailVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityReadGroupDetailBinding extends ViewDataBinding {
  @NonNull
  public final CustomLayout clEndTime;

  @NonNull
  public final CustomLayout clEnterGroupNum;

  @NonNull
  public final CustomLayout clEnterType;

  @NonNull
  public final CustomLayout clGroupBooks;

  @NonNull
  public final CustomLayout clGroupHost;

  @NonNull
  public final CustomLayout clStartTime;

  @NonNull
  public final CustomLayout clUnit;

  @NonNull
  public final LinearLayout llGroupBooks;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final RImageView rivIcon;

  @NonNull
  public final RTextView rtvToAddress;

  @NonNull
  public final RecyclerView rvEnterGroup;

  @NonNull
  public final RecyclerView rvGroupBooks;

  @NonNull
  public final RecyclerView rvGroupManage;

  @NonNull
  public final RTextView tvToChat;

  @NonNull
  public final View viewEnterType;

  @NonNull
  public final View viewUnit;

  @NonNull
  public final View viewUnitDivider;

  @Bindable
  public ReadGroupDetailVM mViewModel;

  /**
   * Each view is stored without checks and the parameters follow the fields' alphabetical order;
   * seven CustomLayout parameters sit side by side, so a caller passing two of them in swapped
   * positions would still compile.
   */
  public ActivityReadGroupDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomLayout clEndTime, CustomLayout clEnterGroupNum,
      CustomLayout clEnterType, CustomLayout clGroupBooks, CustomLayout clGroupHost,
      CustomLayout clStartTime, CustomLayout clUnit, LinearLayout llGroupBooks,
      LinearLayout llItem, RImageView rivIcon, RTextView rtvToAddress, RecyclerView rvEnterGroup,
      RecyclerView rvGroupBooks, RecyclerView rvGroupManage, RTextView tvToChat, View viewEnterType,
      View viewUnit, View viewUnitDivider) {
    // ViewDataBinding sizes its observable-listener slots from the local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.clEndTime = clEndTime;
    this.clEnterGroupNum = clEnterGroupNum;
    this.clEnterType = clEnterType;
    this.clGroupBooks = clGroupBooks;
    this.clGroupHost = clGroupHost;
    this.clStartTime = clStartTime;
    this.clUnit = clUnit;
    this.llGroupBooks = llGroupBooks;
    this.llItem = llItem;
    this.rivIcon = rivIcon;
    this.rtvToAddress = rtvToAddress;
    this.rvEnterGroup = rvEnterGroup;
    this.rvGroupBooks = rvGroupBooks;
    this.rvGroupManage = rvGroupManage;
    this.tvToChat = tvToChat;
    this.viewEnterType = viewEnterType;
    this.viewUnit = viewUnit;
    this.viewUnitDivider = viewUnitDivider;
  }

  /**
   * Abstract, so the rebind logic lives in the subclass; getViewModel only returns the stored
   * field.
   */
  public abstract void setViewModel(@Nullable ReadGroupDetailVM viewModel);

  @Nullable
  public ReadGroupDetailVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityReadGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component use DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReadGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root view comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReadGroupDetailBinding bind(@NonNull View view) {
    // For a view already inflated from activity_read_group_detail.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReadGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells inflateInternal which layout to inflate and which binding to create for
    // it.
    return ViewDataBinding.<ActivityReadGroupDetailBinding>inflateInternal(inflater, R.layout.activity_read_group_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityReadGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReadGroupDetailBinding>inflateInternal(inflater, R.layout.activity_read_group_detail, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityReadGroupDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind returns the general ViewDataBinding type.
    return (ActivityReadGroupDetailBinding)bind(component, view, R.layout.activity_read_group_detail);
  }
}
