/*
 * Gives callers typed access to the layout R.layout.activity_academy_notices_search: a SearchView,
 * a RecyclerView and the SmartRefreshLayout that wraps the list. It also holds a slot for an
 * AcademyAnnouncementsVM. Every inflate and bind factory passes that layout ID to a
 * ViewDataBinding helper. The concrete subclass returned implements setViewModel.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
 * The class is abstract; a subclass supplies setViewModel and the constructor arguments.
 */
public abstract class ActivityAcademyNoticesSearchBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvAcademy;

  @NonNull
  public final SmartRefreshLayout srlList;

  @NonNull
  public final SearchView svSearch;

  /**
   * Only subclass setViewModel code assigns this field, and getViewModel reads it; it is null
   * before the first set.
   */
  public AcademyAnnouncementsVM mViewModel;

  /**
   * The views arrive already located, and _localFieldCount is the number of observable fields the
   * base class should watch.
   */
  public ActivityAcademyNoticesSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvAcademy, SmartRefreshLayout srlList, SearchView svSearch) {
    super(_bindingComponent, _root, _localFieldCount);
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
  public static ActivityAcademyNoticesSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the DataBindingUtil default component, which is null unless an app installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAcademyNoticesSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast is valid only because this layout ID maps to a subclass of this type. With
    // attachToRoot false, root only supplies layout params.
    return (ActivityAcademyNoticesSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_academy_notices_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAcademyNoticesSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAcademyNoticesSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attachment, so the returned tree is detached and its root's layout
    // params are not resolved against a container.
    return (ActivityAcademyNoticesSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_academy_notices_search, null, false, component);
  }

  public static ActivityAcademyNoticesSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAcademyNoticesSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works on a view that is already inflated; that view is expected to be the root of this same
    // layout.
    return (ActivityAcademyNoticesSearchBinding)bind(component, view, R.layout.activity_academy_notices_search);
  }
}
