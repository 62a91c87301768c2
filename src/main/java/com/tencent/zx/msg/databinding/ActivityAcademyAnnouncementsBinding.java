/*
 * Gives callers typed access to the views of the layout R.layout.activity_academy_announcements
 * and a slot for its AcademyAnnouncementsVM. The views are a search frame, a SearchView, a
 * RecyclerView and the SmartRefreshLayout around it. Each inflate and bind factory ends in a
 * ViewDataBinding helper with that layout ID. The concrete subclass that comes back decides how
 * setViewModel pushes the model into the views.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.base.view.SearchView;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.AcademyAnnouncementsVM;

import androidx.databinding.DataBindingUtil;

/**
 * The class is abstract so that each subclass can supply its own setViewModel, while callers only
 * use the shared fields and factories.
 */
public abstract class ActivityAcademyAnnouncementsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flSearchContent;

  @NonNull
  public final RecyclerView rvAcademy;

  @NonNull
  public final SmartRefreshLayout srlList;

  @NonNull
  public final SearchView svSearch;

  /**
   * Subclasses write this field in setViewModel and getViewModel reads it, so it stays null until
   * the first set.
   */
  public AcademyAnnouncementsVM mViewModel;

  /**
   * The subclass passes in views it has already located; _localFieldCount tells the base class how
   * many observable fields to track.
   */
  public ActivityAcademyAnnouncementsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flSearchContent, RecyclerView rvAcademy,
      SmartRefreshLayout srlList, SearchView svSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flSearchContent = flSearchContent;
    this.rvAcademy = rvAcademy;
    this.srlList = srlList;
    this.svSearch = svSearch;
  }

  public abstract void setViewModel(@Nullable AcademyAnnouncementsVM viewModel);

  @Nullable
  public AcademyAnnouncementsVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAcademyAnnouncementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless one was installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAcademyAnnouncementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on this layout ID resolving to a subclass of this type. With attachToRoot
    // true, the new tree is also added to root.
    return (ActivityAcademyAnnouncementsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_academy_announcements, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAcademyAnnouncementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAcademyAnnouncementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because no parent is given, the root's layout params are not resolved against a container,
    // and the tree comes back detached.
    return (ActivityAcademyAnnouncementsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_academy_announcements, null, false, component);
  }

  public static ActivityAcademyAnnouncementsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAcademyAnnouncementsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in is expected to be the root of this same layout; a view from any other
    // layout does not produce this type.
    return (ActivityAcademyAnnouncementsBinding)bind(component, view, R.layout.activity_academy_announcements);
  }
}
